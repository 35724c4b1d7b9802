/*
 * Supplies an EmojiFragment by calling EditorModule.provideEmojiFragment, which takes no inputs.
 * Each get calls the module again. DaggerEditorComponent wraps this factory in DoubleCheck, so an
 * activity receives one fragment per component.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.presentation.editor.fragments.EmojiFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideEmojiFragmentFactory implements Factory<EmojiFragment> {
  private final EditorModule module;

  public EditorModule_ProvideEmojiFragmentFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public EmojiFragment get() {
    // A null fragment from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.provideEmojiFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideEmojiFragmentFactory create(EditorModule module) {
    return new EditorModule_ProvideEmojiFragmentFactory(module);
  }

  /** Proxies {@link EditorModule#provideEmojiFragment()}. */
  public static EmojiFragment proxyProvideEmojiFragment(EditorModule instance) {
    // Applies the same null check, but calls the module passed in rather than the stored one.
    return Preconditions.checkNotNull(
        instance.provideEmojiFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
