/*
 * Handles the events of a navigation cache rewarded-ad load. A load and a close only print. A
 * failure moves the shared counter up and calls AdManager.loadNavigationCacheRewardedAds again
 * with the same activity and counter. No reward or caller callback is involved.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.FullAdCallback;

public final class NavigationRewardedAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;

    public NavigationRewardedAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter) {
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
    }

    @Override
    public final void onFullAdLoaded() {
        System.out.println("AHandler.loadNavigationCacheRewardedAds");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // For example, count 0 fails and becomes 1, and the reload and the log both use 1.
        int i = counter.count + 1;
        counter.count = i;
        adManager.loadNavigationCacheRewardedAds(activity, counter);
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadNavigationCacheRewardedAds onAdFailed ");
        sb.append(i);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());
    }

    @Override
    public final void onFullAdClosed() {
        // A close is only printed; no reward handling happens here.
        System.out.println("AHandler.onFullAdClosed");
    }
}
