/*
 * Requests AppLovin ads and keeps one MAX interstitial and the latest app-open ad in a shared
 * instance. loadFullAd reuses the cached interstitial when it is ready; otherwise it creates,
 * caches and loads a new one. When that load is meant to be shown, the callback is wrapped so the
 * ad shows itself once loaded. showFullAd installs the plain callback, empties the cache and
 * shows. Banner requests keep no state and report the loaded view itself.
 */
package ads;

import android.app.Activity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import ads.provider.AdProvider;
import callbacks.AdCallback;
import handler.AdHandler;
import listener.FullAdCallback;

/** AppLovin: the MAX banner, interstitial and app-open ad, and the AppLovin rectangle banner. */
public final class ApplovinAdOwner {
    public static ApplovinAdOwner instance;

    public MaxInterstitialAd interstitial;
    public MaxAppOpenAd appOpenAd;

    public static ApplovinAdOwner getInstance(Activity activity) {
        if (instance == null) {
            instance = new ApplovinAdOwner();
        }
        return instance;
    }

    /** The AppLovin SDK's own rectangle banner, served from the SDK key, so it takes no ad id. */
    public void getBannerRectangle(Activity activity, AdCallback callback) {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.MREC, activity);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // The loaded view itself is the ad passed to the caller.
                callback.onAdLoaded(adView);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                callback.onAdFailed(AdProvider.ADS_APPLOVIN, "AppLovin error " + errorCode);
            }
        });
        adView.loadNextAd();
    }

    public void getBanner(Activity activity, String adId, AdCallback callback) {
        MaxAdView adView = new MaxAdView(adId, activity);
        // If the listener cannot be attached, the failure goes to the callback and no load starts.
        try {
            adView.setListener(new AppLovinBannerListener(adView, callback));
        } catch (Exception exception) {
            callback.onAdFailed(AdProvider.ADS_APPLOVIN_MAX, exception.getMessage());
            return;
        }
        adView.loadAd();
    }

    /** Loads a MAX interstitial into the cache, or (show) shows the cached one or shows a new one once loaded. */
    public void loadFullAd(Activity activity, String adId, FullAdCallback callback, boolean show) {
        MaxInterstitialAd cached = interstitial;
        // Only a ready ad counts; a cached ad that is still loading is replaced by a new request
        // below.
        if (cached != null && cached.isReady()) {
            if (show) {
                showFullAd(cached, callback);
            } else {
                callback.onFullAdLoaded();
            }
            return;
        }
        MaxInterstitialAd ad = new MaxInterstitialAd(adId, activity);
        // When show is set, the callback is wrapped so that a successful load also shows the ad
        // through showFullAd.
        FullAdCallback loadCallback = !show ? callback : new AdHandler.AppOpenCallback(callback) {
            @Override
            public void onFullAdLoaded() {
                super.onFullAdLoaded();
                showFullAd(ad, callback);
            }
        };
        try {
            ad.setListener(new ApplovinFullAdListener(ad, loadCallback, true));
        } catch (Exception exception) {
            callback.onAdFailed(AdProvider.FULL_ADS_APPLOVIN_MAX, exception.getMessage());
            return;
        }
        // Cached only after the listener was set, so a failed setup leaves the previous cache
        // untouched.
        interstitial = ad;
        ad.loadAd();
    }

    private void showFullAd(MaxInterstitialAd ad, FullAdCallback callback) {
        try {
            // Replaces the load-time listener, so the wrapper that shows on load is no longer
            // attached and show events reach the caller's callback.
            ad.setListener(new ApplovinFullAdListener(ad, callback, true));
        } catch (Exception exception) {
            callback.onAdFailed(AdProvider.FULL_ADS_APPLOVIN_MAX, exception.getMessage());
            return;
        }
        // Emptied before showing, so the next loadFullAd requests a fresh ad.
        interstitial = null;
        ad.showAd();
    }

    public void loadAppOpenAd(Activity activity, AppOpenAdManager manager, String adId, AdHandler.AppOpenCallback callback) {
        MaxAppOpenAd ad = new MaxAppOpenAd(adId, activity);
        ad.setListener(new AppOpenAdListener(manager, callback, activity, adId));
        // Kept before loading; each call replaces the previous app-open ad.
        appOpenAd = ad;
        ad.loadAd();
    }
}
