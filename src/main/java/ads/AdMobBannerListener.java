/*
 * Relays AdMob banner events to an AdCallback and logs analytics events named by the ad unit id
 * with a fixed suffix appended. Building the listener logs the request event, so build one per
 * load request. A successful load hands the AdView to the callback, and a failed load reports the
 * SDK message. Clicks and impressions are only logged.
 */
package ads;

import android.content.Context;

import ads.provider.AdProvider;
import analytics.Analytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import callbacks.AdCallback;

public final class AdMobBannerListener extends AdListener {
    private final AdView adView;
    private final AdCallback callback;
    private final String adUnitId;
    private final Context context;

    public AdMobBannerListener(Context context, AdView adView, String adUnitId,
                               AdCallback callback) throws Exception {

        this.adView = adView;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.context = context;
         // The suffix is appended to the unit id with no separator, e.g. unit "abc" gives
         // "abcBANNER_ADS_REQUEST". It is logged when the listener is built, not when the ad
         // loads.
         Analytics.logEvent(context, adUnitId + "BANNER_ADS_REQUEST");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
           this.callback.onAdLoaded(this.adView);
    }
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
         Analytics.logEvent(context, adUnitId + "BANNER_ADS_CLICK");
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The SDK's message text, not a numeric code, follows "_WITH_CODE_" in the event name.
        Analytics.logEvent(context, adUnitId + "BANNER_ADS_FAILED_WITH_CODE_" + loadAdError.getMessage());
        this.callback.onAdFailed(AdProvider.ADS_ADMOB, loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Analytics.logEvent(context,adUnitId + "BANNER_ADS_IMPRESSION");
        // This second event has a fixed name, so it is logged on every impression whatever the ad
        // unit.
        Analytics.logEvent(context, "small_banner_testtttt");

    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

}
