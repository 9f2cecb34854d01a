/*
 * Puts a large native ad into a container, or moves on through the provider list when a load
 * fails. Each failure moves the shared counter up. Once the counter reaches the size of
 * Slave.NATIVE_LARGE_providers, the container is hidden. AdManager.loadNativeLarge is then called
 * again with the same counter and container.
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

public final class NativeLargeListener implements AdCallback {
    public final AdManager adManager;
    public final ViewGroup container;
    public final CacheCounter counter;
    public final Activity activity;

    public NativeLargeListener(Activity activity, ViewGroup container, AdManager adManager, CacheCounter cacheCounter) {
        super();
        this.adManager = adManager;
        this.container = container;
        this.counter = cacheCounter;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(View nativeView) {
        Log.d("AHandler ", "NewEngine getNewNativeLarge loadNativeLarge " + container + "  " + nativeView);
        // AdManager.addNativeView places the view into the container given at construction.
        AdManager.addNativeView(adManager, container, nativeView);
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        int increaseCount = counter.count + 1;
        counter.count = increaseCount;
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine getNewNativeLarge onAdFailed ");
        sb.append(increaseCount);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);
        sb.append("providers list size  ");
        sb.append(Slave.NATIVE_LARGE_providers.size());

        Log.d("AHandler ", sb.toString());

        // For example, with two providers the second failure gives 2; since 2 >= 2, the container
        // is hidden. loadNativeLarge is still called afterwards with the new count.
        if (increaseCount >= Slave.NATIVE_LARGE_providers.size()) {
            container.setVisibility(View.GONE);
        }
        adManager.loadNativeLarge(activity, counter, container);
    }
}
