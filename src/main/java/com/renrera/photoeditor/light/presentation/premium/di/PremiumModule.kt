/*
 * Provides the premium screen's presenter and its purchase-tracking objects, each once per
 * activity scope. The PurchasesUpdatedListener given to the module's constructor goes only into
 * the presenter's BillingManager. Purchase-event tracking gets a second, separate BillingManager
 * that has no listener. Both BillingManagers start connecting before they are handed over, and the
 * TrackerManager provided here exists so that providePurchaseEventManager can receive it.
 */
package com.renrera.photoeditor.light.presentation.premium.di

import android.content.Context
import com.android.billingclient.api.PurchasesUpdatedListener
import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.EventManager
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.managers.ResourceManager
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumPresenter
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides

/**
 * With the default null listener, the presenter's BillingManager reports no purchase updates;
 * PremiumActivity always passes a listener that forwards to the presenter.
 */
@Module
class PremiumModule(private val purchasesUpdatedListener: PurchasesUpdatedListener? = null) {

    @ActivityScope
    @Provides
    fun providePresenter(
        context: Context,
        eventManager: EventManager,
        purchaseEventManager: PurchaseEventManager?,
        premiumSaleManager: PremiumSaleManager,
        pushNotificationAlarmManager: PushNotificationAlarmManager,
        resourceManager: ResourceManager
    ): PremiumPresenter = PremiumPresenter(
        BillingManager(context, purchasesUpdatedListener).apply { startConnection() },
        eventManager,
        purchaseEventManager,
        premiumSaleManager,
        pushNotificationAlarmManager,
        resourceManager
    )

    @ActivityScope
    @Provides
    fun provideTrackerManager(
        context: Context,
        deepLinkStorageManager: DeepLinkStorageManager
    ): TrackerManager = TrackerManager(context, deepLinkStorageManager, null)

    /**
     * This BillingManager is built without a listener, so purchase updates it receives never reach
     * the presenter; the API client comes from the App instance found through the context.
     */
    @ActivityScope
    @Provides
    fun providePurchaseEventManager(
        context: Context,
        appEventsLogger: AppEventsLogger,
        trackerManager: TrackerManager,
        deepLinkStorageManager: DeepLinkStorageManager,
        installIdManager: InstallIdManager
    ): PurchaseEventManager = PurchaseEventManager(appEventsLogger,
        BillingManager(context).apply { startConnection() },
        trackerManager,
        deepLinkStorageManager,
        installIdManager,
        App.get(context).api
    )
}
