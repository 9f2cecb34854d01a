/*
 * Drives the launch full-ad sequence over Slave.LAUNCH_FULL_ADS_providers and hands control back
 * through AdManager.continueAfterAds. Each failure moves the shared counter up. While the counter
 * is below the list size, the next launch load is tried. Once it reaches the size, or when a shown
 * ad closes, the flow continues with closeListener.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import engine.app.server.v2.Slave;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.AdClosedListener;
import listener.FullAdCallback;

public final class LaunchFullAdListener implements FullAdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;
    public final AdClosedListener closeListener;
    public final String tag;

    public LaunchFullAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, AdClosedListener adClosedListener, String tag) {
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
        this.closeListener = adClosedListener;
        this.tag = tag;
    }

    @Override
    public final void onFullAdLoaded() {
        System.out.println("NewEngine loadFullAdsOnLaunch onFullAdLoaded");
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // The log shows the count from before the increment, unlike the other listeners, which log
        // the new value.
        int i = counter.count;
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadFullAdsOnLaunch onAdFailed ");
        sb.append(i);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        sb.append("   ");
        sb.append(Slave.LAUNCH_FULL_ADS_providers.size());
        Log.d("AHandler", sb.toString());
        counter.count = i + 1;
        // For example, with three providers, a failure at count 2 stores 3; since 3 >= 3,
        // continueAfterAds runs instead of another load. With an empty list the first failure
        // already continues.
        if (counter.count >= Slave.LAUNCH_FULL_ADS_providers.size()) {
            AdManager.continueAfterAds(adManager, activity, closeListener);
        } else {
            adManager.loadLaunchFullAds(activity, tag, counter, closeListener);
        }
    }

    @Override
    public final void onFullAdClosed() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine loadFullAdsOnLaunch onAdClosed. ");
        sb.append(closeListener);
        Log.d("Listener Error", sb.toString());
        // A close and an exhausted list take the same continueAfterAds path, so closeListener is
        // reached in both cases.
        AdManager.continueAfterAds(adManager, activity, closeListener);
        Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. 111");
    }
}
