/*
 * Adapts AppLovin MAX interstitial events to a FullAdCallback. A successful load calls
 * onFullAdLoaded, and hiding a shown ad calls onFullAdClosed. Load and display failures call
 * onAdFailed only when notifyOnError was set at construction. Clicks and displays are only logged.
 * The constructor rejects a null interstitial but keeps no reference to it.
 */
package ads;

import android.util.Log;

import ads.provider.AdProvider;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import listener.FullAdCallback;

public final class ApplovinFullAdListener implements MaxAdListener {
    private final FullAdCallback callback;
    private final boolean notifyOnError;

    /**
     * Throws a checked Exception when adView is null. The callback is stored before this check and
     * is not itself checked, so a null callback fails only when an event arrives.
     */
    public ApplovinFullAdListener(MaxInterstitialAd adView, FullAdCallback callback, boolean notifyOnError) throws Exception {
        this.callback = callback;
        this.notifyOnError = notifyOnError;
        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: " + callback);
        if (adView == null ) {
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdClicked: ");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayFailed: ");

        // With notifyOnError false, a display failure reaches the caller as neither onAdFailed nor
        // onFullAdClosed.
        if (this.notifyOnError)
            this.callback.onAdFailed(AdProvider.FULL_ADS_APPLOVIN_MAX, error.getMessage());

    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayed: ");
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // This is the only close signal this listener sends, and it goes out before the log line.
        this.callback.onFullAdClosed();
        Log.d("AppLovinMaxFullAds", "onAdHidden: ");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdLoadFailed: ");

        if (this.notifyOnError)
            this.callback.onAdFailed(AdProvider.FULL_ADS_APPLOVIN_MAX, error.getMessage());

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Logs which mediated network, placement and waterfall won, then signals that the ad is
        // ready.
        Log.d("AppLovinMaxFullAds",  "NewEngine getNewCacheFullPageAd medaition applovinMax " + ad.getNetworkName()
                + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement()
                + "  " + ad.getFormat() + "  " + ad.getWaterfall());
        this.callback.onFullAdLoaded();
    }
}
