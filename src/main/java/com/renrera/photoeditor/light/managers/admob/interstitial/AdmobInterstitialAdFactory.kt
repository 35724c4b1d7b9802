/*
 * Creates an InterstitialAd for the stored context with the given ad unit id; no ad is requested
 * here, so loading is left to the caller.
 */
package com.renrera.photoeditor.light.managers.admob.interstitial

import android.content.Context
import com.google.android.gms.ads.InterstitialAd

class AdmobInterstitialAdFactory(private val context: Context) {

    companion object {
        private const val TEST_KEY = "ca-app-pub-3940256099942544/1033173712"
    }

    fun createInterstitialAd(key: String): InterstitialAd {
        return InterstitialAd(context).apply {
            adUnitId = key
        }
    }

}
