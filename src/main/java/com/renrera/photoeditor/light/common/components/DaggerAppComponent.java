/*
 * Implements AppComponent by wrapping AppModule provide methods in memoizing providers, so the
 * Context and each manager are created at most once per component instance. The Builder collects
 * the AppModule, and build checks that it is present. The constructor then runs initialize, which
 * wires every provider before any accessor can be reached. Each manager provider reads its Context
 * through the shared context provider, so all managers receive the same App object.
 */
package com.renrera.photoeditor.light.common.components;

import android.content.Context;

import com.renrera.photoeditor.light.App;
import com.renrera.photoeditor.light.common.modules.AppModule;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideAppEventsLoggerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideContextFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideDeepLinkStorageManagerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideEventManagerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideInstallIdManagerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvidePremiumSaleManagerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvidePushNotificationAlarmManagerFactory;
import com.renrera.photoeditor.light.common.modules.AppModule_ProvideResourceManagerFactory;
import com.renrera.photoeditor.light.managers.EventManager;
import com.renrera.photoeditor.light.managers.PremiumSaleManager;
import com.renrera.photoeditor.light.managers.ResourceManager;
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every other provider below uses this one as its Context source, so initialize must set it
   * before them.
   */
  private Provider<Context> provideContextProvider;

  private Provider<PushNotificationAlarmManager> providePushNotificationAlarmManagerProvider;

  private Provider<DeepLinkStorageManager> provideDeepLinkStorageManagerProvider;

  private Provider<InstallIdManager> provideInstallIdManagerProvider;

  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<EventManager> provideEventManagerProvider;

  private Provider<PremiumSaleManager> providePremiumSaleManagerProvider;

  private Provider<ResourceManager> provideResourceManagerProvider;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * AppModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. The context provider comes first because each later
   * factory captures its current value when created, and would hold null if it ran earlier.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result using thread-safe double-checked locking, so the
    // module's provideContext runs once and later calls return the same App.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Each manager provider below follows the same pattern: the factory calls into the module with
    // the cached Context, and the DoubleCheck wrapper keeps the first instance for the component's
    // lifetime.
    this.providePushNotificationAlarmManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePushNotificationAlarmManagerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideDeepLinkStorageManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeepLinkStorageManagerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideInstallIdManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideInstallIdManagerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideAppEventsLoggerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppEventsLoggerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideEventManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventManagerFactory.create(builder.appModule, provideContextProvider));

    this.providePremiumSaleManagerProvider =
            DoubleCheck.provider(
                    AppModule_ProvidePremiumSaleManagerFactory.create(builder.appModule, provideContextProvider));

    this.provideResourceManagerProvider =
            DoubleCheck.provider(
                    AppModule_ProvideResourceManagerFactory.create(builder.appModule, provideContextProvider));
  }

  @Override
  public void inject(App app) {}

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public App app() {
    return new App();
  }

  /**
   * The accessors below delegate to the cached providers: the first call to each builds the
   * object, and later calls return that same object.
   */
  @Override
  public PushNotificationAlarmManager pushNotificationAlarmManager() {
    return providePushNotificationAlarmManagerProvider.get();
  }

  @Override
  public DeepLinkStorageManager deepLinkStorageManager() {
    return provideDeepLinkStorageManagerProvider.get();
  }

  @Override
  public InstallIdManager installIdManager() {
    return provideInstallIdManagerProvider.get();
  }

  @Override
  public AppEventsLogger appEventsLogger() {
    return provideAppEventsLoggerProvider.get();
  }

  @Override
  public EventManager eventManager() {
    return provideEventManagerProvider.get();
  }

  @Override
  public PremiumSaleManager premiumSaleManager() {
    return providePremiumSaleManagerProvider.get();
  }

  @Override
  public ResourceManager resourceManager() {
    return provideResourceManagerProvider.get();
  }

  /**
   * Holds the single required module. It can be created only through DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // A missing module fails here at build time rather than later, when a provider first calls
      // into it. The message names the class, as in
      // com.renrera.photoeditor.light.common.modules.AppModule must be set.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects a null argument at once with a NullPointerException, so build never sees a module
      // that was set to null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
