/*
 * Builds a banner AdView for the given size and ad unit id, filling its parent's width with
 * wrapped height on a black background, and starts loading it before returning it.
 */
package com.renrera.photoeditor.light.managers.admob.ad_view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdmobAdViewFactory(private val context: Context) {

    companion object{ private const val TEST_KEY = "ca-app-pub-3940256099942544/6300978111" }

    fun createAdView(adSize: AdSize, key: String): AdView {
        return AdView(context).apply {
            this.adSize = adSize
            adUnitId = key
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(Color.BLACK)
            val adRequest = AdRequest.Builder().build()
            // Loading starts here with an empty AdRequest, before the view is attached anywhere,
            // so the caller receives a view whose request is already in flight.
            loadAd(adRequest)
        }
    }
}
