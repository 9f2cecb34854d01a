/* Stand-in for the Unity Ads SDK's SignalsHandler: receives the collected GMA signals (or the failure) and logs
   them; the real one hands them to the Unity Ads web layer. */
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class SignalsHandler {
    private static final String TAG = "SignalsHandler";

    public void onSignalsCollected(String signals) {
        Log.d(TAG, "onSignalsCollected " + signals);
    }

    public void onSignalsCollectionFailed(String errorMessage) {
        Log.d(TAG, "onSignalsCollectionFailed " + errorMessage);
    }
}
