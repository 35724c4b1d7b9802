/*
 * Application subclass that initializes the ad and social SDKs, creates the network Api and
 * reschedules notifications each time the process starts. The Dagger graph is built lazily on the
 * first read of appComponent, which also injects into this instance. Notification setup always
 * cancels before setting, so the setter works on a cleared alarm manager.
 */
package com.renrera.photoeditor.light

import android.app.Application
import android.content.Context
import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.components.DaggerAppComponent
import com.renrera.photoeditor.light.common.modules.AppModule
import com.renrera.photoeditor.light.managers.push_notification.NotificationFactory
import com.renrera.photoeditor.light.managers.push_notification.PremiumSaleNotificationSetter
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager
import com.renrera.photoeditor.light.tracker_installation.api.Api
import com.renrera.photoeditor.light.tracker_installation.manager.RetrofitManager
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import javax.inject.Inject

class App @Inject constructor() : Application() {

    /**
     * Stays null until onCreate runs, so any read before then gets null.
     */
    var api: Api? = null
        private set

    private var _appComponent: AppComponent? = null
    val appComponent: AppComponent
        get() {
            if (_appComponent == null) {
                // Built on first access rather than in onCreate; AppModule receives this App, and
                // injection into it happens only once, together with creation.
                _appComponent = DaggerAppComponent
                        .builder()
                        .appModule(AppModule(this))
                        .build()
                _appComponent!!.inject(this)
            }
            return _appComponent!!
        }

    private lateinit var pushNotificationAlarmManager: PushNotificationAlarmManager
    private lateinit var premiumSaleNotificationSetter: PremiumSaleNotificationSetter

    override fun onCreate() {
        super.onCreate()

        FacebookSdk.sdkInitialize(this)
        MobileAds.initialize(this, getString(R.string.admob_app_id))

        api = RetrofitManager().api

        pushNotificationAlarmManager = PushNotificationAlarmManager(applicationContext)

        val notificationFactory = NotificationFactory(applicationContext)
        premiumSaleNotificationSetter = PremiumSaleNotificationSetter(
                notificationFactory,
                pushNotificationAlarmManager)

        // Cancelling first clears alarms registered on an earlier start before the same set is
        // registered again.
        cancelAllNotifications()
        setNotifications()
    }

    private fun cancelAllNotifications() {
        pushNotificationAlarmManager.cancelAll()
    }

    private fun setNotifications() {
        // The array goes to the setter unchanged; its values are interpreted there.
        premiumSaleNotificationSetter.set(arrayOf(6, 24, 30, 48, 72, 96))
    }

    companion object {

        fun get(context: Context): App {
            // Throws ClassCastException if the manifest's application class is not App.
            return context.applicationContext as App
        }
    }
}
