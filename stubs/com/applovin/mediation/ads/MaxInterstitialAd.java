/*
 * Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: a MAX interstitial. Loads complete on the main looper;
 * showAd() reports displayed, then hidden, on the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onAdLoadFailed(adUnitId, noFill());
                return;
            }
            loadedAd = ad(adUnitId, "INTER");
            listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, noFill());
                return;
            }
            listener.onAdDisplayed(ad);
            handler.post(() -> listener.onAdHidden(ad));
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
}
