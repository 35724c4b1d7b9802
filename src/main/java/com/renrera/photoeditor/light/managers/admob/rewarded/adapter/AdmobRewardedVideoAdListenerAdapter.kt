/*
 * Forwards every rewarded-video callback to an optional wrapped listener, and does nothing for a
 * callback when that listener is null. A subclass overrides only the events it cares about and
 * calls super to keep the forwarding. Being abstract, the class must be subclassed even though it
 * implements every method.
 */
package com.renrera.photoeditor.light.managers.admob.rewarded.adapter

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

abstract class AdmobRewardedVideoAdListenerAdapter(private val rewardedVideoAdListener: RewardedVideoAdListener?): RewardedVideoAdListener {
    override fun onRewardedVideoAdLoaded() {
        rewardedVideoAdListener?.onRewardedVideoAdLoaded()
    }

    override fun onRewardedVideoAdOpened() {
        rewardedVideoAdListener?.onRewardedVideoAdOpened()
    }

    override fun onRewardedVideoStarted() {
        rewardedVideoAdListener?.onRewardedVideoStarted()
    }

    override fun onRewardedVideoAdClosed() {
        rewardedVideoAdListener?.onRewardedVideoAdClosed()
    }

    /**
     * The same RewardItem is handed on, so the wrapped listener sees the reward type and amount
     * the SDK reported.
     */
    override fun onRewarded(rewardItem: RewardItem) {
        rewardedVideoAdListener?.onRewarded(rewardItem)
    }

    override fun onRewardedVideoAdLeftApplication() {
        rewardedVideoAdListener?.onRewardedVideoAdLeftApplication()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        rewardedVideoAdListener?.onRewardedVideoAdFailedToLoad(errorCode)
    }

    override fun onRewardedVideoCompleted() {
        rewardedVideoAdListener?.onRewardedVideoCompleted()
    }
}
