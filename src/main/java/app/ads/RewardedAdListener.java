/*
 * Handles the events of a rewarded-ad load. A load and a close only log. A failure moves the
 * shared counter up and calls AdManager.loadRewardedAds again with the same activity, counter and
 * rewardListener. This class never calls rewardListener itself; it only passes it on.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.FullAdCallback;
import callbacks.RewardListener;

public final class RewardedAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;
    public final RewardListener rewardListener;

    public RewardedAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, RewardListener rewardListener) {
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
        this.rewardListener = rewardListener;
    }

    @Override
    public final void onFullAdLoaded() {
        Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdLoaded");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // The counter goes up before the reload, so loadRewardedAds sees the new value; for
        // example, count 0 becomes 1.
        ++this.counter.count;
        this.adManager.loadRewardedAds(this.activity, this.counter, this.rewardListener);
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine  loadRewardedAds onFullAdFailed ");
        sb.append(this.counter.count);
        sb.append(" ");
        // name() is called on provider without a check, so provider must not be null.
        sb.append(provider.name());
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());
    }

    @Override
    public final void onFullAdClosed() {
        Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdClosed");
    }
}
