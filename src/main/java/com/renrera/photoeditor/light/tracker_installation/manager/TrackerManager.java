/*
 * Sends an install report to the tracking API and records the outcome. sendAfterInstallation first
 * stores the deep link, then gathers data on a background thread and enqueues the matching Api
 * call. For a Facebook link it gathers the advertising id and a device-info string; otherwise it
 * gathers the advertising id and the AppsFlyer id. A successful reply saves the response body as
 * the install id through InstallIdManager and clears the stored deep link. Any failure leaves the
 * deep link stored and notifies queryListener.onFailure.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.renrera.photoeditor.light.App;
import com.renrera.photoeditor.light.tracker_installation.api.Api;
import com.renrera.photoeditor.light.tracker_installation.model.ExtraInfoModel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerManager {

    public interface QueryListener {
        void onSuccess(String installId);

        void onFailure();
    }

    public final static String TAG = "TRK_Tracker";

    /**
     * This field is public and is checked for null before each use, so it may be left unset or
     * replaced between calls.
     */
    public QueryListener queryListener;

    private DeepLinkStorageManager deepLinkStorageManager;
    private Context context;

    public TrackerManager(@NonNull Context context, DeepLinkStorageManager manager, QueryListener listener) {
        this.context = context;
        this.deepLinkStorageManager = manager;
        this.queryListener = listener;
    }

    /**
     * isFacebookDeeplink must be non-null, because it is unboxed both when stored and when
     * choosing the branch.
     */
    public void sendAfterInstallation(final String deeplink, final Boolean isFacebookDeeplink) {
        // The Api is taken from the application object reached through context.
        final Api api = App.Companion.get(context).getApi();
        // One callback serves both request branches, so success and failure handling is the same
        // whichever endpoint was called.
        Callback callback = new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // onResponse runs for any HTTP status: a non-2xx reply fails like a lost request.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InstallIdManager installIdManager = new InstallIdManager(context);
                installIdManager.setInstallId(response.body());

                // Clearing only after a successful reply means a failed report leaves the link in
                // storage.
                deepLinkStorageManager.setDeepLink(null, false);
                if (queryListener != null) queryListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                if (queryListener != null) queryListener.onFailure();
            }
        };

        // Stored before any network work, so the link stays saved if the request fails or the
        // process ends partway.
        deepLinkStorageManager.setDeepLink(deeplink, isFacebookDeeplink);

        if (isFacebookDeeplink) {
            final VersionManager versionManager = new VersionManager(context);
            // getAdvertisingIdInfo may not run on the main thread, so the lookup runs on the
            // AsyncTask background executor.
            AsyncTask.execute(() -> {
                // Any exception here ends the task without a request, as a failure.
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String googleAdvertisingId = "";
                    // If no Info is returned, the id stays empty rather than null.
                    if (adInfo != null) googleAdvertisingId = adInfo.getId();

                    ExtraInfoModel extraInfoModel = new ExtraInfoModel();
                    extraInfoModel.setContext(context);
                    extraInfoModel.setVersionCode(versionManager.getCode());
                    extraInfoModel.setVersionName(versionManager.getName());
                    extraInfoModel.setTotalVolume(StorageManager.getTotalStorage());
                    extraInfoModel.setAvailableVolume(StorageManager.getAvailableStorage());
                    extraInfoModel.setLocale(LocaleManager.getLocale(context));
                    String extInfo = ExtraInfoManager.getInfo(extraInfoModel);

                    // The enqueued call runs asynchronously. Its result arrives through callback,
                    // so this try block does not catch network errors.
                    api.sendAfterInstallationFB(deeplink, googleAdvertisingId, extInfo, context.getPackageName(), versionManager.getName(), versionManager.getCode()).enqueue(callback);
                } catch (Exception e) {
                    if (queryListener != null) queryListener.onFailure();
                }
            });
        } else {
            // This branch uses a plain thread and catches only the three advertising-id lookup
            // exceptions. The request is still sent if the id lookup failed.
            new Thread() {
                @Override
                public void run() {
                    String appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);

                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    } catch (IOException e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    } catch (GooglePlayServicesRepairableException e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    String googleAdvertisingId = "";
                    if (adInfo != null) googleAdvertisingId = adInfo.getId();

                    // The package id, event name and both flags are fixed literals here rather
                    // than values read from context.
                    api.sendAfterInstallationAppsflyer(appsFlyerUid, "com.renrera.photoeditor.light", "install", "true", "true", googleAdvertisingId, deeplink).enqueue(callback);
                }
            }.start();
        }
    }
}
