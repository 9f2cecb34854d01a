/*
 * Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: loads MAX native ads rendered in the SDK's template.
 * A load completes on the main looper with a placeholder view, or fails with no fill for a blank id.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import android.graphics.Color;

import standin.StandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.blank(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, StandIn.maxNoFill());
                return;
            }
            MaxNativeAdView view = new MaxNativeAdView(context);
            int height = Math.round(250 * context.getResources().getDisplayMetrics().density);
            view.addView(StandIn.placeholder(context, Color.rgb(0x21, 0x96, 0xF3)),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            listener.onNativeAdLoaded(view, StandIn.maxAd(adUnitId, "NATIVE"));
        });
    }

    public void destroy(MaxAd ad) {
    }
}
