/*
 * Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: loads MAX native ads rendered in the SDK's template.
 * A load completes on the main looper with a placeholder view, or fails with no fill for a blank id.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, noFill());
                return;
            }
            MaxNativeAdView view = new MaxNativeAdView(context);
            int height = Math.round(250 * context.getResources().getDisplayMetrics().density);
            view.addView(placeholder(context),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            listener.onNativeAdLoaded(view, ad(adUnitId, "NATIVE"));
        });
    }

    public void destroy(MaxAd ad) {
    }

    private static MaxAd ad(String adUnitId, String format) {
        return new MaxAd() {
            public String getNetworkName() { return "AppLovin"; }
            public String getNetworkPlacement() { return adUnitId; }
            public String getPlacement() { return null; }
            public String getFormat() { return format; }
            public String getWaterfall() { return "default"; }
        };
    }

    private static MaxError noFill() {
        return new MaxError() {
            public String getMessage() { return "No Fill"; }
        };
    }

    private static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        return ad;
    }
}
