/*
 * Holds one Retrofit instance with a Gson converter, pointed at the base URL from the tracking.url
 * system property or a built-in default. getApi creates Api proxies from that instance.
 */
package com.renrera.photoeditor.light.tracker_installation.manager;

import com.renrera.photoeditor.light.tracker_installation.api.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static final String API_URL = System.getProperty("tracking.url", "https://tracking.example");
    private Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(API_URL)
            .build();

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
