/*
 * Dagger factory producing an InstallIdManager: get asks the Context provider for its value,
 * passes it to AppModule.provideInstallIdManager, and rejects a null result. Nothing is cached
 * here, so repeated get calls would build repeated managers; DaggerAppComponent wraps the factory
 * in DoubleCheck to keep one. The static proxy takes the Context directly.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInstallIdManagerFactory
    implements Factory<InstallIdManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideInstallIdManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallIdManager get() {
    // A null manager from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideInstallIdManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideInstallIdManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideInstallIdManagerFactory(
        module, contextProvider);
  }

  public static InstallIdManager proxyProvideInstallIdManager(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideInstallIdManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
