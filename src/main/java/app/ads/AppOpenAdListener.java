/*
 * Relays app-open ad events from the ad engine to an optional caller callback, and retries through
 * AdManager when a load fails. The CacheCounter is shared with AdManager.loadAppOpenAds, so each
 * failure moves it up by one before the next load call. When the caller's callback is not null, it
 * hears every load, failure and close.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.FullAdCallback;

public final class AppOpenAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final FullAdCallback callback;
    public final CacheCounter counter;
    public final Activity activity;

    public AppOpenAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, FullAdCallback fullAdCallback) {
        this.adManager = adManager;
        this.callback = fullAdCallback;
        this.counter = cacheCounter;
        this.activity = activity;
    }

    @Override
    public final void onFullAdLoaded() {
        if (callback != null) {
            callback.onFullAdLoaded();
        }
        Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdLoaded");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // The counter goes up before the retry so that loadAppOpenAds sees the new value; for
        // example, count 0 fails, becomes 1, and the reload runs with 1.
        ++this.counter.count;
        this.adManager.loadAppOpenAds(this.activity, this.counter, this.callback);
        // The retry has already started when the caller hears onAdFailed, so the caller gets one
        // failure call for each failed attempt.
        if (this.callback != null) {
            this.callback.onAdFailed(provider, message);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine  loadAppOpenAds onFullAdFailed ");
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
        if (callback != null) {
            callback.onFullAdClosed();
        }
        Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdClosed");
    }
}
