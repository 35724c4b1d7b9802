/*
 * Dagger factory that builds a ResourceManager from the Context supplied by its provider, through
 * AppModule.provideResourceManager. The factory keeps no built manager, so every get call
 * constructs one; DaggerAppComponent's DoubleCheck wrapper restricts this to the first request.
 * The static proxy repeats the same call and null check for a Context passed in directly.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.managers.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourceManagerFactory
        implements Factory<ResourceManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideResourceManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ResourceManager get() {
        // A null return from the module throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideResourceManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideResourceManagerFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideResourceManagerFactory(module, contextProvider);
    }

    public static ResourceManager proxyProvideResourceManager(
            AppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideResourceManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
