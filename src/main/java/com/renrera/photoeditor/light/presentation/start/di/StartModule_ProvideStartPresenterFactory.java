/*
 * Wraps StartModule.provideStartPresenter as a Factory for StartPresenter. get() takes the Context
 * from contextProvider, so every call asks the module again. The static proxy does the same with a
 * Context passed in by the caller, and both throw if the module returns null.
 */
package com.renrera.photoeditor.light.presentation.start.di;

import android.content.Context;

import com.renrera.photoeditor.light.presentation.start.ui.StartPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartModule_ProvideStartPresenterFactory implements Factory<StartPresenter> {
  private final StartModule module;

  private final Provider<Context> contextProvider;

  public StartModule_ProvideStartPresenterFactory(StartModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StartPresenter get() {
    // Nothing is cached here. Whether repeated get() calls return one shared presenter or new ones
    // depends entirely on the module method.
    return Preconditions.checkNotNull(
        module.provideStartPresenter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideStartPresenterFactory create(StartModule module,
      Provider<Context> contextProvider) {
    return new StartModule_ProvideStartPresenterFactory(module, contextProvider);
  }

  public static StartPresenter proxyProvideStartPresenter(StartModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideStartPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
