/*
 * Takes AppLovin MAX native ad results and keeps the holder's ad slot pointing at the latest
 * loaded ad. Each success destroys the held ad through the holder's loader, stores the new one and
 * passes the rendered view to the AdCallback. Failures forward the error message. The holder is
 * shared state, so its loader must be non-null whenever an earlier ad is held.
 */
package ads;

import android.util.Log;

import ads.provider.AdProvider;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import callbacks.AdCallback;

public final class ApplovinNativeAdListener extends MaxNativeAdListener {
    private final AdCallback callback;
    private final NativeAdHolder nativeAdHolder;

    public ApplovinNativeAdListener(NativeAdHolder nativeAdHolder, AdCallback callback) {
        this.nativeAdHolder = nativeAdHolder;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d("AppLovinMax",  "NewEngine showNativeRectangleAds mediation ApplovinMax " + ad.getNetworkName()
                + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement()
                + "  " + ad.getFormat() + "  " + ad.getWaterfall());

        // Release the previously loaded ad before keeping the new one
        if (this.nativeAdHolder.ad != null) {
            this.nativeAdHolder.loader.destroy(this.nativeAdHolder.ad);
        }
        // The new ad is stored only after the old one is destroyed, so the holder keeps at most
        // one live ad.
        this.nativeAdHolder.ad = ad;
        this.callback.onAdLoaded(nativeAdView);
    }

    @Override
    public final void onNativeAdLoadFailed(String placement, MaxError error) {
        Log.d("AppLovinMax",  "NewEngine showNativeRectangleAds mediation ApplovinMax " + error.getMessage());
        // Only the error message is forwarded, tagged as an AppLovin MAX failure.
        this.callback.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }
}
