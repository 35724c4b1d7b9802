package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the pending deep link and its FB flag in default shared preferences, so they outlive the
 * process.
 */
public class DeepLinkStorageManager {

    private static final String DEEP_LINK_KEY = "DEEP_LINK";
    private static final String IS_FACEBOOK_DEEP_LINK_KEY = "IS_FACEBOOK_DEEP_LINK";

    private final Context context;

    public DeepLinkStorageManager(Context context) {
        this.context = context;
    }

    /**
     * Сохраняет диплинк и признак Facebook
     * @param deepLink диплинк
     * @param isFacebook признак линка с Facebook
     */
    public void setDeepLink(String deepLink, Boolean isFacebook) {
        // isFacebook must be non-null, since putBoolean unboxes it. apply() updates memory at once
        // and writes to disk later.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(DEEP_LINK_KEY, deepLink)
                .putBoolean(IS_FACEBOOK_DEEP_LINK_KEY, isFacebook)
                .apply();
    }

    /**
     * Возвращает диплинк
     * @return диплинк
     */
    public String getDeepLink() {
        // null when nothing was stored or after a reported install cleared it.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DEEP_LINK_KEY, null);
    }

    /**
     * Отвечает на вопрос - принадлежит ли диплинке к FB
     * @return да/нет
     */
    public Boolean isFacebookDeepLink() {
        // false when nothing was ever stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_FACEBOOK_DEEP_LINK_KEY, false);
    }
}
