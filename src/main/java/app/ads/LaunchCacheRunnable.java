/*
 * Runs the delayed launch-time cache work for LaunchCacheCallback. It first starts an on-boarding
 * cache load when ads can be shown and nothing was purchased. It then uses the launch count to
 * decide whether to load the launch cache. A match in LAUNCH_NON_REPEAT_COUNT takes priority and
 * returns; otherwise LAUNCH_REPEAT_FULL_ADS gives a repeat interval. Only loadLaunchCache receives
 * the completion callback.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;

import java.util.ArrayList;

import ads.AdUtils;
import ads.provider.CacheCounter;
import listener.CompletionCallback;
import util.AppLogger;

public final class LaunchCacheRunnable implements Runnable {
    public final LaunchCacheCallback launchCacheCallback;

    public LaunchCacheRunnable(LaunchCacheCallback launchCacheCallback) {
        this.launchCacheCallback = launchCacheCallback;
    }

    @Override
    public final void run() {
        Log.d("DataHubHandler", "NewEngine showFullAdsOnLaunch Test DataHubHandler old hjhjhjhjh111");
        AdManager adManager = launchCacheCallback.adManager;
        Activity activity = launchCacheCallback.activity;
        CompletionCallback completionCallback = launchCacheCallback.callback;
        adManager.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("BBB AHandler.onFullAdLoaded111 OnBoarding...");
        sb.append(Slave.hasPurchased(activity));
        System.out.println(sb.toString());
        if (AdUtils.canShowAds(activity) && !Slave.hasPurchased(activity)) {
            // A fresh counter starting at 0 means the on-boarding load begins from position 0,
            // apart from any counter that another load uses.
            CacheCounter cacheCounter = new CacheCounter();
            cacheCounter.count = 0;
            adManager.loadOnBoardingCacheFullAds(activity, "handleOnBoardingCache", cacheCounter);
        }
        try {
            AppLogger.log("cacheHandle >>1 " + DataHubConstant.APP_LAUNCH_COUNT);
            // Load the launch cache on a listed launch count, otherwise on every Nth launch
            ArrayList<LaunchNonRepeatCount> arrayList = Slave.LAUNCH_NON_REPEAT_COUNT;
            // A null or empty list skips straight to the repeat rule below.
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < Slave.LAUNCH_NON_REPEAT_COUNT.size(); i++) {
                    int launchAdsCount = AdUtils.parseInt(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full);
                    AppLogger.log("cacheHandle >>2 launchCount = " + DataHubConstant.APP_LAUNCH_COUNT + " | launchAdsCount = " + launchAdsCount);
                    // For example, with entries "2" and "5" and launch count 5, the second entry
                    // matches, the cache loads, and the return skips the repeat rule, so a run
                    // starts at most one launch-cache load.
                    if (DataHubConstant.APP_LAUNCH_COUNT == launchAdsCount) {
                        AppLogger.log("cacheHandle >>3 " + launchAdsCount);
                        adManager.loadLaunchCache(activity, "handleLaunchCache", completionCallback);
                        return;
                    }
                }
            }
            AppLogger.log("cacheHandle >>4 " + Slave.LAUNCH_REPEAT_FULL_ADS);
            String repeat = Slave.LAUNCH_REPEAT_FULL_ADS;
            // For example, launch count 6 with interval "3" gives 6 % 3 == 0, so the cache loads;
            // count 7 gives 1 and nothing loads. An interval that parses to 0 makes % throw
            // ArithmeticException, which the catch below takes.
            if (repeat != null && !repeat.equalsIgnoreCase("") && DataHubConstant.APP_LAUNCH_COUNT % AdUtils.parseInt(Slave.LAUNCH_REPEAT_FULL_ADS) == 0) {
                AppLogger.log("cacheHandle >>5 " + Slave.LAUNCH_REPEAT_FULL_ADS);
                adManager.loadLaunchCache(activity, "handleLaunchCache", completionCallback);
            }
        } catch (Exception e) {
            // Any exception here is only logged, so a bad value skips the launch cache but leaves
            // the on-boarding load already started.
            AppLogger.log("cacheHandle excep ");
        }
    }
}
