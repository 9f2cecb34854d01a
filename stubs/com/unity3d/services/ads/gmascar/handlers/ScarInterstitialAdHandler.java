/* Stand-in for the Unity Ads SDK's ScarInterstitialAdHandler: hears the events of one GMA (SCAR) interstitial
   and logs each; the real one forwards them to the Unity Ads web layer. */
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

import app.scarcommon.ScarEventListener;

public class ScarInterstitialAdHandler implements ScarEventListener {
    private static final String TAG = "ScarInterstitialAdHandler";

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode, String errorMessage) {
        Log.d(TAG, "onAdFailedToLoad " + errorCode + " " + errorMessage);
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.d(TAG, "onAdOpened");
    }
}
