package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.AdClosedListener;
import listener.FullAdCallback;

/**
 * Listener for forced full ads. closeListener must not be null, since the close, and the end of the
 * list after failures, call it without a check.
 */
public final class ForceFullAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;
    public final String tag;
    public final AdClosedListener closeListener;

    public ForceFullAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, AdClosedListener adClosedListener, String tag) {
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
        this.tag = tag;
        this.closeListener = adClosedListener;
    }

    @Override
    public final void onFullAdLoaded() {
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // The retry asks the next provider; closeListener hears onFullAdClosed from the shown ad's close,
        // or once the list has run out.
        int i = counter.count + 1;
        counter.count = i;
        adManager.loadForceFullAds(activity, tag, counter, closeListener);
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadForceFullAds onAdFailed ");
        sb.append(i);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());
    }

    @Override
    public final void onFullAdClosed() {
        closeListener.onFullAdClosed();
    }
}
