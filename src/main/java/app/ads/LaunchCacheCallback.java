/*
 * Delays the launch-cache work by 2000 ms: onLaunchDelay posts a LaunchCacheRunnable, and that
 * runnable reads this object's adManager, activity and callback when it runs.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import listener.CompletionCallback;
import listener.DelayCallback;

public final class LaunchCacheCallback implements DelayCallback {
    public final AdManager adManager;
    public final Activity activity;
    public final CompletionCallback callback;

    public LaunchCacheCallback(AdManager adManager, Activity activity, CompletionCallback completionCallback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = completionCallback;
    }

    @Override
    public final void onLaunchDelay() {
        Log.d("DataHubHandler", "Test DataHubHandler old hjhjhjhjh");
        // new Handler() without a Looper binds to the calling thread's Looper, so onLaunchDelay
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new LaunchCacheRunnable(this), 2000L);
    }
}
