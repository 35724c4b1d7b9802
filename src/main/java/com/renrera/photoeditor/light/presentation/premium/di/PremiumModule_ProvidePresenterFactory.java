/*
 * Builds a PremiumPresenter by gathering six dependencies from providers and passing them to
 * PremiumModule.providePresenter. get repeats this on every call and keeps no instance, so
 * single-instance behaviour comes only from a DoubleCheck wrapper such as the one
 * DaggerPremiumComponent puts around it. A null from the module method becomes a
 * NullPointerException instead of being returned.
 */
package com.renrera.photoeditor.light.presentation.premium.di;

import android.content.Context;

import com.renrera.photoeditor.light.managers.EventManager;
import com.renrera.photoeditor.light.managers.PremiumSaleManager;
import com.renrera.photoeditor.light.managers.ResourceManager;
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumPresenter;
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidePresenterFactory implements Factory<PremiumPresenter> {
  private final PremiumModule module;

  /**
   * These providers are read each time get runs. Whether any of them caches is decided by whoever
   * created them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<PurchaseEventManager> purchaseEventManagerProvider;

  private final Provider<PremiumSaleManager> premiumSaleManagerProvider;

  private final Provider<PushNotificationAlarmManager> pushNotificationAlarmManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public PremiumModule_ProvidePresenterFactory(PremiumModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider,
      Provider<PurchaseEventManager> purchaseEventManagerProvider,
      Provider<PremiumSaleManager> premiumSaleManagerProvider,
      Provider<PushNotificationAlarmManager> pushNotificationAlarmManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.purchaseEventManagerProvider = purchaseEventManagerProvider;
    this.premiumSaleManagerProvider = premiumSaleManagerProvider;
    this.pushNotificationAlarmManagerProvider = pushNotificationAlarmManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Calls get on the context, event manager, purchase event manager, sale manager, push alarm
   * manager and resource manager providers in that order, because Java evaluates arguments left to
   * right. Any exception there stops the presenter from being built.
   */
  @Override
  public PremiumPresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(contextProvider.get(), eventManagerProvider.get(), purchaseEventManagerProvider.get(), premiumSaleManagerProvider.get(), pushNotificationAlarmManagerProvider.get(), resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that only forwards to the constructor. It does not check its arguments for
   * null, so a null provider shows up only later, inside get.
   */
  public static PremiumModule_ProvidePresenterFactory create(PremiumModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider,
      Provider<PurchaseEventManager> purchaseEventManagerProvider,
      Provider<PremiumSaleManager> premiumSaleManagerProvider,
      Provider<PushNotificationAlarmManager> pushNotificationAlarmManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new PremiumModule_ProvidePresenterFactory(module, contextProvider, eventManagerProvider, purchaseEventManagerProvider, premiumSaleManagerProvider, pushNotificationAlarmManagerProvider, resourceManagerProvider);
  }

  /**
   * Calls the module method directly with ready-made objects, skipping the providers but keeping
   * the same null check on the result.
   */
  public static PremiumPresenter proxyProvidePresenter(PremiumModule instance, Context context,
      EventManager eventManager, PurchaseEventManager purchaseEventManager,
      PremiumSaleManager premiumSaleManager,
      PushNotificationAlarmManager pushNotificationAlarmManager, ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.providePresenter(context, eventManager, purchaseEventManager, premiumSaleManager, pushNotificationAlarmManager, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
