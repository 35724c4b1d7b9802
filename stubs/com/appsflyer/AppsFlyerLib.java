// Stand-in for the AppsFlyer SDK, whose attribution server can't be had here: every install is
// organic. The dev key is kept as it is given. Only code in this package (tests) can make the
// next attribution fail, as when the server can't be reached.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String PREFERENCES = "appsflyer-data";
    private static final String UID_KEY = "AF_INSTALLATION";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    static String nextConversionFailure;

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        return this;
    }

    /**
     * Reports the conversion data of an organic install, or the failure set, to the listener given
     * to init.
     */
    public void startTracking(Application application) {
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener == null) return;
        final String failure = nextConversionFailure;
        nextConversionFailure = null;
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionFailure(failure));
            return;
        }
        final Map<String, String> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionDataLoaded(conversionData));
    }

    /** One id per install, made on the first call and kept. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = preferences.getString(UID_KEY, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            preferences.edit().putString(UID_KEY, uid).commit();
        }
        return uid;
    }
}
