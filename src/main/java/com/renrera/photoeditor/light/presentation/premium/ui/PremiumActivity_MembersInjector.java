/*
 * Injects a PremiumPresenter into a PremiumActivity's presenter field. injectMembers pulls one
 * presenter from the stored provider on each call and hands it to the static injectPresenter,
 * which does a plain field assignment.
 */
package com.renrera.photoeditor.light.presentation.premium.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
  private final Provider<PremiumPresenter> presenterProvider;

  public PremiumActivity_MembersInjector(Provider<PremiumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PremiumActivity> create(Provider<PremiumPresenter> presenterProvider) {
    return new PremiumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PremiumActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PremiumActivity instance, PremiumPresenter presenter) {
    // Overwrites any presenter already set. No null check is made here.
    instance.presenter = presenter;
  }
}
