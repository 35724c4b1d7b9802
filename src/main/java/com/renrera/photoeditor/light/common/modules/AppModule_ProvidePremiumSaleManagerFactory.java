/*
 * Dagger factory that creates a PremiumSaleManager by passing the provided Context to
 * AppModule.providePremiumSaleManager and null-checking the result. The factory holds only the
 * module and the Context provider, not any built manager, so each get builds anew;
 * DaggerAppComponent's DoubleCheck wrapper turns it into a single instance. The static proxy
 * offers the same null-checked call with an explicit Context.
 */
package com.renrera.photoeditor.light.common.modules;

import android.content.Context;

import com.renrera.photoeditor.light.managers.PremiumSaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePremiumSaleManagerFactory
        implements Factory<PremiumSaleManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePremiumSaleManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PremiumSaleManager get() {
        // The call order is Context first, then module construction, then the null check, which
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providePremiumSaleManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvidePremiumSaleManagerFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidePremiumSaleManagerFactory(module, contextProvider);
    }

    public static PremiumSaleManager proxyProvidePremiumSaleManager(
            AppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.providePremiumSaleManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
