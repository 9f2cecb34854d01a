/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAd. A load with a non-blank ad unit id completes on the main
 * looper; a blank id fails with no fill. show() reports shown, the earned reward, then dismissed, on the main looper.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.StandIn;

public class RewardedAd {
    private FullScreenContentCallback callback;

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        StandIn.show(callback, () -> rewardListener.onUserEarnedReward(() -> 1));
    }
}
