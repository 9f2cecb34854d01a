package adapter;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

/**
 * Collects the GMA signals (query strings) for interstitial and rewarded ad units.
 */
public interface SignalsSource {
    void collectSignals(Context context, String[] interstitialAdUnits, String[] rewardedAdUnits, SignalsHandler signalsHandler);
}
