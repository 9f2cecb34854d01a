package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import listener.FullAdCallback;
import ads.provider.AdProvider;

/**
 * Handles the app-open ad lifecycle and preloads the next ad after each dismissal.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final FullAdCallback listener;
    public final Activity activity;
    public final String adUnitId;
    public final AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, FullAdCallback listener, Activity activity, String adUnitId) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Clear the shown ad so that a new one can be loaded.
        manager.ad = null;
        listener.onFullAdClosed();
        // false keeps this reload silent, so the caller is not told again.
        manager.loadAd(activity, listener, adUnitId, false);
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The unusable ad is cleared, so that a new one can be loaded.
        manager.ad = null;
        listener.onAdFailed(AdProvider.FULL_OPEN_ADS_ADMOB, adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
    }
}
