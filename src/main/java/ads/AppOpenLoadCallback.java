/*
 * Receives the result of an app open ad load: success stores the ad on the manager, and the
 * listener hears of success or failure only when notifyOnLoad was set.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import listener.FullAdCallback;
import ads.provider.AdProvider;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final boolean notifyOnLoad;
    public final FullAdCallback listener;
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager, boolean notifyOnLoad, FullAdCallback listener) {
        this.manager = manager;
        this.notifyOnLoad = notifyOnLoad;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The reload after a dismissal passes false, so its failure stays silent.
        if (notifyOnLoad) {
            listener.onAdFailed(AdProvider.FULL_OPEN_ADS_ADMOB, loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        // The ad is stored even when the load is silent.
        manager.ad = ad;
        if (notifyOnLoad) {
            listener.onFullAdLoaded();
        }
    }
}
