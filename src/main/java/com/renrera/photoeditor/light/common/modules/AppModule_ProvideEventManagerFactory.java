/*
 * Dagger factory that turns a Context provider into an EventManager through
 * AppModule.provideEventManager. Every get call builds a new manager; DaggerAppComponent's
 * DoubleCheck wrapper is what limits construction to once. The static proxy performs the same call
 * and null check, taking a Context as its argument.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.managers.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventManagerFactory
    implements Factory<EventManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEventManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventManager get() {
    // If the module returned null, Preconditions raises a NullPointerException here with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideEventManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideEventManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideEventManagerFactory(module, contextProvider);
  }

  public static EventManager proxyProvideEventManager(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideEventManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
