/*
 * Supplies the editor's list of ToolItem entries from EditorModule.provideToolList, which takes no
 * inputs. Each get calls the module again. DaggerEditorComponent caches the result with
 * DoubleCheck, so the ToolAdapter factory reads that one list.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.data.ToolItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class EditorModule_ProvideToolListFactory implements Factory<ArrayList<ToolItem>> {
  private final EditorModule module;

  public EditorModule_ProvideToolListFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<ToolItem> get() {
    // A null list throws NullPointerException, while an empty list passes the check.
    return Preconditions.checkNotNull(
        module.provideToolList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideToolListFactory create(EditorModule module) {
    return new EditorModule_ProvideToolListFactory(module);
  }

  /** Proxies {@link EditorModule#provideToolList()}. */
  public static ArrayList<ToolItem> proxyProvideToolList(EditorModule instance) {
    // Calls the module passed in, applying the same null check.
    return Preconditions.checkNotNull(
        instance.provideToolList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
