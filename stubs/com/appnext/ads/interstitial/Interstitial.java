/*
 * Stand-in for the Appnext SDK's Interstitial. A load with a non-blank placement id completes on the main looper;
 * a blank id fails with "No Ads". showAd() reports the close on the main looper.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import standin.StandIn;

public class Interstitial {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdClicked onAdClicked;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.blank(placementId)) {
                onAdError.adError(AppnextError.NO_ADS);
                return;
            }
            loaded = true;
            onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        boolean wasLoaded = loaded;
        loaded = false;
        // Nothing is shown: the close is reported at once on the main looper, and the click
        // callback is never called, unlike the Appnext SDK, which reports these after the user
        // acts.
        StandIn.post(() -> {
            if (!wasLoaded) {
                onAdError.adError(AppnextError.NO_ADS);
            } else if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }
}
