// Stand-in for the AdMob SDK's rewarded video: an ad loads after a short post to the main looper;
// show() reports opened, started, completed, rewarded, then closed.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener rewardedVideoAdListener;
    private boolean loaded;

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return rewardedVideoAdListener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        rewardedVideoAdListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (rewardedVideoAdListener != null) rewardedVideoAdListener.onRewardedVideoAdLoaded();
        });
    }

    /**
     * Fires every callback from opened to closed within this call, where AdMob reports them as the
     * video plays; loads here never fail.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        RewardedVideoAdListener listener = rewardedVideoAdListener;
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}
