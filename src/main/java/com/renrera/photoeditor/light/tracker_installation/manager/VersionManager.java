/*
 * Reads this app's version code and name from PackageManager on first request and caches them.
 * Both getters share one PackageInfo lookup.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionManager {

    private Context context;

    private PackageInfo packageInfo;
    private String code;
    private String name;

    public VersionManager(Context context) {
        this.context = context;
    }

    public String getCode() {
        // Once code is set, it is returned without calling PackageManager again. If the lookup
        // failed, code stays null and the next call retries.
        if (code == null) {
            if (packageInfo == null) {
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("myLogs", e.getMessage());
                }
            }

            // versionCode is an int turned into text, so 12 becomes "12".
            if (packageInfo != null) code = String.valueOf(packageInfo.versionCode);
        }
        return code;
    }

    public String getName() {
        if (name == null) {
            if (packageInfo == null) {
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("myLogs", e.getMessage());
                }
            }

            // String.valueOf turns a null versionName into the text "null", so name is non-null
            // after any successful lookup.
            if (packageInfo != null) name = String.valueOf(packageInfo.versionName);
        }
        return name;
    }
}
