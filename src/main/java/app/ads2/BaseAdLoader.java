/*
 * Shared load step for the ad loaders. loadAd wraps the provider's query info and the config's ad
 * string in an AdInfo, builds an AdRequest from it and passes that request with the listener to
 * the subclass's doLoad. Without an AdInfoProvider it reports an ad-info-missing error for the
 * config and returns, so doLoad is not called and the listener gets nothing.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import app.scarad.AdLoader;
import app.scarad.AdLoadListener;
import app.scarad.AdConfig;

import app.scarquery.AdInfoProvider;

import app.scarcommon.AdErrorHandler;
import app.scarcommon.AdErrorFactory;

public abstract class BaseAdLoader implements AdLoader {
    public AdConfig adConfig;
    public AdErrorHandler errorHandler;
    public AdInfoProvider adInfoProvider;
    public Context context;

    public BaseAdLoader(final Context context, final AdConfig adConfig, final AdInfoProvider adInfoProvider,
                        final AdErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.adInfoProvider = adInfoProvider;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(AdLoadListener adLoadListener) {
        if (adInfoProvider == null) {
            errorHandler.handleError(AdErrorFactory.adInfoMissing(adConfig));

            return;
        }

        AdInfo adInfo = new AdInfo(adInfoProvider.getQueryInfo(), adConfig.getAdString());

        AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

        doLoad(adRequest, adLoadListener);
    }

    /**
     * Called only from loadAd, after the request is built; subclasses start the real load here.
     */
    public abstract void doLoad(AdRequest adRequest, AdLoadListener adLoadListener);
}
