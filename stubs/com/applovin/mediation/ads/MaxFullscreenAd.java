/*
 * Part of the AppLovin MAX stand-in: what MaxInterstitialAd and MaxAppOpenAd share. Loads complete on the main
 * looper (no fill for a blank id); showAd() reports displayed, then hidden, on the main looper.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.StandIn;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final String format;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.blank(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, StandIn.maxNoFill());
                return;
            }
            loadedAd = StandIn.maxAd(adUnitId, format);
            listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        StandIn.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, StandIn.maxNoFill());
                return;
            }
            listener.onAdDisplayed(ad);
            StandIn.post(() -> listener.onAdHidden(ad));
        });
    }
}
