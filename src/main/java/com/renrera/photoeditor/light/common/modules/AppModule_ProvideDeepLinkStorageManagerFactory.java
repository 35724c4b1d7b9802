/*
 * Dagger factory for DeepLinkStorageManager: get resolves the Context provider, hands the result
 * to AppModule.provideDeepLinkStorageManager, and null-checks what comes back. The factory itself
 * caches nothing; single-instance behaviour comes from the DoubleCheck wrapper added in
 * DaggerAppComponent. The static proxy skips the provider and takes the Context directly.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeepLinkStorageManagerFactory
    implements Factory<DeepLinkStorageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeepLinkStorageManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeepLinkStorageManager get() {
    // The Context is fetched first, then the module builds the manager. A null result becomes a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDeepLinkStorageManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDeepLinkStorageManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDeepLinkStorageManagerFactory(
        module, contextProvider);
  }

  public static DeepLinkStorageManager proxyProvideDeepLinkStorageManager(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeepLinkStorageManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
