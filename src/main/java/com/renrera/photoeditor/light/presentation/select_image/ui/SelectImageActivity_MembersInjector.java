/*
 * Sets SelectImageActivity's presenter field from a Provider. injectMembers fetches a
 * SelectImagePresenter from presenterProvider on every call and passes it to the static
 * injectPresenter. Other code can also call injectPresenter directly with a presenter it already
 * has.
 */
package com.renrera.photoeditor.light.presentation.select_image.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectImageActivity_MembersInjector implements MembersInjector<SelectImageActivity> {
  private final Provider<SelectImagePresenter> presenterProvider;

  public SelectImageActivity_MembersInjector(
      Provider<SelectImagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectImageActivity> create(
      Provider<SelectImagePresenter> presenterProvider) {
    return new SelectImageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectImageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectImageActivity instance,
      SelectImagePresenter presenter) {
    // This is a plain assignment, so a later call replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
