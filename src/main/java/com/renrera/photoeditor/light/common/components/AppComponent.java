/*
 * Declares the application-scoped Dagger component built from AppModule. An App is passed to
 * inject, and the accessor methods expose the Context plus the managers and event logger that the
 * module provides. The generated DaggerAppComponent implements these methods, so its Builder must
 * receive an AppModule before any accessor can be called.
 */
package com.renrera.photoeditor.light.common.components;

import android.content.Context;

import com.renrera.photoeditor.light.App;
import com.renrera.photoeditor.light.common.modules.AppModule;
import com.renrera.photoeditor.light.common.scopes.ApplicationScope;
import com.renrera.photoeditor.light.managers.EventManager;
import com.renrera.photoeditor.light.managers.PremiumSaleManager;
import com.renrera.photoeditor.light.managers.ResourceManager;
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;
import com.facebook.appevents.AppEventsLogger;

import dagger.Component;

@ApplicationScope
@Component(modules = {AppModule.class})
public interface AppComponent {

    void inject(App app);

    Context context();

    App app();

    PushNotificationAlarmManager pushNotificationAlarmManager();

    DeepLinkStorageManager deepLinkStorageManager();

    InstallIdManager installIdManager();

    AppEventsLogger appEventsLogger();

    EventManager eventManager();

    PremiumSaleManager premiumSaleManager();

    ResourceManager resourceManager();

}
