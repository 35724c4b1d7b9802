/*
 * Turns the module's providePresenter method into a Factory for SelectImagePresenter. get() and
 * the static proxyProvidePresenter call the same module method and both reject a null result. They
 * differ only in where the Context comes from: the stored provider or the caller.
 */
package com.renrera.photoeditor.light.presentation.select_image.di;

import android.content.Context;

import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts SelectImageModule.providePresenter to a Factory; a Context is taken from
 * contextProvider on every get().
 */
public final class SelectImageModule_ProvidePresenterFactory implements Factory<SelectImagePresenter> {
  private final SelectImageModule module;

  private final Provider<Context> contextProvider;

  public SelectImageModule_ProvidePresenterFactory(SelectImageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectImagePresenter get() {
    // If the module returns a null presenter, this throws with the given message instead of
    // passing null to the caller.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectImageModule_ProvidePresenterFactory create(SelectImageModule module,
      Provider<Context> contextProvider) {
    return new SelectImageModule_ProvidePresenterFactory(module, contextProvider);
  }

  /**
   * Skips the Factory object entirely, for callers that already hold the module and a Context.
   */
  public static SelectImagePresenter proxyProvidePresenter(SelectImageModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providePresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
