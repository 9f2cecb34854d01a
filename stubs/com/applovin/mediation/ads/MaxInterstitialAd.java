/* Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: a MAX interstitial (see MaxFullscreenAd). */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity context) {
        super(adUnitId, "INTER");
    }
}
