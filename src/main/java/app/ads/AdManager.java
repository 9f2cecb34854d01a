/*
 * Lazily creates one shared engine that reads each slot's provider lists from Slave and dispatches
 * each entry by provider_id to the matching network owner. Every load goes through provider(),
 * which yields the entry at the counter's step, or null past the list end or for a purchaser.
 * Banners retry inside this class by bumping the counter and recursing; natives, full, rewarded
 * and app-open ads hand the counter to slot listeners that re-enter the public load methods. Full
 * ads are either cached or shown; the launch and show paths call the close listener when no
 * provider is left. App-open ads are loaded into AppOpenAdManager or ApplovinAdOwner and shown by
 * watchForeground when the whole app returns from the background.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.game.freerun.R;

import java.util.List;

import ads.AdMobManager;
import ads.AppNextAdsUtils;
import ads.AppOpenAdManager;
import ads.AppOpenFullScreenCallback;
import ads.AppRateUpdater;
import ads.ApplovinAdOwner;
import ads.DismissDialogListener;
import ads.FullScreenAdOwner;
import ads.InHouseAdController;
import ads.NativeAdCache;
import ads.provider.AdProvider;
import ads.provider.AdsHelper;
import ads.provider.CacheCounter;
import banner.BannerListener;
import callback.FullAdCallbackAdapter;
import callbacks.AdCallback;
import callbacks.RewardListener;
import engine.app.inapp.BillingListActivityNew;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import handler.AdHandler;
import listener.AdClosedListener;
import listener.CompletionCallback;
import listener.FullAdCallback;
import prefs.AdPreferences;

/**
 * The ads engine. Each slot walks its provider list in Slave (provider_id, ad_id), one provider per CacheCounter
 * step; the slot's listener moves the counter on after a failure and asks again. A chain stops at the end of its
 * list. Users who purchased get no ads.
 */
public final class AdManager {
    /**
     * Set by getInstance on first use; navigationCallback and the app-open listener and id live on
     * this object, so callers must share it to see them.
     */
    public static AdManager instance;

    /**
     * onActivityDestroyed clears both containers to null together.
     */
    public AdContainerLayout bannerContainer;
    public AdContainerLayout fallbackBannerContainer;
    public AppRateUpdater rateUpdater;

    /** Told when the navigation full ad is cached. */
    private callbacks.CompletionCallback navigationCallback;
    /**
     * Listener and ad id of the last app-open load, used when the AdMob ad it fills is shown (a MAX app-open ad's
     * close reloads through AdMob with the MAX listener and id).
     */
    private FullAdCallback appOpenListener;
    private String appOpenAdId;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** The provider at the counter's step; none past the end of the list, or for a user who purchased. */
    private static AdsProviders provider(Activity activity, List<AdsProviders> providers, CacheCounter counter) {
        // Example with three providers: counts 0, 1 and 2 return entries 0 to 2, and count 3
        // returns null. The purchase check runs at every step, so a purchase made mid-chain ends
        // it at the next step.
        return counter.count < providers.size() && !Slave.hasPurchased(activity) ? providers.get(counter.count) : null;
    }

    // region statics

    public static void onActivityDestroyed() {
        // Static and does nothing before the first getInstance call.
        if (instance != null) {
            instance.bannerContainer = null;
            instance.fallbackBannerContainer = null;
        }
    }

    /** The user leaves for the promoted game on purpose, so no app-open ad on return. */
    public static void onOpenGameLink() {
        // showAppOpenAd reads this flag, skips one show when it is false, and then sets it back to
        // true.
        AdPreferences.showOpenAds = false;
    }

