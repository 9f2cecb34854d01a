/*
 * Handles AppLovin MAX native results for the medium layout, sharing one NativeAdHolder with
 * whoever loads it. A successful load replaces the held ad, destroying the old one through the
 * holder's loader first, then gives the rendered view to the callback. A failure passes only the
 * MAX message onward.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import callbacks.AdCallback;
import ads.provider.AdProvider;

public final class AppLovinMediumNativeListener extends MaxNativeAdListener {
    public final AdCallback callback;
    public final NativeAdHolder holder;
    public AppLovinMediumNativeListener(NativeAdHolder holder, AdCallback callback){
        this.holder = holder;
        this.callback = callback;
    }


    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {

        Log.d("AppLovinMax","NewEngine showAppLovinNativeMedium mediation ApplovinMax "+ad.getNetworkName()+" "+
                ad.getNetworkPlacement()+"  "+ad.getPlacement()+"  "+ad.getFormat()+"  "+ad.getWaterfall());

        // The holder keeps one live ad. The old one is destroyed through the same loader before
        // replacement, and this step is skipped when holder.ad is still null.
        MaxAd existingAd = holder.ad;
        if (existingAd != null) {
            holder.loader.destroy(existingAd);
        }

        holder.ad = ad;
        // Only the view is handed to the callback; the MaxAd is kept in holder.ad.
        callback.onAdLoaded(nativeAdView);

    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("AppLovinMax","NewEngine showAppLovinNativeMedium mediation ApplovinMax "+
                maxError.getMessage());
        // The ad unit id is not forwarded, only the provider and message.
        callback.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, maxError.getMessage());

    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void onNativeAdClicked(MaxAd maxAd) {

    }
}
