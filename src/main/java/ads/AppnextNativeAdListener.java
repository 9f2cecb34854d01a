/*
 * Turns Appnext native ad results into a view for an AdCallback. When the ad and its title are
 * non-null, it inflates a large native layout, lets AppNextAdsUtils fill it, wraps it in a new
 * LinearLayout and passes that wrapper on. A null ad or title, or an SDK error, is reported as a
 * failure. Impressions and clicks only call the base class.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.provider.AdProvider;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdView;
import com.game.freerun.R;
import callbacks.AdCallback;

public final class AppnextNativeAdListener extends NativeAdListener {
    private final Activity activity;
    private final AdCallback callback;
private final AppNextAdsUtils controller;

    public AppnextNativeAdListener(AppNextAdsUtils controller, Activity activity, AdCallback callback) {

        this.controller=controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void adImpression(NativeAd ad) {
        super.adImpression(ad);


    }

    @Override
    public final void onAdClicked(NativeAd ad) {
        super.onAdClicked(ad);


    }

    @Override
    public final void onAdLoaded(NativeAd ad, AppnextAdCreativeType appnextAdCreativeType) {
        super.onAdLoaded(ad, appnextAdCreativeType);

        // A missing title counts as a failed load even though the SDK reported success.
        if (ad == null || ad.getAdTitle() == null) {
            this.callback.onAdFailed(AdProvider.ADS_APPNEXT, "Tittle null");
        } else {

            LinearLayout contentLayout=new LinearLayout(this.activity);
            // Inflated against the wrapper with attachToRoot false, so the wrapper's layout params
            // apply. The view is added to the wrapper only after it is populated.
            NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_appnext_native_large,contentLayout, false);


            this.controller.populateView(this.activity, ad, adView);
            contentLayout.addView(adView);
            // With a null callback the view is still built and added to the wrapper, but never
            // delivered.
            if (this.callback != null)
                this.callback.onAdLoaded(contentLayout);
        }
    }

    @Override
    public final void onError(NativeAd ad, AppnextError error) {
        super.onError(ad, error);
        // The Appnext error message is passed on as the failure text.
        if (this.callback != null)
            this.callback.onAdFailed(AdProvider.ADS_APPNEXT, error.getErrorMessage());
    }
}
