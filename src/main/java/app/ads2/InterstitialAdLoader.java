/*
 * Loads and shows a single interstitial ad. The constructor creates the InterstitialAd for the
 * context and ad unit id held by the base class, and wraps the event handler in an
 * AdListenerHolder. loadAd builds the request and calls doLoad, which wires the listener and
 * callback before loading. show displays the ad only once it has loaded and otherwise reports a
 * not-loaded error.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.scarad.AdLoadListener;
import app.scarad.AdConfig;

import app.scarquery.AdInfoProvider;

import app.scarcommon.AdErrorHandler;
import app.scarcommon.AdErrorFactory;

public final class InterstitialAdLoader extends BaseAdLoader {
    public InterstitialAd interstitial;
    public AdListenerHolder listenerHolder;

    public InterstitialAdLoader(final Context context, final AdInfoProvider adInfoProvider, final AdConfig adConfig,
                                final AdErrorHandler errorHandler,
                                final ScarInterstitialAdHandler eventListener) {
        super(context, adConfig, adInfoProvider, errorHandler);

        // Uses the fields set by super, so the super call must come first.
        interstitial = new InterstitialAd(this.context);
        interstitial.setAdUnitId(this.adConfig.getAdUnitId());
        listenerHolder = new AdListenerHolder(eventListener);
    }

    @Override
    public final void show(Activity activity) {
        if (interstitial.isLoaded()) {
            interstitial.show();

            return;
        }

        // Calling show before the load completes, or after a failed load, ends here without
        // showing anything.
        errorHandler.handleError(AdErrorFactory.adNotLoaded(adConfig));
    }

    @Override
    public final void doLoad(AdRequest adRequest, AdLoadListener adLoadListener) {
        // Listener and callback are set before loadAd so the loaded event of this request reaches
        // the new callback; each load replaces the previous callback.
        interstitial.setAdListener(listenerHolder.getAdListener());
        listenerHolder.setCallback(adLoadListener);

        interstitial.loadAd(adRequest);
    }
}
