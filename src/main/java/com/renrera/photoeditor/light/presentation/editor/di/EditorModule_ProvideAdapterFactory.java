/*
 * Supplies a ToolAdapter by pulling the tool list and the EditorView from their providers and
 * passing both to EditorModule.provideAdapter. get resolves both dependencies again on each call,
 * so any caching comes from the providers passed in; DaggerEditorComponent wraps those in
 * DoubleCheck. create and the constructor build the same factory.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.data.ToolItem;
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class EditorModule_ProvideAdapterFactory implements Factory<ToolAdapter> {
  private final EditorModule module;

  private final Provider<ArrayList<ToolItem>> dataProvider;

  private final Provider<EditorView> viewProvider;

  public EditorModule_ProvideAdapterFactory(
      EditorModule module,
      Provider<ArrayList<ToolItem>> dataProvider,
      Provider<EditorView> viewProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ToolAdapter get() {
    // The list is fetched before the view. If the module returns null, this throws
    // NullPointerException with the message below instead of returning.
    return Preconditions.checkNotNull(
        module.provideAdapter(dataProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideAdapterFactory create(
      EditorModule module,
      Provider<ArrayList<ToolItem>> dataProvider,
      Provider<EditorView> viewProvider) {
    return new EditorModule_ProvideAdapterFactory(module, dataProvider, viewProvider);
  }

  /** Proxies {@link EditorModule#provideAdapter(ArrayList, EditorView)}. */
  public static ToolAdapter proxyProvideAdapter(
      EditorModule instance, ArrayList<ToolItem> data, EditorView view) {
    // Skips the providers and uses the given list and view directly, applying the same null check.
    return Preconditions.checkNotNull(
        instance.provideAdapter(data, view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
