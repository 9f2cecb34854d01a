/* Stand-in for the AppLovin MAX SDK's MaxAdView: a MAX banner, loaded on the main looper. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onAdLoadFailed(adUnitId, noFill());
                return;
            }
            removeAllViews();
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            addView(placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onAdLoaded(ad(adUnitId, "BANNER"));
        });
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
