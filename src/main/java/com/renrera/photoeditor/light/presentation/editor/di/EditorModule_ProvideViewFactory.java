/*
 * Hands EditorModule.provideView to the component as a Factory. get() and proxyProvideView make
 * the same call and null check: the first goes through the module stored at construction, the
 * second through a module passed in.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.presentation.editor.ui.EditorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes EditorModule.provideView as a Factory; it needs nothing but the module.
 */
public final class EditorModule_ProvideViewFactory implements Factory<EditorView> {
  private final EditorModule module;

  public EditorModule_ProvideViewFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public EditorView get() {
    // Nothing is cached here, so each get() calls the module again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideViewFactory create(EditorModule module) {
    return new EditorModule_ProvideViewFactory(module);
  }

  public static EditorView proxyProvideView(EditorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
