/*
 * Builds a TrackerManager from a context and a DeepLinkStorageManager through
 * PremiumModule.provideTrackerManager. It fetches both from providers on each get and throws
 * NullPointerException if the module returns null. Caching is left to the caller, such as the
 * DoubleCheck wrapper in DaggerPremiumComponent.
 */
package com.renrera.photoeditor.light.presentation.premium.di;

import android.content.Context;

import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvideTrackerManagerFactory implements Factory<TrackerManager> {
  private final PremiumModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider;

  public PremiumModule_ProvideTrackerManagerFactory(PremiumModule module,
      Provider<Context> contextProvider,
      Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deepLinkStorageManagerProvider = deepLinkStorageManagerProvider;
  }

  /**
   * The context is fetched before the DeepLinkStorageManager, and nothing is stored between calls.
   */
  @Override
  public TrackerManager get() {
    return Preconditions.checkNotNull(module.provideTrackerManager(contextProvider.get(), deepLinkStorageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor with no extra checks.
   */
  public static PremiumModule_ProvideTrackerManagerFactory create(PremiumModule module,
      Provider<Context> contextProvider,
      Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider) {
    return new PremiumModule_ProvideTrackerManagerFactory(module, contextProvider, deepLinkStorageManagerProvider);
  }

  /**
   * Makes the same module call with the same null check, using objects supplied directly instead
   * of through providers.
   */
  public static TrackerManager proxyProvideTrackerManager(PremiumModule instance, Context context,
      DeepLinkStorageManager deepLinkStorageManager) {
    return Preconditions.checkNotNull(instance.provideTrackerManager(context, deepLinkStorageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
