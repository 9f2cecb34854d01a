/*
 * Forwards AppLovin MAX banner events to an AdCallback. A successful load hands the MaxAdView back
 * through onAdLoaded. Load and display failures are both reported as MAX failures with the error
 * message. Display and hide events are only logged, and click, expand and collapse events do
 * nothing.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import callbacks.AdCallback;
import ads.provider.AdProvider;

public final class AppLovinBannerListener implements MaxAdViewAdListener {

    public final AdCallback listener;
    public final MaxAdView adView;

    /**
     * The throws clause forces callers to catch or declare Exception, even though the body only
     * stores the two references.
     */
    public AppLovinBannerListener(MaxAdView adView, AdCallback listener) throws Exception {

        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

        Log.d("AppLovinMaxAdsListener", "onAdLoaded  " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  "
                + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());

        Log.d("AppLovinMaxAdsListener", "onAdLoaded: " + ad);
        // The callback receives the stored MaxAdView, not the MaxAd, so the caller can place the
        // view directly.
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("AppLovinMaxAdsListener", "onAdHidden: ");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("AppLovinMaxAdsListener", "onAdLoadFailed " + maxError.getMessage());
        // The failing ad unit id is not passed on; only the provider and message reach the
        // callback.
        listener.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, maxError.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayFailed " + maxError.getMessage());
        // A display failure reaches the callback exactly like a load failure, so the callback
        // cannot tell the two apart.
        listener.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, maxError.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
