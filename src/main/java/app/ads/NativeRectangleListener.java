/*
 * Puts a rectangle native ad into a container, or retries when a load fails. Each failure moves
 * the shared counter up, may hide the container, and then calls AdManager.loadNativeRectangle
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

public final class NativeRectangleListener implements AdCallback {
    public final AdManager adManager;
    public final ViewGroup container;
    public final CacheCounter counter;
    public final Activity activity;

    public NativeRectangleListener(Activity activity, ViewGroup container, AdManager adManager, CacheCounter cacheCounter) {
        super();
        this.adManager = adManager;
        this.container = container;
        this.counter = cacheCounter;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(View nativeView) {
        // AdManager.addNativeView places the loaded view into the container given at construction.
        AdManager.addNativeView(adManager, container, nativeView);
    }

    @Override
    public final void onAdFailed(AdProvider provider, String message) {
        // The new count is both logged and compared below; for example, count 1 fails and becomes
        // 2.
        int increaseCount = counter.count + 1;
        counter.count = increaseCount;
        StringBuilder sb = new StringBuilder();
        sb.append("NewEngine getNewNativeRectangle onAdFailed ");
        sb.append(increaseCount);
        sb.append(" ");
        sb.append(provider);
        sb.append(" msg ");
        sb.append(message);

        Log.d("AHandler ", sb.toString());

        boolean allFailed = increaseCount >= Slave.NATIVE_MEDIUM_providers.size();

        // Hiding does not stop the reload that follows, which runs with the counter already moved
        // up.
        if (allFailed) {
             container.setVisibility(View.GONE);
        }
        
        adManager.loadNativeRectangle(activity, counter, container);
    }
}
