/*
 * Supplies a FilterAdapter built by EditorModule.provideFilterAdapter from a Context and the
 * EditorPresenter, each pulled from its provider on every get. In DaggerEditorComponent the
 * presenter provider is cached, so the filter adapter works with the same presenter the activity
 * receives. The context, by contrast, is requested from the AppComponent each time.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import android.content.Context;

import com.renrera.photoeditor.light.presentation.editor.adapters.FilterAdapter;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_ProvideFilterAdapterFactory implements Factory<FilterAdapter> {
  private final EditorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EditorPresenter> presenterProvider;

  public EditorModule_ProvideFilterAdapterFactory(
      EditorModule module,
      Provider<Context> contextProvider,
      Provider<EditorPresenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FilterAdapter get() {
    // The context is fetched before the presenter, and fetching the presenter may first build the
    // PremiumChecker. A null adapter from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFilterAdapter(contextProvider.get(), presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvideFilterAdapterFactory create(
      EditorModule module,
      Provider<Context> contextProvider,
      Provider<EditorPresenter> presenterProvider) {
    return new EditorModule_ProvideFilterAdapterFactory(module, contextProvider, presenterProvider);
  }

  /** Proxies {@link EditorModule#provideFilterAdapter(Context, EditorPresenter)}. */
  public static FilterAdapter proxyProvideFilterAdapter(
      EditorModule instance, Context context, EditorPresenter presenter) {
    // Uses the given context and presenter directly, applying the same null check.
    return Preconditions.checkNotNull(
        instance.provideFilterAdapter(context, presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
