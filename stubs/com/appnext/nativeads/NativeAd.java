/*
 * Stand-in for the Appnext SDK's NativeAd. A load with a non-blank placement id completes on the main looper with
 * a placeholder ad titled "Ad"; a blank id fails with "No Ads". Registering the ad's view reports an impression.
 */
package com.appnext.nativeads;

import android.content.Context;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

import standin.StandIn;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        StandIn.post(() -> {
            if (StandIn.blank(placementId)) {
                listener.onError(this, new AppnextError(AppnextError.NO_ADS));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this, AppnextAdCreativeType.STATIC);
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public void setNativeAdView(NativeAdView view) {
        StandIn.post(() -> listener.adImpression(this));
    }
}
