/*
 * Dagger module that supplies the App given to its constructor as both Application and Context,
 * and builds each manager and the event logger from that Context. Every provide method carries the
 * application scope, and the component that uses them keeps a single result of each.
 */
package com.renrera.photoeditor.light.common.modules;

import android.app.Application;
import android.content.Context;

import com.renrera.photoeditor.light.App;
import com.renrera.photoeditor.light.common.scopes.ApplicationScope;
import com.renrera.photoeditor.light.managers.EventManager;
import com.renrera.photoeditor.light.managers.PremiumSaleManager;
import com.renrera.photoeditor.light.managers.ResourceManager;
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;
import com.facebook.appevents.AppEventsLogger;

import dagger.Provides;

@dagger.Module
public class AppModule {

    /**
     * The one object returned for both Application and Context; every manager in this module is
     * built from it.
     */
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @ApplicationScope
    Application provideApplication() {
        return app;
    }

    /**
     * Returns the same App object as provideApplication, so Context requests resolve to the
     * application itself.
     */
    @Provides
    @ApplicationScope
    Context provideContext() {
        return app;
    }

    @Provides
    @ApplicationScope
    PushNotificationAlarmManager providePushNotificationAlarmManager(Context context) {
        return new PushNotificationAlarmManager(context);
    }

    @Provides
    @ApplicationScope
    DeepLinkStorageManager provideDeepLinkStorageManager(Context context) {
        return new DeepLinkStorageManager(context);
    }

    @Provides
    @ApplicationScope
    InstallIdManager provideInstallIdManager(Context context) {
        return new InstallIdManager(context);
    }

    /**
     * The logger comes from the Facebook SDK's AppEventsLogger.newLogger factory method rather
     * than a constructor, and is bound to the given Context.
     */
    @Provides
    @ApplicationScope
    AppEventsLogger provideAppEventsLogger(Context context) {
        return AppEventsLogger.newLogger(context);
    }

    @Provides
    @ApplicationScope
    EventManager provideEventManager(Context context) {
        return new EventManager(context);
    }

    @Provides
    @ApplicationScope
    PremiumSaleManager providePremiumSaleManager(Context context) {
        return new PremiumSaleManager(context);
    }

    @Provides
    @ApplicationScope
    ResourceManager provideResourceManager(Context context) {
        return new ResourceManager(context);
    }
}
