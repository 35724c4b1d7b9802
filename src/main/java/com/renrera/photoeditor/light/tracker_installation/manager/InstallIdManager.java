/*
 * Stores and reads a single install id string in the app's default shared preferences under one
 * fixed key.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;
import android.preference.PreferenceManager;

public class InstallIdManager {
    private static final String INSTALL_ID_KEY = "INSTALL_ID";

    private final Context context;

    public InstallIdManager(Context context) {
        this.context = context;
    }

    /**
     * Возвращает InstallId
     * @return InstallId
     */
    public String getInstallId() {
        // Returns null until setInstallId has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(INSTALL_ID_KEY, null);
    }

    /**
     * Сохраняет InstallId
     * @param installId InstallId
     */
    public void setInstallId(String installId) {
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // an immediate getInstallId sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(INSTALL_ID_KEY, installId)
                .apply();
    }
}
