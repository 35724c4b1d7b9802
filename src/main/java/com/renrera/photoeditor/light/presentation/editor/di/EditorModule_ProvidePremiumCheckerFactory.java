/*
 * Supplies a PremiumChecker by passing a Context from its provider to
 * EditorModule.providePremiumChecker. Each get asks for the context and calls the module again.
 * DaggerEditorComponent caches the result with DoubleCheck, so the presenter factory and the
 * activity both end up with the first checker built.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import android.content.Context;

import com.renrera.photoeditor.light.managers.PremiumChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_ProvidePremiumCheckerFactory implements Factory<PremiumChecker> {
  private final EditorModule module;

  private final Provider<Context> contextProvider;

  public EditorModule_ProvidePremiumCheckerFactory(
      EditorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumChecker get() {
    // Under DaggerEditorComponent, a null context fails inside the context provider and a null
    // checker fails here, both with NullPointerException.
    return Preconditions.checkNotNull(
        module.providePremiumChecker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvidePremiumCheckerFactory create(
      EditorModule module, Provider<Context> contextProvider) {
    return new EditorModule_ProvidePremiumCheckerFactory(module, contextProvider);
  }

  /** Proxies {@link EditorModule#providePremiumChecker(Context)}. */
  public static PremiumChecker proxyProvidePremiumChecker(EditorModule instance, Context context) {
    // Uses the given context directly instead of asking a provider, applying the same null check.
    return Preconditions.checkNotNull(
        instance.providePremiumChecker(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
