/*
 * Loads an app open ad through the Google Mobile Ads SDK and keeps it in the public ad field,
 * which AppOpenLoadCallback sets on success and the full-screen callback clears after dismissal or
 * a failed show.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import listener.FullAdCallback;
import ads.provider.AdProvider;
import config.AdConfigProvider;

public final class AppOpenAdManager {

    public static AppOpenAdManager instance;
    public AppOpenAd ad = null;


    public AppOpenAdManager(Context context) {
        MobileAds.initialize(context, new AdsInitListener());
    }

    public void loadAd(Activity activity, FullAdCallback listener, String adUnitId, boolean notifyOnLoad) {
        // A null or empty id is reported as a failure at once, even when notifyOnLoad is false.
        if (adUnitId == null || adUnitId.equals("")) {
            listener.onAdFailed(AdProvider.FULL_OPEN_ADS_ADMOB, "Id null");
            return;
        }
        String originalId = adUnitId.trim();

        // A loaded ad that has not been shown yet is kept
        if (ad != null) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenLoadCallback(this, notifyOnLoad, listener);
        AdRequest request = new AdRequest.Builder().build();

        // The shared request configuration is applied before every load request.
        MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());

        // Orientation is fixed to portrait; the result arrives later in AppOpenLoadCallback.
        AppOpenAd.load(activity, originalId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

}
