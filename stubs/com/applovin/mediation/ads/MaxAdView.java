/* Stand-in for the AppLovin MAX SDK's MaxAdView: a MAX banner, loaded on the main looper. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAd;
import android.graphics.Color;

import standin.StandIn;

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
        StandIn.post(() -> {
            if (StandIn.blank(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, StandIn.maxNoFill());
                return;
            }
            removeAllViews();
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            // A blue placeholder view takes the place of the ad creative the MAX SDK would render.
            addView(StandIn.placeholder(getContext(), Color.rgb(0x21, 0x96, 0xF3)), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onAdLoaded(StandIn.maxAd(adUnitId, "BANNER"));
        });
    }
}
