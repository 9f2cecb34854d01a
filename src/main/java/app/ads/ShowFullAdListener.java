package app.ads;

import android.app.Activity;
import android.util.Log;

import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import listener.AdClosedListener;
import listener.FullAdCallback;

/**
 * Listener for shown full ads. closeListener must not be null, since the close, and the end of the
 * list after failures, call it without a check.
 */
public final class ShowFullAdListener implements FullAdCallback {
   public final AdManager adManager;
   public final CacheCounter counter;
   public final Activity activity;
   public final String tag;
   public final AdClosedListener closeListener;

   public ShowFullAdListener(Activity activity, AdManager adManager, CacheCounter cacheCounter, AdClosedListener adClosedListener, String tag) {
      this.adManager = adManager;
      this.counter = cacheCounter;
      this.activity = activity;
      this.tag = tag;
      this.closeListener = adClosedListener;
   }

   @Override
   public final void onFullAdLoaded() {
      Log.d("AHandler", "NewEngine  showFullAds onFullAdLoaded");
   }

   @Override
   public final void onAdFailed(AdProvider provider, String message) {
      // The retry asks the next provider; closeListener hears onFullAdClosed from the shown ad's close,
      // or once the list has run out.
      // provider must not be null, because name() is called on it.
      ++this.counter.count;
      this.adManager.showFullAds(this.activity, this.tag, this.counter, this.closeListener);
      StringBuilder sb = new StringBuilder();
      sb.append("NewEngine  showFullAds onFullAdFailed ");
      // Logged after the increment, so the log shows the new count.
      sb.append(this.counter.count);
      sb.append(" ");
      sb.append(provider.name());
      sb.append(" msg ");
      sb.append(message);
      Log.d("AHandler", sb.toString());
   }

   @Override
   public final void onFullAdClosed() {
      Log.d("AHandler", "NewEngine  showFullAds onFullAdClosed");
      this.closeListener.onFullAdClosed();
   }
}
