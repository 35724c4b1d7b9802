/*
 * Hands out the SelectImageView from the module given at construction through Dagger's Factory
 * interface. create builds the factory, and proxyProvideView makes the same null-checked call on a
 * module without one.
 */
package com.renrera.photoeditor.light.presentation.select_image.di;

import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes SelectImageModule.provideView as a Factory; it needs nothing but the module.
 */
public final class SelectImageModule_ProvideViewFactory implements Factory<SelectImageView> {
  private final SelectImageModule module;

  public SelectImageModule_ProvideViewFactory(SelectImageModule module) {
    this.module = module;
  }

  @Override
  public SelectImageView get() {
    // Calls provideView anew on every get and keeps nothing here, so each call may return a
    // different view. A null from the module throws NullPointerException with this message rather
    // than being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectImageModule_ProvideViewFactory create(SelectImageModule module) {
    return new SelectImageModule_ProvideViewFactory(module);
  }

  public static SelectImageView proxyProvideView(SelectImageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
