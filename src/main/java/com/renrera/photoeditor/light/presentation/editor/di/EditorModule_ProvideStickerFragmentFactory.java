/*
 * Supplies a StickerFragment by calling EditorModule.provideStickerFragment, which takes no
 * inputs. Each get calls the module again. DaggerEditorComponent wraps this factory in
 * DoubleCheck, so an activity receives one fragment per component.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.presentation.editor.fragments.StickerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideStickerFragmentFactory implements Factory<StickerFragment> {
  private final EditorModule module;

  public EditorModule_ProvideStickerFragmentFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public StickerFragment get() {
    // A null fragment from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.provideStickerFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideStickerFragmentFactory create(EditorModule module) {
    return new EditorModule_ProvideStickerFragmentFactory(module);
  }

  /** Proxies {@link EditorModule#provideStickerFragment()}. */
  public static StickerFragment proxyProvideStickerFragment(EditorModule instance) {
    // Applies the same null check, but calls the module passed in rather than the stored one.
    return Preconditions.checkNotNull(
        instance.provideStickerFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
