/*
 * Turns an Appnext native ad load into a rectangle view: the ad is bound into an inflated
 * NativeAdView, wrapped in a new LinearLayout and handed to the callback, while load errors are
 * reported under the Appnext provider. Impression and click events only reach the superclass.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdView;
import com.game.freerun.R;

import callbacks.AdCallback;
import ads.provider.AdProvider;

public final class AppnextNativeRectangleListener extends NativeAdListener {
    public final AppNextAdsUtils owner;
    public final AdCallback callback;
    public final Activity activity;

    public AppnextNativeRectangleListener(AppNextAdsUtils owner, Activity activity, AdCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void adImpression(NativeAd ad) {
        super.adImpression(ad);

    }

    @Override
    public void onAdClicked(NativeAd ad) {
        super.onAdClicked(ad);
    }

    @Override
    public void onAdLoaded(NativeAd ad, AppnextAdCreativeType appnextAdCreativeType) {
        super.onAdLoaded(ad, appnextAdCreativeType);
        // A missing ad or missing title is treated as a failure, so this path never delivers an
        // empty layout.
        if (ad != null && ad.getAdTitle() != null) {
            final ViewGroup container = new LinearLayout(activity);
            // Inflating with attachToRoot false uses the container only for layout parameters; the
            // view is added after binding.
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_appnext_native_rectangle, container, false);
            AppNextAdsUtils.bindNativeAd(activity, ad, nativeAdView);
            container.addView(nativeAdView);
            if (callback != null) {
                callback.onAdLoaded(container);
            }
        } else {
            callback.onAdFailed(AdProvider.ADS_APPNEXT, "Tittle null");
        }
    }

    @Override
    public void onError(NativeAd ad, AppnextError error) {
        super.onError(ad, error);
        // Errors are dropped when no callback was given.
        if (callback != null) {
            callback.onAdFailed(AdProvider.ADS_APPNEXT, error.getErrorMessage());
        }
    }
}
