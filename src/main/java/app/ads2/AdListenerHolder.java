/*
 * Bridges the Mobile Ads callbacks of one interstitial to a SCAR event handler and an optional
 * load callback. The anonymous AdListener forwards each of its five events to handler, and on a
 * successful load it also tells callback, which the loader replaces on every load through
 * setCallback.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.scarad.AdLoadListener;

import app.scarcommon.ScarEventListener;

public final class AdListenerHolder {
    public AdListener adListener;
    public ScarEventListener handler;
    public AdLoadListener callback;

    public AdListenerHolder(final ScarInterstitialAdHandler adHandler) {
        adListener = new AdListener() {
            @Override
            public final void onAdClicked() {
                handler.onAdClicked();
            }

            @Override
            public final void onAdClosed() {
                handler.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load is passed on as the numeric error code plus the error's full
                // string form.
                handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
            }

            @Override
            public final void onAdLoaded() {
                handler.onAdLoaded();

                // The field is read once so the null check and the call use the same value; with
                // no callback set, only handler hears about the load.
                AdLoadListener loadListener = callback;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }

            @Override
            public final void onAdOpened() {
                handler.onAdOpened();
            }
        };

        // The listener reads handler only when an event fires, so assigning it after the listener
        // is built still reaches every event.
        handler = adHandler;
    }

    public final AdListener getAdListener() {
        return adListener;
    }

    public final void setCallback(AdLoadListener adLoadListener) {
        callback = adLoadListener;
    }
}
