/*
 * Loads and shows AdMob ads: one interstitial cached in loadedAd, one rewarded ad cached in
 * rewardedAd along with the listener that hears its reward, and medium-rectangle banners that are
 * not cached. Every request first applies the shared request configuration. showFullAd shows the
 * cached interstitial, or asks load to fetch one with show set; the load's success calls
 * showFullAd again, which then finds the cache filled. showRewardedAd empties its cache before
 * showing, so each rewarded ad is shown once.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.provider.AdProvider;
import callbacks.AdCallback;
import callbacks.RewardListener;
import config.AdConfigProvider;
import listener.FullAdCallback;

/**
 * AdMob full-screen ads: one cached interstitial and one cached rewarded ad, plus the AdMob rectangle banner.
 */
public final class FullScreenAdOwner {
    public static FullScreenAdOwner instance;

    public InterstitialAd loadedAd;
    public RewardedAd rewardedAd;
    /** Hears the reward of the cached rewarded ad. */
    public RewardListener rewardListener;

    public static FullScreenAdOwner getInstance(Activity activity) {
        if (instance == null) {
            // Only the first call also initializes AdMobManager with the given activity.
            instance = new FullScreenAdOwner();
            AdMobManager.getInstance(activity);
        }
        return instance;
    }

    public void getBannerRectangle(Activity activity, String screen, String adId, AdCallback callback) {
        // A null or empty id fails at once, without building a view.
        if (adId == null || adId.equals("")) {
            callback.onAdFailed(AdProvider.ADS_ADMOB, "Banner Id null");
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());
        try {
            adView.setAdListener(new AdMobBannerListener(activity, adView, screen, callback));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception exception) {
            callback.onAdFailed(AdProvider.ADS_ADMOB, exception.getMessage());
        }
    }

    /** Loads an interstitial into the cache; callback hears the outcome only when notify is set. */
    public void reload(Activity activity, String placement, String adUnitId, FullAdCallback callback, boolean notify) {
        // show is false, so a cached ad is kept and only reported as loaded, and only when notify
        // is set.
        load(activity, placement, adUnitId, callback, notify, false);
    }

    /** Shows the cached interstitial, or loads one and shows it once loaded. */
    public void showFullAd(Activity activity, String placement, String adUnitId, FullAdCallback callback) {
        InterstitialAd ad = loadedAd;
        if (ad == null) {
            load(activity, placement, adUnitId, callback, true, true);
            return;
        }
        // loadedAd stays set here; the listener receives this owner along with the placement,
        // callback and unit id.
        ad.setFullScreenContentCallback(new FullScreenAdListener(this, activity, placement, callback, adUnitId));
        ad.show(activity);
    }

    private void load(Activity activity, String placement, String adUnitId, FullAdCallback callback,
                      boolean notify, boolean show) {
        // A cached ad ends the call unless show is set. showFullAd passes show only when the cache
        // is empty, so every load that shows fetches a new ad.
        if (loadedAd != null && !show) {
            if (notify) {
                callback.onFullAdLoaded();
            }
            return;
        }
        MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Cached before the callbacks, so the showFullAd call below finds the ad and shows
                // it instead of loading again. With both flags set, the callback hears
                // onFullAdLoaded before the ad is shown.
                loadedAd = ad;
                if (notify) {
                    callback.onFullAdLoaded();
                }
                if (show) {
                    showFullAd(activity, placement, adUnitId, callback);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures are always logged but reach the callback only when notify is set.
                Log.d("AdMobAds", "interstitial onAdFailedToLoad: " + loadAdError.getMessage());
                if (notify) {
                    callback.onAdFailed(AdProvider.FULL_ADS_ADMOB, loadAdError.getMessage());
                }
            }
        });
    }

    /** Loads a rewarded ad into the cache; rewardListener will hear its reward. */
    public void loadRewardedAd(Activity activity, String adUnitId, RewardListener rewardListener, FullAdCallback callback) {
        // A cached ad is reported as loaded at once, and this call's rewardListener is not stored;
        // the listener from the load that filled the cache still hears the reward.
        if (rewardedAd != null) {
            callback.onFullAdLoaded();
            return;
        }
        MobileAds.setRequestConfiguration(AdConfigProvider.getRequestConfiguration());
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                FullScreenAdOwner.this.rewardListener = rewardListener;
                callback.onFullAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.onAdFailed(AdProvider.ADS_REWARDED_ADMOB, loadAdError.getMessage());
            }
        });
    }

    /** Shows the cached rewarded ad; false when none is cached. */
    public boolean showRewardedAd(Activity activity, FullAdCallback callback) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            return false;
        }
        // Emptied before showing, so a second call returns false until loadRewardedAd fills the
        // cache again.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onFullAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdFailed(AdProvider.ADS_REWARDED_ADMOB, adError.getMessage());
            }
        });
        // The reward goes to the listener stored when the ad loaded.
        ad.show(activity, new RewardedAdListener(rewardListener));
        return true;
    }
}
