/*
 * Handles the full-ad events of the launch cache load. A load reports completion. A failure moves
 * the shared counter up and calls AdManager.loadLaunchCacheFullAds again with the same tag,
 * counter and completion callback. A close only prints.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.CompletionCallback;
import listener.FullAdCallback;

public final class LaunchCacheFullAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CompletionCallback completion;
    public final CacheCounter counter;
    public final Activity activity;
    public final String tag;

    public LaunchCacheFullAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, CompletionCallback completionCallback, String tag) {
        this.adManager = adManager;
        this.completion = completionCallback;
        this.counter = cacheCounter;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onFullAdLoaded() {
        // Completion fires on load, not on close, so the caller hears onComplete once an ad has
        // loaded; a null completion is skipped.
        if (completion != null) {
            completion.onComplete();
        }
        System.out.println("NewEngine loadLaunchCacheFullAds onFullAdLoaded");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // For example, count 2 fails, 3 is stored and passed to the reload, and the log shows this
        // new value.
        int i = counter.count + 1;
        counter.count = i;
        adManager.loadLaunchCacheFullAds(activity, tag, counter, completion);
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadLaunchCacheFullAds onAdFailed ");
        sb.append(i);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());
    }

    @Override
    public final void onFullAdClosed() {
        // Nothing is forwarded on close; the completion callback has already been told at load
        // time.
        System.out.println("NewEngine loadLaunchCacheFullAds onFullAdClosed");
    }
}
