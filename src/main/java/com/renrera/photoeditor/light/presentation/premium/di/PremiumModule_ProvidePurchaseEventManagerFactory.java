/*
 * Builds a PurchaseEventManager by reading context, AppEventsLogger, TrackerManager,
 * DeepLinkStorageManager and InstallIdManager from providers and passing them to
 * PremiumModule.providePurchaseEventManager. Each get repeats the whole call.
 * DaggerPremiumComponent wraps this factory in DoubleCheck so it runs once per component, and the
 * tracker manager provider it receives is itself cached. A null result raises
 * NullPointerException.
 */
package com.renrera.photoeditor.light.presentation.premium.di;

import android.content.Context;

import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager;
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidePurchaseEventManagerFactory implements Factory<PurchaseEventManager> {
  private final PremiumModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  /**
   * When this is the component's cached provider, every purchase event manager built from this
   * factory gets the same TrackerManager.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider;

  private final Provider<InstallIdManager> installIdManagerProvider;

  public PremiumModule_ProvidePurchaseEventManagerFactory(PremiumModule module,
      Provider<Context> contextProvider, Provider<AppEventsLogger> appEventsLoggerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider,
      Provider<InstallIdManager> installIdManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.deepLinkStorageManagerProvider = deepLinkStorageManagerProvider;
    this.installIdManagerProvider = installIdManagerProvider;
  }

  /**
   * Providers are queried left to right before the module method runs, so if no tracker manager
   * exists yet, it is built during this call, after the context and logger are fetched.
   */
  @Override
  public PurchaseEventManager get() {
    return Preconditions.checkNotNull(module.providePurchaseEventManager(contextProvider.get(), appEventsLoggerProvider.get(), trackerManagerProvider.get(), deepLinkStorageManagerProvider.get(), installIdManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor, storing the module and the providers unchanged.
   */
  public static PremiumModule_ProvidePurchaseEventManagerFactory create(PremiumModule module,
      Provider<Context> contextProvider, Provider<AppEventsLogger> appEventsLoggerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<DeepLinkStorageManager> deepLinkStorageManagerProvider,
      Provider<InstallIdManager> installIdManagerProvider) {
    return new PremiumModule_ProvidePurchaseEventManagerFactory(module, contextProvider, appEventsLoggerProvider, trackerManagerProvider, deepLinkStorageManagerProvider, installIdManagerProvider);
  }

  /**
   * Direct path for callers that already hold all five objects. No provider is consulted, and the
   * same non-null rule applies to the result.
   */
  public static PurchaseEventManager proxyProvidePurchaseEventManager(PremiumModule instance,
      Context context, AppEventsLogger appEventsLogger, TrackerManager trackerManager,
      DeepLinkStorageManager deepLinkStorageManager, InstallIdManager installIdManager) {
    return Preconditions.checkNotNull(instance.providePurchaseEventManager(context, appEventsLogger, trackerManager, deepLinkStorageManager, installIdManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
