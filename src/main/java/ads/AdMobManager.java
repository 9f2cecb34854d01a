/*
 * Wraps Google Mobile Ads setup and banner loading. Getting the instance through getInstance
 * starts SDK initialization with a listener that ignores the result. Both static loaders build an
 * anchored adaptive banner sized to the screen width in dp, apply the shared request
 * configuration, attach an AdMobBannerListener carrying the placement and callback, and start the
 * load. A null or empty unit id, or an exception while loading, is reported to the callback as an
 * AdMob failure. The collapsible loader differs only in the network extras it adds to the request.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import callbacks.AdCallback;
import config.AdConfigProvider;
import ads.provider.AdProvider;

public final class AdMobManager {

    public AdMobManager(Context context) {
        // Initialization starts each time this constructor runs; getInstance limits that to its
        // first call.
        MobileAds.initialize(context, new InitListener());
    }

    /**
     * The completion status is discarded, and the loaders below do not wait for initialization to
     * finish.
     */
    public static final class InitListener implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    }

    public static void loadBanner(Activity context, String placement, String adUnitId, AdCallback callback) {

        AdProvider provider = AdProvider.ADS_ADMOB;
        // A null or empty id skips building the view and reports "Banner Id null" to the callback
        // instead.
        if (adUnitId != null && !adUnitId.equals("")) {

            AdView adView = new AdView(context);
            adView.setAdUnitId(adUnitId);

            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Adaptive sizes take the width in dp, truncated: a 1080 px wide screen at density
            // 2.75 gives 392.7, so 392.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The global request configuration is reapplied before every load, so the next banner
            // picks up the current value from AdConfigProvider.
            MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());

            try {

                // The listener is attached before loadAd so it sees the load result. An exception
                // from either call becomes a failure callback carrying the exception's message.
                adView.setAdListener(new AdMobBannerListener(context, adView, placement, callback));
                adView.loadAd(adRequest);

            } catch (Exception exception) {
                callback.onAdFailed(provider, exception.getMessage());

                exception.printStackTrace();
            }
        } else {
            callback.onAdFailed(provider, "Banner Id null");
        }
    }


    public static void loadCollapsibleBanner(Activity context, String placement, String adUnitId, AdCallback callback) {

        AdProvider provider = AdProvider.ADS_ADMOB;
        if (adUnitId != null && !adUnitId.equals("")) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(adUnitId);


            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            adView.setAdSize(adSize);



            Bundle extras = new Bundle();
            // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored
            // at the bottom.
            extras.putString("collapsible", "bottom");

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

            MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());

            try {

                adView.setAdListener(new AdMobBannerListener(context, adView, placement, callback));
                adView.loadAd(adRequest);

            } catch (Exception exception) {

                callback.onAdFailed(provider, exception.getMessage());
                exception.printStackTrace();

            }
        } else {
            callback.onAdFailed(provider, "Banner Id null");
        }


    }


    public static AdMobManager instance;

    /**
     * Creates the instance lazily under the class lock. Later calls return the same object and
     * ignore their context argument.
     */
    public static AdMobManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdMobManager.class) {
                if (instance == null) {
                    instance = new AdMobManager(context);
                }
            }
        }
        return instance;
    }
}
