/*
 * Dagger factory for PushNotificationAlarmManager: get pulls the Context from its provider, calls
 * AppModule.providePushNotificationAlarmManager with it, and refuses a null result. The factory
 * caches nothing; DaggerAppComponent wraps it in DoubleCheck, so the module method runs only on
 * the first request. The static proxy does the same null-checked call with a Context passed in by
 * the caller.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushNotificationAlarmManagerFactory
    implements Factory<PushNotificationAlarmManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePushNotificationAlarmManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationAlarmManager get() {
    // When the module returns null, this throws a NullPointerException carrying the message below
    // instead of handing null to callers.
    return Preconditions.checkNotNull(
        module.providePushNotificationAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePushNotificationAlarmManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePushNotificationAlarmManagerFactory(
        module, contextProvider);
  }

  public static PushNotificationAlarmManager proxyProvidePushNotificationAlarmManager(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePushNotificationAlarmManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
