package ads;

import android.app.Activity;

import ads.provider.CacheCounter;
import app.ads.AdManager;
import app.ads.LaunchCacheCallback;

/** Dashboard ad preload, run a little after the dashboard opens: the app-open ad and the launch caches. */
public final class DelayedAdLoader implements Runnable {
    public final AdManager adManager;
    public final Activity activity;

    public DelayedAdLoader(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        adManager.loadAppOpenAds(activity, new CacheCounter(), null);
        new LaunchCacheCallback(adManager, activity, null).onLaunchDelay();
    }
}
