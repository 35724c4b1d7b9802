/*
 * Supplies a TextFragment by calling EditorModule.provideTextFragment, which takes no inputs. Each
 * get calls the module again. DaggerEditorComponent wraps this factory in DoubleCheck, so an
 * activity receives one fragment per component.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.presentation.editor.fragments.TextFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideTextFragmentFactory implements Factory<TextFragment> {
  private final EditorModule module;

  public EditorModule_ProvideTextFragmentFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public TextFragment get() {
    // A null fragment from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.provideTextFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideTextFragmentFactory create(EditorModule module) {
    return new EditorModule_ProvideTextFragmentFactory(module);
  }

  /** Proxies {@link EditorModule#provideTextFragment()}. */
  public static TextFragment proxyProvideTextFragment(EditorModule instance) {
    // Applies the same null check, but calls the module passed in rather than the stored one.
    return Preconditions.checkNotNull(
        instance.provideTextFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
