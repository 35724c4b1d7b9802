/*
 * Declares the three Retrofit GET calls to the tracking service, each passing every value as a
 * query parameter. They are an install report built from Facebook-style fields, a purchase report,
 * and an install report keyed by an AppsFlyer id.
 */
package com.renrera.photoeditor.light.tracker_installation.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {
    /**
     * TrackerManager stores the String response body as the install id when the call succeeds.
     */
    @GET("application/install")
    Call<String> sendAfterInstallationFB(
            @Query(value = "deeplink") String deeplink,
            @Query(value = "mobile_cookie") String advertisingId,
            @Query(value = "extinfo") String extInfo,
            @Query(value = "bundle_id") String appPackage,
            @Query(value = "fb_bundle_version") String versionName,
            @Query(value = "fb_bundle_short_version") String versionCode);

    /**
     * Call<Void> means any response body is discarded.
     */
    @GET("application/purchase")
    Call<Void> sendPurchase(
            @Query(value = "id") String id,
            @Query(value = "original_transaction_id") String originalTransactionId,
            @Query(value = "bundle_id") String appPackage
    );

    @GET("appsflyer/install")
    Call<String> sendAfterInstallationAppsflyer(
            @Query(value = "appsflyer_id") String appsFlyerId,
            @Query(value = "appId") String appPackage,
            @Query(value = "eventName") String eventName,
            @Query(value = "eventValue") String eventValue,
            @Query(value = "af_events_api") String afEventsApi,
            @Query(value = "advertising_id") String advertisingId,
            @Query(value = "deeplink") String deeplink);
}
