/*
 * Shows a rectangle banner in a container for the fallback path, or retries when a load fails. The
 * shared counter is also the index into Slave.RECTANGLE_BANNER_providers that onAdLoaded reads.
 * Each failure moves the counter up and calls AdManager.loadRectangleBannerFallback again with the
 * same tag and container. The wrapper in use is stored in AdManager's fallbackBannerContainer.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import engine.app.server.v2.Slave;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import callbacks.AdCallback;

public final class RectangleBannerFallbackListener implements AdCallback {
    public final AdManager adManager;
    public final CacheCounter counter;
    public final Activity activity;
    public final ViewGroup container;
    public final String tag;

    public RectangleBannerFallbackListener(Activity activity, ViewGroup container, AdManager adManager, CacheCounter cacheCounter, String tag) {
        super();
        this.adManager = adManager;
        this.counter = cacheCounter;
        this.activity = activity;
        this.container = container;
        this.tag = tag;
    }

    @Override
    public final void onAdLoaded(View bannerView) {
         // counter.count is used as an index, so it must lie within RECTANGLE_BANNER_providers
         // when a load reports. For the one provider id that is excluded, nothing is added to the
         // container here.
         if (!Slave.RECTANGLE_BANNER_providers.get(counter.count).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
             // A new wrapper replaces the previous one in fallbackBannerContainer on each load, so
             // AdManager's field points at the latest wrapper.
             adManager.fallbackBannerContainer = new AdContainerLayout(activity);
             adManager.fallbackBannerContainer.removeAllViews();
             adManager.fallbackBannerContainer.addView(bannerView);
             // Clearing first leaves the container holding only the new wrapper.
             this.container.removeAllViews();
             this.container.addView(adManager.fallbackBannerContainer);
        }
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        int increaseCount = counter.count + 1;
        // For example, count 0 fails and becomes 1, and that value goes to the reload as the next
        // index.
        counter.count = increaseCount;
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine getNewBannerRectangle onAdFailed ");
        sb.append(increaseCount);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        Log.d("AHandler", sb.toString());

        this.adManager.loadRectangleBannerFallback(this.activity, this.tag, this.counter, this.container);
    }
}
