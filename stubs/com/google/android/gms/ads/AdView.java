/*
 * Stand-in for the Google Mobile Ads SDK's AdView: a banner. A load with a non-blank ad unit id completes on the
 * main looper with a plain placeholder ad (a solid-colour view with the word "Ad"); a blank id fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = new AdSize(320, 50);
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandIn.post(() -> {
            if (StandIn.blank(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                            "com.google.android.gms.ads"));
                }
                return;
            }
            TextView ad = StandIn.placeholder(getContext(), Color.rgb(0x4C, 0xAF, 0x50));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }
}
