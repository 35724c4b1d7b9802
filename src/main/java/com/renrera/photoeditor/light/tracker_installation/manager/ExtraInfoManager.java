/*
 * Builds one comma-separated device description string. It combines the model's context, version,
 * locale and storage fields with system display, time-zone, carrier and CPU data.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.renrera.photoeditor.light.tracker_installation.model.ExtraInfoModel;

import java.util.Date;
import java.util.TimeZone;

public class ExtraInfoManager {

    public static String getInfo(ExtraInfoModel model) {
        DisplayMetrics m = model.getContext().getResources().getDisplayMetrics() ;
        TimeZone tz = TimeZone.getDefault();
        // The short zone name follows whether daylight saving is in effect at the moment of the
        // call, so the same zone can give two different abbreviations over a year.
        String tzString = tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT);

        TelephonyManager tMgr = (TelephonyManager)model.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tMgr.getNetworkOperatorName();

        // Values are joined with plain commas in a fixed order, starting with the literal a2 and
        // ending with the time-zone id. The processor count is kept at 1 or more.
        return "a2" + "," + model.getContext().getPackageName()
                + "," + model.getVersionCode() + "," + model.getVersionName()
                + "," + Build.VERSION.RELEASE + "," + Build.MODEL
                + "," + model.getLocale() + "," + tzString + "," + carrierName
                + "," + m.widthPixels + "," + m.heightPixels + "," + m.density
                + "," + Math.max(Runtime.getRuntime().availableProcessors(), 1) + ","+ model.getTotalVolume()
                +","+model.getAvailableVolume()
                +","+tz.getID();
    }
}
