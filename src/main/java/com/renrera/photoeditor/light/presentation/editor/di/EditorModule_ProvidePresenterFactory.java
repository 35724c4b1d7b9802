/*
 * Supplies an EditorPresenter by passing a PremiumChecker from its provider to
 * EditorModule.providePresenter. Each get resolves the checker and calls the module. When
 * DaggerEditorComponent wires this factory, the checker provider is cached, so the presenter holds
 * the same checker that is injected into the activity. Fetching the presenter is also what first
 * creates that checker.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import com.renrera.photoeditor.light.managers.PremiumChecker;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_ProvidePresenterFactory implements Factory<EditorPresenter> {
  private final EditorModule module;

  private final Provider<PremiumChecker> premiumCheckerProvider;

  public EditorModule_ProvidePresenterFactory(
      EditorModule module, Provider<PremiumChecker> premiumCheckerProvider) {
    this.module = module;
    this.premiumCheckerProvider = premiumCheckerProvider;
  }

  @Override
  public EditorPresenter get() {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(premiumCheckerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditorModule_ProvidePresenterFactory create(
      EditorModule module, Provider<PremiumChecker> premiumCheckerProvider) {
    return new EditorModule_ProvidePresenterFactory(module, premiumCheckerProvider);
  }

  /** Proxies {@link EditorModule#providePresenter(PremiumChecker)}. */
  public static EditorPresenter proxyProvidePresenter(
      EditorModule instance, PremiumChecker checker) {
    // Takes the checker as an argument instead of from a provider, applying the same null check.
    return Preconditions.checkNotNull(
        instance.providePresenter(checker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
