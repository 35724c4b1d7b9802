package com.renrera.photoeditor.light.presentation.select_image.di;

import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes SelectImageModule.provideStartView as a Factory; it needs nothing but the module.
 */
public final class SelectImageModule_ProvideStartViewFactory implements Factory<SelectImageView> {
  private final SelectImageModule module;

  public SelectImageModule_ProvideStartViewFactory(SelectImageModule module) {
    this.module = module;
  }

  @Override
  public SelectImageView get() {
    // Calls the module on every get(); a null view throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectImageModule_ProvideStartViewFactory create(SelectImageModule module) {
    return new SelectImageModule_ProvideStartViewFactory(module);
  }

  public static SelectImageView proxyProvideStartView(SelectImageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
