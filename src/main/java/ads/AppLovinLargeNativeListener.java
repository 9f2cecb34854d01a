/*
 * Receives AppLovin MAX results for the large native layout and keeps at most one loaded ad in the
 * shared NativeAdHolder. On load, it destroys the ad the holder already had through the holder's
 * loader, stores the new ad, and passes the rendered view to the callback. On failure, it forwards
 * the MAX error message.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import callbacks.AdCallback;
import ads.provider.AdProvider;

public final class AppLovinLargeNativeListener extends MaxNativeAdListener {

    public final AdCallback callback;
    public final NativeAdHolder holder;

    public AppLovinLargeNativeListener(NativeAdHolder holder, AdCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {


        Log.d("AppLovinMax","NewEngine showAppLovinNativeLarge mediation ApplovinMax "+ad.getNetworkName()+" "+
                ad.getNetworkPlacement()+"  "+ad.getPlacement()+"  "+ad.getFormat()+"  "+ad.getWaterfall());
        MaxAd existingAd = holder.ad;
        // On the first load holder.ad is null and nothing is destroyed. After that, the previous
        // ad is destroyed before its reference is overwritten.
        if (existingAd != null) {
            holder.loader.destroy(existingAd);

        }
        holder.ad = ad;
        // The caller gets the rendered MaxNativeAdView; the MaxAd itself stays only in the holder.
        callback.onAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("AppLovinMax","NewEngine showAppLovinNativeLarge mediation ApplovinMax "+
                maxError.getMessage());
        // Failure carries only the MAX provider and message. The ad unit id is dropped.
        callback.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, maxError.getMessage());

    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void onNativeAdClicked(MaxAd maxAd) {

    }
}
