package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;

/**
 * Reports the locale the app's resources use, e.g. "en_US".
 */
public class LocaleManager {

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
