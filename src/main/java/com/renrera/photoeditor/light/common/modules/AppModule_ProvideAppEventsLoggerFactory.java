/*
 * Dagger factory that produces an AppEventsLogger by passing the Context from its provider to
 * AppModule.provideAppEventsLogger. It keeps no result of its own, so each get call invokes the
 * module again; DaggerAppComponent wraps it in DoubleCheck so that only the first call happens.
 * The static proxy method makes the same null-checked call with a Context passed in directly.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppEventsLoggerFactory
    implements Factory<AppEventsLogger> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppEventsLoggerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // A null logger throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAppEventsLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppEventsLoggerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppEventsLoggerFactory(
        module, contextProvider);
  }

  public static AppEventsLogger proxyProvideAppEventsLogger(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAppEventsLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
