package com.renrera.photoeditor.light.tracker_installation.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths are relative to RetrofitManager's base URL; every argument is a query parameter, and
 * Retrofit omits any whose value is null.
 */
public interface Api {
    /**
     * The body is read as a String, which TrackerManager stores as the install id.
     */
    @GET("application/install")
    Call<String> sendAfterInstallationFB(
            @Query(value = "deeplink") String deeplink,
            @Query(value = "mobile_cookie") String FacebookId,
            @Query(value = "extinfo") String extInfo,
            @Query(value = "bundle_id") String appPackage,
            @Query(value = "fb_bundle_version") String appName,
            @Query(value = "fb_bundle_short_version") String appVersionCode);

    /**
     * No body is read; callers only learn success or failure.
     */
    @GET("application/purchase")
    Call<Void> sendPurchase(
            @Query(value = "id") String id,
            @Query(value = "original_transaction_id") String original_transaction_id,
            @Query(value = "bundle_id") String bundle_id
    );

    @GET("appsflyer/install")
    Call<String> sendAfterInstallationAppsflyer(
            @Query(value = "appsflyer_id") String appsflyerID,
            @Query(value = "appId") String appPackage,
            @Query(value = "eventName") String eventName,
            @Query(value = "eventValue") String eventValue,
            @Query(value = "af_events_api") String af_events_api,
            @Query(value = "advertising_id") String googleAID,
            @Query(value = "deeplink") String deeplink);
}
