/*
 * Supplies a BrushFragment by calling EditorModule.provideBrushFragment, which takes no inputs.
 * Each get calls the module again. DaggerEditorComponent wraps this factory in DoubleCheck, so an
 * activity receives one fragment per component.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.presentation.editor.fragments.BrushFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideBrushFragmentFactory implements Factory<BrushFragment> {
  private final EditorModule module;

  public EditorModule_ProvideBrushFragmentFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public BrushFragment get() {
    // A null fragment from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.provideBrushFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideBrushFragmentFactory create(EditorModule module) {
    return new EditorModule_ProvideBrushFragmentFactory(module);
  }

  /** Proxies {@link EditorModule#provideBrushFragment()}. */
  public static BrushFragment proxyProvideBrushFragment(EditorModule instance) {
    // Applies the same null check, but calls the module passed in rather than the stored one.
    return Preconditions.checkNotNull(
        instance.provideBrushFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
