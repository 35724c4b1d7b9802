/*
 * Mutable holder that bundles an Android Context with two version strings, two Long volume figures
 * and a locale string, filled either all at once by the full constructor or field by field through
 * its setters.
 */
package com.renrera.photoeditor.light.tracker_installation.model;

import android.content.Context;

public class ExtraInfoModel {

    private Context context;
    private String versionCode;
    private String versionName;
    /**
     * Boxed Long rather than long, so both volumes stay null until set, and unboxing an unset
     * value from getTotalVolume or getAvailableVolume into a long throws NullPointerException.
     */
    private Long totalVolume;
    private Long availableVolume;
    private String locale;

    /**
     * Leaves every field null, so callers fill them through the setters before reading.
     */
    public ExtraInfoModel() {
    }

    /**
     * Runs no checks, and each argument, null included, is stored as given.
     */
    public ExtraInfoModel(Context context, String versionCode, String versionName, Long totalVolume, Long availableVolume, String locale) {
        this.context = context;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.totalVolume = totalVolume;
        this.availableVolume = availableVolume;
        this.locale = locale;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(Long totalVolume) {
        this.totalVolume = totalVolume;
    }

    public Long getAvailableVolume() {
        return availableVolume;
    }

    public void setAvailableVolume(Long availableVolume) {
        this.availableVolume = availableVolume;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

}