    public static void addNativeView(AdManager adManager, ViewGroup container, View nativeView) {
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that still has one, so the view is detached first.
        if (nativeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeView.getParent()).removeView(nativeView);
        }
        // Clearing first keeps exactly one native in the container, and it is made visible in case
        // it was hidden earlier.
        container.removeAllViews();
        container.addView(nativeView);
        container.setVisibility(View.VISIBLE);
    }

    /** The launch ad flow is over: the close listener continues. */
    public static void continueAfterAds(AdManager adManager, Activity activity, AdClosedListener closeListener) {
        Log.d("AHandler", "NewEngine continueAfterAds " + closeListener);
        // A null listener ends the flow silently, with nothing to continue.
        if (closeListener != null) {
            closeListener.onFullAdClosed();
        }
    }

    public static void showRatePrompt(Activity activity) {
        AppRateUpdater.showRate(false, activity);
    }

    /** Offers the store's remove-ads purchase; buying opens the store page. */
    public static void showRemoveAdsPrompt(Activity activity, String pageId) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ads_remove_ads_title)
                .setMessage(R.string.ads_remove_ads_message)
                .setPositiveButton(R.string.ads_remove_ads_buy, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, BillingListActivityNew.class);
                    intent.putExtra("Billing_PageId", pageId);
                    // FromSplash is a String extra holding "false", not a boolean, so it must be
                    // read with getStringExtra.
                    intent.putExtra("FromSplash", "false");
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.ads_cancel, new DismissDialogListener())
                .show();
    }

    // endregion

    public void showExitDialog(DrawerLayout drawerLayout, Activity activity) {
        // The drawer closes before the dialog opens; yes calls finishAffinity, which finishes this
        // activity and the ones below it in the same task.
        drawerLayout.closeDrawers();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ads_exit_title)
                .setMessage(R.string.ads_exit_message)
                .setPositiveButton(R.string.ads_exit_yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.ads_cancel, new DismissDialogListener())
                .show();
    }

    // region banners

    public View getBanner(Activity activity, String page, BannerListener listener) {
        // Same result as getBannerAd.
        return getBannerAd(activity, page, listener);
    }

    /** A slot into which the page banner lands; listener (may be null) hears loaded, or failed once every provider failed. */
    public View getBannerAd(Activity activity, String page, BannerListener listener) {
        // The empty slot is returned at once and filled later when a provider loads, so the caller
        // must add it to a layout itself. A new counter per call always starts from the first
        // banner provider.
        LinearLayout slot = new LinearLayout(activity);
        loadBanner(activity, page, new CacheCounter(), slot, listener);
        return slot;
    }

    /**
     * Example with [Admob_Banner, Applovin_Banner]: count 0 tries AdMob; its failure sets count 1
     * and tries AppLovin; that failure sets count 2, provider returns null, and the listener gets
     * onBannerFailToLoad once.
     */
    private void loadBanner(Activity activity, String page, CacheCounter counter, ViewGroup slot, BannerListener listener) {
        AdsProviders provider = provider(activity, Slave.BANNER_providers, counter);
        if (provider == null) {
            if (listener != null) {
                listener.onBannerFailToLoad();
            }
            return;
        }
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdLoaded(View view) {
                // If a provider reports a load again, the old view is removed so the slot shows
                // only the newest one.
                slot.removeAllViews();
                slot.addView(view);
                if (listener != null) {
                    listener.loadandshowBannerAds();
                }
            }

            @Override
            public void onAdFailed(AdProvider adProvider, String message) {
                Log.d("AHandler", "NewEngine getBannerAd onAdFailed " + counter.count + " " + adProvider + " msg " + message);
                // The counter is shared by every callback in this chain, so it is advanced before
                // the recursive retry reads it.
                counter.count++;
                loadBanner(activity, page, counter, slot, listener);
            }
        };
        switch (provider.provider_id) {
            case "Admob_Banner":
                AdMobManager.loadBanner(activity, page, provider.ad_id, callback);
                break;
            case "Admob_Collapsible_Banner":
                AdMobManager.loadCollapsibleBanner(activity, page, provider.ad_id, callback);
                break;
            case "Applovin_Banner":
                ApplovinAdOwner.getInstance(activity).getBanner(activity, provider.ad_id, callback);
                break;
            case "Inhouse_Banner":
                new InHouseAdController().getBannerRectangle(activity, callback);
                break;
            // An unknown id counts as a failure, so the chain moves on to the next provider
            // instead of stopping.
            default:
                callback.onAdFailed(AdProvider.ADS_ADMOB, "Unknown provider " + provider.provider_id);
                break;
        }
    }

    public void loadRectangleBanner(Activity activity, String tag, CacheCounter counter, ViewGroup container) {
        // A purchaser gets no load and no callback. The counter's current step is the index given
        // to AdsHelper, and the listener holds the counter to advance it.
        if (!Slave.hasPurchased(activity)) {
            AdsHelper.getNewBannerRectangle(activity, tag, counter.count,
                    new RectangleBannerListener(activity, container, this, counter, tag));
        }
    }

    public void loadRectangleBannerFallback(Activity activity, String tag, CacheCounter counter, ViewGroup container) {
        if (!Slave.hasPurchased(activity)) {
            AdsHelper.getNewBannerRectangle(activity, tag, counter.count,
                    new RectangleBannerFallbackListener(activity, container, this, counter, tag));
        }
    }

    // endregion

    // region natives

    public void loadNativeLarge(Activity activity, CacheCounter counter, ViewGroup container) {
        // Only the large call passes true, which is what sends an Applovin_Native entry to the
        // large holder.
        loadNative(activity, Slave.NATIVE_LARGE_providers, counter, new NativeLargeListener(activity, container, this, counter), true);
    }

    public void loadNativeMedium(Activity activity, CacheCounter counter, ViewGroup container) {
        loadNative(activity, Slave.NATIVE_MEDIUM_providers, counter, new NativeMediumListener(activity, container, this, counter), false);
    }

    /** Rectangle natives share the medium list. */
    public void loadNativeRectangle(Activity activity, CacheCounter counter, ViewGroup container) {
        loadNative(activity, Slave.NATIVE_MEDIUM_providers, counter, new NativeRectangleListener(activity, container, this, counter), false);
    }

    /**
     * When the list is used up, or the user purchased, this returns without telling the listener,
     * so the slot stays as it was.
     */
    private void loadNative(Activity activity, List<AdsProviders> providers, CacheCounter counter, AdCallback listener, boolean large) {
        AdsProviders provider = provider(activity, providers, counter);
        if (provider == null) {
            return;
        }
        switch (provider.provider_id) {
            case "Applovin_Native":
                // A non-large call reaches the medium holder only when the listener is a
                // NativeMediumListener; any other listener goes to the rectangle holder.
                if (large) {
                    NativeAdCache.getInstance().loadNativeLarge(activity, provider.ad_id, listener);
                } else if (listener instanceof NativeMediumListener) {
                    NativeAdCache.getInstance().loadNativeMedium(activity, provider.ad_id, listener);
                } else {
                    NativeAdCache.getInstance().loadNativeRectangle(activity, provider.ad_id, listener);
                }
                break;
            case "AppNext_Native":
                // AppNext has no separate medium or rectangle call, so both non-large natives use
                // its banner rectangle.
                if (large) {
                    AppNextAdsUtils.getInstance(activity).loadNativeLarge(activity, provider.ad_id, listener);
                } else {
                    AppNextAdsUtils.getInstance(activity).getBannerRectangle(activity, provider.ad_id, listener);
                }
                break;
            default:
                // The failure is reported with the ADS_ADMOB code for any unknown id; whether the
                // chain goes on is decided by the listener.
                listener.onAdFailed(AdProvider.ADS_ADMOB, "Unknown provider " + provider.provider_id);
                break;
        }
    }

    // endregion

    // region full ads

    /** Caches a full ad from providers[counter.count]. */
    private void cacheFullAds(Activity activity, String tag, List<AdsProviders> providers, CacheCounter counter, FullAdCallback listener) {
        // An empty or used-up list, or a purchaser, ends caching silently, and the listener hears
        // nothing.
        AdsProviders provider = provider(activity, providers, counter);
        if (provider == null) {
            return;
        }
        switch (provider.provider_id) {
            case "Admob_FullAds":
                FullScreenAdOwner.getInstance(activity).reload(activity, tag, provider.ad_id, listener, true);
                break;
            case "Applovin_FullAds":
                // The last argument is false here and true in showFullAds, where the same call is
                // used to show the ad once it loads.
                ApplovinAdOwner.getInstance(activity).loadFullAd(activity, provider.ad_id, listener, false);
                break;
            case "AppNext_FullAds":
                AppNextAdsUtils.getInstance(activity).reloadAd(activity, provider.ad_id, listener, true, false);
                break;
            default:
                listener.onAdFailed(AdProvider.FULL_ADS_ADMOB, "Unknown provider " + provider.provider_id);
                break;
        }
    }

    /** Shows the full ad of providers[counter.count]: its cached ad, or a new one once loaded. */
    private void showFullAds(Activity activity, String tag, AdsProviders provider, FullAdCallback listener) {
        // The caller has already chosen the provider; this only routes the show to its network.
        switch (provider.provider_id) {
            case "Admob_FullAds":
                FullScreenAdOwner.getInstance(activity).showFullAd(activity, tag, provider.ad_id, listener);
                break;
            case "Applovin_FullAds":
                ApplovinAdOwner.getInstance(activity).loadFullAd(activity, provider.ad_id, listener, true);
                break;
            case "AppNext_FullAds":
                AppNextAdsUtils.getInstance(activity).showFullAd(activity, provider.ad_id, listener);
                break;
            default:
                listener.onAdFailed(AdProvider.FULL_ADS_ADMOB, "Unknown provider " + provider.provider_id);
                break;
        }
    }

    /**
     * With no provider left, or for a purchaser, the flow continues through continueAfterAds, so
     * the caller is never left waiting. For example, a two-entry list reaches count 2 after two
     * failures and continues.
     */
    public void loadLaunchFullAds(Activity activity, String tag, CacheCounter counter, AdClosedListener closeListener) {
        AdsProviders provider = provider(activity, Slave.LAUNCH_FULL_ADS_providers, counter);
        if (provider == null) {
            continueAfterAds(this, activity, closeListener);
            return;
        }
        showFullAds(activity, tag, provider, new LaunchFullAdListener(activity, this, counter, closeListener, tag));
    }

    /**
     * Same flow as the launch ad, but it walks SUGGESTED_ADS_providers with the on-boarding
     * listener.
     */
    public void loadOnBoardingLaunchFullAds(Activity activity, String tag, CacheCounter counter, AdClosedListener closeListener) {
        AdsProviders provider = provider(activity, Slave.SUGGESTED_ADS_providers, counter);
        if (provider == null) {
            continueAfterAds(this, activity, closeListener);
            return;
        }
        showFullAds(activity, tag, provider, new OnBoardingLaunchFullAdListener(activity, this, counter, closeListener, tag));
    }

    /**
     * Unlike continueAfterAds, closeListener is called here without a null check, so it must be
     * non-null whenever the list can run out.
     */
    public void loadForceFullAds(Activity activity, String tag, CacheCounter counter, AdClosedListener closeListener) {
        AdsProviders provider = provider(activity, Slave.FULL_ADS_providers, counter);
        if (provider != null) {
            showFullAds(activity, tag, provider, new ForceFullAdListener(activity, this, counter, closeListener, tag));
        } else {
            // No ad left to show: the caller goes on
            closeListener.onFullAdClosed();
        }
    }

    /**
     * Walks the same FULL_ADS_providers list as loadForceFullAds, with ShowFullAdListener, and
     * closeListener must likewise be non-null.
     */
    public void showFullAds(Activity activity, String tag, CacheCounter counter, AdClosedListener closeListener) {
        AdsProviders provider = provider(activity, Slave.FULL_ADS_providers, counter);
        if (provider != null) {
            showFullAds(activity, tag, provider, new ShowFullAdListener(activity, this, counter, closeListener, tag));
        } else {
            // No ad left to show: the caller goes on
            closeListener.onFullAdClosed();
        }
    }

    /** A purchaser is never shown a launch ad, so nothing waits for one: the cache counts as complete at once. */
    public void loadLaunchCache(Activity activity, String tag, CompletionCallback completion) {
        if (Slave.hasPurchased(activity)) {
            if (completion != null) {
                completion.onComplete();
            }
            return;
        }
        // A new counter starts the launch cache at the first launch provider.
        loadLaunchCacheFullAds(activity, tag, new CacheCounter(), completion);
    }

    /**
     * Public with the counter so that LaunchCacheFullAdListener can resume the chain at a later
     * step.
     */
    public void loadLaunchCacheFullAds(Activity activity, String tag, CacheCounter counter, CompletionCallback completion) {
        cacheFullAds(activity, tag, Slave.LAUNCH_FULL_ADS_providers, counter,
                new LaunchCacheFullAdListener(activity, this, counter, completion, tag));
    }

    public void loadOnBoardingCacheFullAds(Activity activity, String tag, CacheCounter counter) {
        // The on-boarding cache takes no completion callback, so nothing waits for it.
        cacheFullAds(activity, tag, Slave.SUGGESTED_ADS_providers, counter,
                new OnBoardingCacheFullAdListener(activity, this, counter, tag));
    }

    public void loadNavigationCacheFullAds(Activity activity, String tag, CacheCounter counter) {
        FullAdCallback listener = new NavigationCacheFullAdListener(activity, this, counter, tag);
        // The wrapper runs the superclass handling first and then tells navigationCallback. The
        // field is read when each event fires, so the callback set most recently is the one told.
        cacheFullAds(activity, tag, Slave.FULL_ADS_providers, counter, new AdHandler.AppOpenCallback(listener) {
            @Override
            public void onFullAdLoaded() {
                super.onFullAdLoaded();
                if (navigationCallback != null) {
                    navigationCallback.onAdLoaded();
                }
            }

            @Override
            public void onFullAdClosed() {
                super.onFullAdClosed();
                if (navigationCallback != null) {
                    navigationCallback.onAdDismissed();
                }
            }
        });
    }

    /** Caches the full ad of a page (DASH_PAGE). */
    public void loadAd(Activity activity, String page, CacheCounter counter) {
        // The page name is used as the tag, and the load goes through the same navigation cache
        // path, so navigationCallback also hears about it.
        loadNavigationCacheFullAds(activity, page, counter);
    }

    /** Preloads the navigation ads: full, app-open and rewarded. callback hears when the full ad is cached. */
    public void loadNavigationAd(Activity activity, callbacks.CompletionCallback callback) {
        // A purchaser returns before the callback is stored, so that callback is never called.
        if (Slave.hasPurchased(activity)) {
            return;
        }
        // Replaces any earlier callback; loads still pending from an earlier call will report to
        // this one.
        navigationCallback = callback;
        // Three chains start independently, each with its own counter, so a failure in one does
        // not move the others.
        loadNavigationCacheFullAds(activity, "NAVIGATION_PAGE", new CacheCounter());
        loadNavigationCacheOpenAds(activity, new CacheCounter());
        loadNavigationCacheRewardedAds(activity, new CacheCounter());
    }

    // endregion

    // region rewarded

    public void loadRewardedAds(Activity activity, CacheCounter counter, RewardListener rewardListener) {
        loadRewarded(activity, counter, rewardListener, new RewardedAdListener(activity, this, counter, rewardListener));
    }

    public void loadNavigationCacheRewardedAds(Activity activity, CacheCounter counter) {
        // Without a reward listener, this only caches the ad for a later showRewardedVideo.
        loadRewarded(activity, counter, null, new NavigationRewardedAdListener(activity, this, counter));
    }

    private void loadRewarded(Activity activity, CacheCounter counter, RewardListener rewardListener, FullAdCallback listener) {
        AdsProviders provider = provider(activity, Slave.REWARDED_VIDEO_providers, counter);
        if (provider == null) {
            return;
        }
        // Only Admob_Rewarded is handled; any other id is reported as a failure to the listener.
        if (provider.provider_id.equals("Admob_Rewarded")) {
            FullScreenAdOwner.getInstance(activity).loadRewardedAd(activity, provider.ad_id, rewardListener, listener);
        } else {
            listener.onAdFailed(AdProvider.ADS_REWARDED_ADMOB, "Unknown provider " + provider.provider_id);
        }
    }

    /**
     * Shows the cached rewarded ad. An earned reward is reported through closeListener when the ad closes;
     * no ad, or a close without reward, reaches the adapter as false. A missing ad is loaded for next time.
     */
    public void showRewardedVideo(Activity activity, String page, FullAdCallbackAdapter adapter, AdClosedListener closeListener) {
        FullScreenAdOwner owner = FullScreenAdOwner.getInstance(activity);
        // Stored on the shared owner before showing, and each call replaces the adapter set by the
        // previous one.
        owner.rewardListener = adapter;
        boolean shown = owner.showRewardedAd(activity, new FullAdCallback() {
            @Override
            public void onFullAdLoaded() {
            }

            @Override
            public void onAdFailed(AdProvider provider, String message) {
                adapter.onAdFailed(provider, message);
            }

            @Override
            public void onFullAdClosed() {
                // The adapter hears the close first, and only then is rewardEarned read. After
                // every close a new rewarded ad is loaded from the first provider with no reward
                // listener.
                adapter.onFullAdClosed();
                if (adapter.rewardEarned) {
                    closeListener.onFullAdClosed();
                }
                loadRewardedAds(activity, new CacheCounter(), null);
            }
        });
        if (!shown) {
            Log.d("AHandler", "NewEngine showRewardedVideo no ad for " + page);
            adapter.onAdFailed(AdProvider.ADS_REWARDED_ADMOB, "No rewarded ad loaded");
            // The ad is requested here so that a later call may find one cached.
            loadRewardedAds(activity, new CacheCounter(), null);
        }
    }

    // endregion

    // region app-open

    public void loadAppOpenAds(Activity activity, CacheCounter counter, FullAdCallback callback) {
        loadOpenAds(activity, counter, new AppOpenAdListener(activity, this, counter, callback));
    }

    public void loadNavigationCacheOpenAds(Activity activity, CacheCounter counter) {
        loadOpenAds(activity, counter, new NavigationOpenAdListener(activity, this, counter));
    }

    private void loadOpenAds(Activity activity, CacheCounter counter, FullAdCallback listener) {
        AdsProviders provider = provider(activity, Slave.APP_OPEN_ADS_providers, counter);
        if (provider == null) {
            return;
        }
        // Created here on first use because both branches need it: AdMob loads into it, and the
        // AppLovin call receives it too.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = new AppOpenAdManager(activity);
        }
        // Stored before the switch, so even an unknown id replaces the previous listener and id.
        appOpenListener = listener;
        appOpenAdId = provider.ad_id;
        switch (provider.provider_id) {
            case "Admob_AppOpen":
                AppOpenAdManager.instance.loadAd(activity, listener, provider.ad_id, true);
                break;
            case "Applovin_AppOpen":
                ApplovinAdOwner.getInstance(activity).loadAppOpenAd(activity, AppOpenAdManager.instance,
                        provider.ad_id, new AdHandler.AppOpenCallback(listener));
                break;
            default:
                listener.onAdFailed(AdProvider.FULL_OPEN_ADS_ADMOB, "Unknown provider " + provider.provider_id);
                break;
        }
    }

    /**
     * Counts the started screens from the app's start, and shows the cached app-open ad when the app as a whole
     * comes back from the background (every started screen had stopped).
     */
    public static void watchForeground(Application application) {
        // Example: A starts (0 to 1), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0) and
        // sets wentToBackground. The next start (0 to 1) shows the ad. The first start after
        // launch shows nothing because the flag begins false.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedActivities;
            private boolean wentToBackground;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the start that takes the
                // count from zero can trigger the ad.
                if (startedActivities++ == 0 && wentToBackground) {
                    wentToBackground = false;
                    getInstance().showAppOpenAd(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Keeps the count from going below zero when a stop arrives without a counted
                // start.
                if (startedActivities > 0) {
                    startedActivities--;
                }
                if (startedActivities == 0) {
                    wentToBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void showAppOpenAd(Activity activity) {
        if (Slave.hasPurchased(activity)) {
            return;
        }
        // The app itself sent the user out (a link, settings) or the game disabled open ads: skip this once
        if (!AdPreferences.showOpenAds || !AdPreferences.canShowAd) {
            // Both flags are reset together, so only one return is skipped, whichever flag caused
            // it.
            AdPreferences.showOpenAds = true;
            AdPreferences.canShowAd = true;
            return;
        }
        AppOpenAdManager manager = AppOpenAdManager.instance;
        ApplovinAdOwner applovin = ApplovinAdOwner.instance;
        // A cached AdMob ad takes priority; the MAX ad is shown only when no AdMob ad is held and
        // the MAX ad reports ready.
        if (manager != null && manager.ad != null) {
            // The content callback is set again at each show, so it uses the latest app-open
            // listener and id.
            manager.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, appOpenListener, activity, appOpenAdId));
            manager.ad.show(activity);
        } else if (applovin != null && applovin.appOpenAd != null && applovin.appOpenAd.isReady()) {
            // When neither ad is ready, nothing is shown and no load is started from here.
            applovin.appOpenAd.showAd();
        }
    }

    // endregion
}
