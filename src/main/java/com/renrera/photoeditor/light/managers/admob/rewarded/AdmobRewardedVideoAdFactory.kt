/*
 * Hands back the rewarded video ad that MobileAds supplies for the stored context, asking
 * MobileAds on every call instead of constructing one.
 */
package com.renrera.photoeditor.light.managers.admob.rewarded

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd

class AdmobRewardedVideoAdFactory(private val context: Context) {

    fun createRewardedAd(): RewardedVideoAd {
        return MobileAds.getRewardedVideoAdInstance(context)
    }
}
