/*
 * Handles the events of a navigation cache full-ad load. A load and a close only print. A failure
 * moves the shared counter up and calls AdManager.loadNavigationCacheFullAds again with the same
 * activity, tag and counter. No caller is told about any event.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.FullAdCallback;

public final class NavigationCacheFullAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;
    public final String tag;

    public NavigationCacheFullAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, String tag) {
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onFullAdLoaded() {
        System.out.println("BBB AHandler.onFullAdLoaded");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // For example, count 0 fails and becomes 1, and that value is passed to the reload and
        // logged.
        int i = counter.count + 1;
        counter.count = i;
        adManager.loadNavigationCacheFullAds(activity, tag, counter);
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadNavigationCacheFullAds onAdFailed ");
        sb.append(i);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());
    }

    @Override
    public final void onFullAdClosed() {
        // A close is only printed; nothing else is notified.
        System.out.println("BBB AHandler.onFullAdClosed");
    }
}
