/* Stand-in for the Google Mobile Ads SDK's legacy InterstitialAd (pre-20.0 API): a load with a non-blank ad unit
   id completes on the main looper, a blank one fails with no fill; show() reports opened, then closed. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandIn;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandIn.post(() -> {
            if (StandIn.blank(adUnitId)) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            } else {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // An interstitial is shown once.
        loaded = false;
        StandIn.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
