/*
 * Requests a Facebook Audience Network banner of height 250 and reports it through an AdCallback;
 * one lazily created instance serves all callers.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ads.provider.AdProvider;
import callbacks.AdCallback;

/** Facebook Audience Network rectangle banner. */
public final class FacebookAdOwner {
    public static FacebookAdOwner instance;

    public static FacebookAdOwner getInstance() {
        if (instance == null) {
            instance = new FacebookAdOwner();
        }
        return instance;
    }

    /**
     * Each call builds a new view; nothing is cached between requests.
     */
    public void getBannerRectangle(Activity activity, String adId, AdCallback callback) {
        AdView adView = new AdView(activity, adId, AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                callback.onAdFailed(AdProvider.ADS_FACEBOOK, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The AdView itself is passed on as the loaded ad.
                callback.onAdLoaded(adView);
            }

            // Clicks and impressions are not passed on to the callback.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
}
