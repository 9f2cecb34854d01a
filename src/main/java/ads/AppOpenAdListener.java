/*
 * Relays AppLovin MAX app open ad events to the stored callback. Load and display failures are
 * both reported as the AppLovin app open provider with the error message. When the shown ad is
 * hidden, the manager's stored ad is cleared, the close is signalled and the next ad starts
 * loading with the same activity, callback and ad unit.
 */
package ads;

import android.app.Activity;

import ads.provider.AdProvider;

import listener.FullAdCallback;

import handler.AdHandler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class AppOpenAdListener implements MaxAdListener {
    public final AppOpenAdManager appOpenManager;
    public final FullAdCallback callback;
    public final Activity activity;
    public final String adUnitId;

    /**
     * The activity and ad unit id are kept only for the reload in onAdHidden.
     */
    public AppOpenAdListener(AppOpenAdManager appOpenManager,
                             AdHandler.AppOpenCallback callback,
                             Activity activity,
                             String adUnitId) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        callback.onAdFailed(AdProvider.APP_OPEN_ADS_APPLOVIN, error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reported exactly like a load failure, so the callback can tell the two apart only by the
        // message.
        callback.onAdFailed(AdProvider.APP_OPEN_ADS_APPLOVIN, error.getMessage());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Dropped before the close callback and the reload, so the manager no longer holds the ad
        // that was just shown.
        appOpenManager.ad = null;
        callback.onFullAdClosed();
        // Load the next ad once the current one is closed
        appOpenManager.loadAd(activity, callback, adUnitId, false);
    }

    @Override
    public void onAdClicked(MaxAd ad) {}
}
