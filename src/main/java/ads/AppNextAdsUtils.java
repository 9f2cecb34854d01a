/*
 * Loads and shows Appnext interstitials and native ads. One shared instance keeps at most one
 * interstitial in its field: reloadAd stores each new ad there before loading it. showFullAd shows
 * that ad if it has loaded, or starts a load that shows the ad when it arrives. Native requests
 * pass their result to listener classes, which inflate the layout and call bindNativeAd to fill
 * it.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.game.freerun.R;

import ads.provider.AdProvider;
import callbacks.AdCallback;
import handler.AdHandler;
import listener.FullAdCallback;

/** Appnext: the interstitial, and natives rendered in the ad_appnext_native_* layouts. */
public final class AppNextAdsUtils {
    public static AppNextAdsUtils instance;

    public Interstitial interstitial;

    /**
     * Created on the first call and shared by every later call.
     */
    public static AppNextAdsUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppNextAdsUtils();
        }
        return instance;
    }

    /** A native ad in the rectangle layout. */
    public void getBannerRectangle(Activity activity, String adId, AdCallback callback) {
        NativeAd nativeAd = new NativeAd(activity, adId);
        nativeAd.setAdListener(new AppnextNativeRectangleListener(this, activity, callback));
        nativeAd.loadAd(new NativeAdRequest());
    }

    public void loadNativeLarge(Activity activity, String adId, AdCallback callback) {
        NativeAd nativeAd = new NativeAd(activity, adId);
        nativeAd.setAdListener(new AppnextNativeAdListener(this, activity, callback));
        nativeAd.loadAd(new NativeAdRequest());
    }

    public void populateView(Activity activity, NativeAd ad, NativeAdView view) {
        bindNativeAd(activity, ad, view);
    }

    public static void bindNativeAd(Activity activity, NativeAd ad, NativeAdView view) {
        TextView title = view.findViewById(R.id.appnext_title);
        title.setText(ad.getAdTitle());
        ad.setNativeAdView(view);
    }

    /**
     * Loads an interstitial. Errors reach listener only when notify is set; isShown shows the ad as soon as it
     * has loaded, otherwise it stays cached.
     */
    public void reloadAd(Context context, String adId, FullAdCallback listener, boolean notify, boolean isShown) {
        Interstitial ad = new Interstitial(context, adId);
        // With isShown, the listener is wrapped so that a finished load also clears the cache and
        // shows the ad. Without it, the loaded ad waits in the field for showFullAd.
        FullAdCallback loadListener = !isShown ? listener : new AdHandler.AppOpenCallback(listener) {
            @Override
            public void onFullAdLoaded() {
                super.onFullAdLoaded();
                interstitial = null;
                ad.showAd();
            }
        };
        ad.setOnAdLoadedCallback(new AppnextLoadedListener(loadListener));
        ad.setOnAdErrorCallback(new AppnextErrorListener(notify, listener));
        ad.setOnAdClosedCallback(new AppnextClosedListener(this, isShown, context, adId, listener));
        ad.setOnAdClickedCallback(new AppnextClickedListener());
        // Stored before loadAd. A showFullAd call during the load finds this ad, sees it is not
        // loaded yet, and starts another load that replaces this field.
        interstitial = ad;
        ad.loadAd();
    }

    /** Shows the cached interstitial, or loads one and shows it once loaded. */
    public void showFullAd(Activity activity, String adId, FullAdCallback listener) {
        Interstitial ad = interstitial;
        if (ad == null || !ad.isAdLoaded()) {
            reloadAd(activity, adId, listener, true, true);
            return;
        }
        // The callbacks are replaced before showing: errors now always reach this listener, and
        // the closed listener gets isShown false.
        ad.setOnAdErrorCallback(new AppnextErrorListener(true, listener));
        ad.setOnAdClosedCallback(new AppnextClosedListener(this, false, activity, adId, listener));
        // Cleared before showAd, so the next showFullAd loads a fresh ad instead of reusing this
        // one.
        interstitial = null;
        ad.showAd();
    }
}
