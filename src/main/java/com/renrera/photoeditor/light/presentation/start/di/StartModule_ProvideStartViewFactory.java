/*
 * Exposes StartModule.provideStartView as a Factory for StartView. Unlike the presenter factory it
 * needs no Context, only the module instance. get() and proxyProvideStartView both call the module
 * and throw, with the message shown, if it returns null.
 */
package com.renrera.photoeditor.light.presentation.start.di;

import com.renrera.photoeditor.light.presentation.start.ui.StartView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideStartViewFactory implements Factory<StartView> {
  private final StartModule module;

  public StartModule_ProvideStartViewFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public StartView get() {
    return Preconditions.checkNotNull(
        module.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideStartViewFactory create(StartModule module) {
    return new StartModule_ProvideStartViewFactory(module);
  }

  /**
   * Static path for callers that hold the module themselves.
   */
  public static StartView proxyProvideStartView(StartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
