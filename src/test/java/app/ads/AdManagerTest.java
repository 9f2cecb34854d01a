/*
 * Robolectric tests that drive AdManager's provider chains (page, rectangle and fallback banners,
 * natives, cached, forced and onboarding full-screen ads, rewarded video, app-open and navigation
 * preloads) against provider lists written into Slave's static fields. Each test builds a list
 * with list(), calls an AdManager or AdUtils entry point, then idles the main looper so posted
 * work runs before it checks the views left in a container or the events collected in heard. The
 * order of list writes and calls matters: a chain is expected to use whatever list is in the field
 * when it runs, so a test can swap the list between two calls. setUp clears every owner's static
 * instance and the AdPreferences flags so no cached ad or gating state carries from one test into
 * the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.application.tutorial.activity.TutorialActivityTutorial;
import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.appnext.nativeads.NativeAdView;
import com.game.freerun.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdUtils;
import ads.AppNextAdsUtils;
import ads.AppOpenAdManager;
import ads.ApplovinAdOwner;
import ads.FullScreenAdOwner;
import ads.NativeAdCache;
import ads.provider.AdProvider;
import ads.provider.CacheCounter;
import banner.BannerListener;
import callback.FullAdCallbackAdapter;
import engine.app.exitapp.ExitAdsActivity;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import kotlin.Unit;
import listener.FullAdCallback;
import prefs.AdPreferences;

/** The ads engine's chains, each with a list whose first provider fails (blank ad id or unknown id). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Event words in the order the listeners were called; tests that assert order compare it
     * directly, the others sort it first.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Kept so the app-open test can send this same activity through the background and back.
     */
    private ActivityController<Activity> screen;
    private Activity activity;

    /**
     * The owners hold static instances that outlive a test, so they are nulled here; both
     * AdPreferences flags go back to true so every test starts with ads allowed.
     */
    @Before
    public void setUp() {
        AdManager.instance = null;
        FullScreenAdOwner.instance = null;
        ApplovinAdOwner.instance = null;
        AppNextAdsUtils.instance = null;
        AppOpenAdManager.instance = null;
        NativeAdCache.instance = null;
        AdPreferences.showOpenAds = true;
        AdPreferences.canShowAd = true;
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
    }

    /**
     * Reads its arguments in pairs, provider_id then ad_id; an odd count throws on the missing
     * last ad id. Example: list("A", "", "B", "x") gives two providers, A with a blank ad id and B
     * with "x".
     */
    private static ArrayList<AdsProviders> list(String... idsAndAdIds) {
        ArrayList<AdsProviders> list = new ArrayList<>();
        for (int i = 0; i < idsAndAdIds.length; i += 2) {
            AdsProviders provider = new AdsProviders();
            provider.provider_id = idsAndAdIds[i];
            provider.ad_id = idsAndAdIds[i + 1];
            list.add(provider);
        }
        return list;
    }

    /**
     * Records each FullAdCallback event as one word in heard, so a chain's whole sequence can be
     * compared as a list.
     */
    private FullAdCallback recorder() {
        return new FullAdCallback() {
            public void onFullAdLoaded() { heard.add("loaded"); }
            public void onAdFailed(AdProvider provider, String message) { heard.add("failed"); }
            public void onFullAdClosed() { heard.add("closed"); }
        };
    }

    /**
     * Three banner chains share one listener: two end in a loaded banner, one runs out of
     * providers.
     */
    @Test
    public void pageBannerFallsBackAndTellsTheListener() {
        BannerListener listener = new BannerListener() {
            public void loadandshowBannerAds() { heard.add("loaded"); }
            public void onBannerFailToLoad() { heard.add("failed"); }
        };
        // Both AdMob entries have blank ids and fail, so the MAX banner with "max-banner" is the
        // one expected in the slot.
        Slave.BANNER_providers = list("Admob_Banner", "", "Admob_Collapsible_Banner", "", "Applovin_Banner", "max-banner");
        ViewGroup max = (ViewGroup) AdManager.getInstance().getBannerAd(activity, "P", listener);
        ShadowLooper.idleMainLooper();
        // getBanner rather than getBannerAd: the blank Applovin entry fails and the collapsible
        // AdMob banner with "ca-banner" is expected to fill the slot.
        Slave.BANNER_providers = list("Applovin_Banner", "", "Admob_Collapsible_Banner", "ca-banner");
        ViewGroup admob = (ViewGroup) AdManager.getInstance().getBanner(activity, "P", listener);
        ShadowLooper.idleMainLooper();
        // A blank AdMob id and then an unknown provider id leave nothing to show, so this slot
        // must stay empty and the listener hears one failure.
        Slave.BANNER_providers = list("Admob_Banner", "", "Unknown", "x");
        ViewGroup none = (ViewGroup) AdManager.getInstance().getBannerAd(activity, "P", listener);
        ShadowLooper.idleMainLooper();

        assertTrue(max.getChildAt(0) instanceof MaxAdView);
        assertTrue(admob.getChildAt(0) instanceof AdView);
        assertEquals(0, none.getChildCount());
        // The three chains' order is not asserted, so the words are sorted: one failure and two
        // loads.
        assertEquals(List.of("failed", "loaded", "loaded"), heard.stream().sorted().toList());
    }

    /**
     * After a purchase, the banner chain is expected to report failure without adding a view, and
     * the launch chain to call its close listener without showing anything.
     */
    @Test
    public void purchasedUsersGetNoAds() {
        com.app.dronegame.SplashActivityTest.purchase();
        com.android.billingclient.api.BillingClient.setPurchaseForTest(null); // the purchase is recorded; no more buys
        Slave.BANNER_providers = list("Admob_Banner", "ca-banner");
        Slave.LAUNCH_FULL_ADS_providers = list("Admob_FullAds", "ca-full");
        ViewGroup slot = (ViewGroup) AdManager.getInstance().getBannerAd(activity, "P", new BannerListener() {
            public void loadandshowBannerAds() { heard.add("loaded"); }
            public void onBannerFailToLoad() { heard.add("failed"); }
        });
        // The close listener must still be called with a purchase, since the caller waits on it to
        // go on.
        AdManager.getInstance().loadLaunchFullAds(activity, "P", new CacheCounter(), () -> heard.add("closed"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, slot.getChildCount());
        // The order is asserted here: the banner's failure comes before the launch chain's close.
        assertEquals(List.of("failed", "closed"), heard);
        // adShown looks for an onAdShowed entry in the AdMob log; none may appear for a purchased
        // user.
        assertFalse(com.app.dronegame.SplashActivityTest.adShown());
    }

    /**
     * The exit screen loads its rectangle banner while being set up; the listed providers are
     * tried in order and the AdContainerLayout wrapper is expected to end up holding an
     * AppLovinAdView.
     */
    @Test
    public void exitScreenRectangleBannerIsWrappedAfterFallbacks() {
        Slave.RECTANGLE_BANNER_providers = list("Facebook_Banner_Rectangle", "", "Admob_Mediation_Banner_Rect", "",
                "AppNext_Banner_Rectangle", "", "Admob_Banner_Rectangle", "", "Applovin_Banner_Rectangle", "");
        ExitAdsType2Activity exit = Robolectric.buildActivity(ExitAdsType2Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // exit_ad_container's first child is the wrapper, and the wrapper's first child is the ad
        // view itself.
        ViewGroup wrapper = (ViewGroup) ((ViewGroup) exit.findViewById(R.id.exit_ad_container)).getChildAt(0);
        assertTrue(wrapper instanceof AdContainerLayout);
        assertTrue(wrapper.getChildAt(0) instanceof AppLovinAdView);

        // An unknown id falls back to AdMob with the static rectangle id; the fallback chain keeps its own wrapper
        Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC = "ca-rect";
        Slave.RECTANGLE_BANNER_providers = list("Inhouse_Banner_Rectangle_X", "");
        LinearLayout container = new LinearLayout(activity);
        // The fallback chain puts its own fallbackBannerContainer into the given container, so the
        // test checks both the AdMob view inside that wrapper and that the wrapper is the
        // container's first child.
        AdManager.getInstance().loadRectangleBannerFallback(activity, "P", new CacheCounter(), container);
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.getInstance().fallbackBannerContainer.getChildAt(0) instanceof AdView);
        assertEquals(AdManager.getInstance().fallbackBannerContainer, container.getChildAt(0));
    }

    /**
     * Four native loads, each after a first provider with a blank id: large, medium and rectangle
     * land in their containers, and a chain with no working provider hides its container.
     */
    @Test
    public void nativesLandInTheirContainerOrHideIt() {
        Slave.NATIVE_LARGE_providers = list("Applovin_Native", "", "AppNext_Native", "appnext-large");
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        Slave.NATIVE_MEDIUM_providers = list("AppNext_Native", "", "Applovin_Native", "max-medium");
        LinearLayout medium = new LinearLayout(activity);
        // The exit screen above already used the large list, so changing it afterwards only
        // affects later calls; medium natives come from NATIVE_MEDIUM_providers, where MAX with
        // "max-medium" follows a blank AppNext entry.
        new AdUtils().loadNativeAd(activity, medium, false);
        ShadowLooper.idleMainLooper();
        Slave.NATIVE_MEDIUM_providers = list("Applovin_Native", "", "AppNext_Native", "appnext-rect");
        LinearLayout rectangle = new LinearLayout(activity);
        AdManager.getInstance().loadNativeRectangle(activity, new CacheCounter(), rectangle);
        // Both entries have blank ids, so this chain has no provider left and the container is
        // expected to become GONE.
        Slave.NATIVE_LARGE_providers = list("Applovin_Native", "", "AppNext_Native", "");
        LinearLayout failed = new LinearLayout(activity);
        AdManager.getInstance().loadNativeLarge(activity, new CacheCounter(), failed);
        // One idle runs the posted work of both the rectangle and the failing large load, which
        // were queued before it.
        ShadowLooper.idleMainLooper();

        View large = ((ViewGroup) exit.findViewById(R.id.exit_ad_container)).getChildAt(0);
        // The large AppNext native inflates a layout holding appnext_title, with the AppNext
        // NativeAdView as its first child.
        assertNotNull(large.findViewById(R.id.appnext_title));
        assertTrue(((ViewGroup) large).getChildAt(0) instanceof NativeAdView);
        assertTrue(medium.getChildAt(0) instanceof MaxNativeAdView);
        // The rectangle native sits one level deeper, inside a wrapper that is the container's
        // first child.
        assertTrue(((ViewGroup) rectangle.getChildAt(0)).getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, failed.getVisibility());
    }

    /**
     * loadAd caches the first working full-screen ad in FullScreenAdOwner.instance; showFullAds
     * then shows that cached ad and reloads after it closes.
     */
    @Test
    public void cachedFullAdIsShownAndReloadedAfterItCloses() {
        // The unknown id fails first, so AdMob with "ca-full" is expected to be the cached ad.
        Slave.FULL_ADS_providers = list("Unknown", "x", "Admob_FullAds", "ca-full", "Applovin_FullAds", "max-full");
        AdManager.getInstance().loadAd(activity, "DASH_PAGE", new CacheCounter());
        ShadowLooper.idleMainLooper();
        assertNotNull(FullScreenAdOwner.instance.loadedAd);

        // A failed provider is not a close: the caller hears the shown ad's close alone, or the end of the list once
        Slave.FULL_ADS_providers = list("Unknown", "x", "Admob_FullAds", "ca-full");
        AdManager.getInstance().showFullAds(activity, "P", new CacheCounter(), () -> heard.add("closed"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("closed"), heard);
        // After the shown ad closes, the chain loads again, so a new ad is waiting in loadedAd.
        assertNotNull(FullScreenAdOwner.instance.loadedAd);
        Slave.FULL_ADS_providers = list("Unknown", "x", "Unknown", "y");
        // Both lists here hold only unknown ids; the looper is not idled before the assertion, so
        // each call must already have reached its listener by the time it returns.
        AdManager.getInstance().showFullAds(activity, "P", new CacheCounter(), () -> heard.add("none"));
        AdManager.getInstance().loadForceFullAds(activity, "P", new CacheCounter(), () -> heard.add("none"));
        assertEquals(List.of("closed", "none", "none"), heard);

        // MAX and the force chain: the ad shows once loaded and the close listener hears the close once
        Slave.FULL_ADS_providers = list("Applovin_FullAds", "", "Applovin_FullAds", "max-full");
        // The first Applovin entry has a blank id and fails; the second loads with "max-full", is
        // shown and its close is heard once as forced.
        AdManager.getInstance().loadForceFullAds(activity, "P", new CacheCounter(), () -> heard.add("forced"));
        Slave.SUGGESTED_ADS_providers = list("AppNext_FullAds", "appnext-interstitial");
        // The onboarding cache reads SUGGESTED_ADS_providers, not the full-ads list, and is
        // expected to leave an AppNext interstitial in AppNextAdsUtils.instance.
        AdManager.getInstance().loadOnBoardingCacheFullAds(activity, "P", new CacheCounter());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("closed", "none", "none", "forced"), heard);
        assertNotNull(AppNextAdsUtils.instance.interstitial);
    }

    /**
     * A rewarded ad cached ahead of time is shown once, then a second show finds none; the adapter
     * reports whether the reward was earned.
     */
    @Test
    public void rewardedAdTellsWhetherTheRewardWasEarned() {
        Slave.REWARDED_VIDEO_providers = list("Unknown", "x", "Admob_Rewarded", "ca-rewarded");
        // The unknown id fails and AdMob with "ca-rewarded" is cached for the first show.
        AdManager.getInstance().loadRewardedAds(activity, new CacheCounter(), null);
        ShadowLooper.idleMainLooper();
        Slave.REWARDED_VIDEO_providers = list("Admob_Rewarded", "");
        // The adapter takes a Kotlin function, so the Java lambda must return Unit.INSTANCE
        // itself.
        FullAdCallbackAdapter adapter = new FullAdCallbackAdapter(earned -> {
            heard.add("earned " + earned);
            return Unit.INSTANCE;
        });
        // The third argument also writes "earned true", so the exact list shows that each show
        // produced just one entry.
        AdManager.getInstance().showRewardedVideo(activity, "P", adapter, () -> heard.add("earned true"));
        ShadowLooper.idleMainLooper();
        // The reload after the close failed (blank id): no ad now, so false
        AdManager.getInstance().showRewardedVideo(activity, "P", new FullAdCallbackAdapter(earned -> {
            heard.add("earned " + earned);
            return Unit.INSTANCE;
        }), () -> heard.add("earned true"));
        ShadowLooper.idleMainLooper();
        // Two shows, two entries: the first earned the reward, the second had no ad to show.
        assertEquals(List.of("earned true", "earned false"), heard);
    }

    /**
     * The app-open chain loads after one failure, stays silent on the first return after a game
     * link, then shows on every later return and reloads after each close.
     */
    @Test
    public void appOpenAdShowsOnEachReturnFromTheBackgroundUnlessTheAppSentTheUserOut() {
        Slave.APP_OPEN_ADS_providers = list("Admob_AppOpen", "", "Admob_AppOpen", "ca-open");
        // The blank first entry yields "failed" through recorder, then "ca-open" loads and yields
        // "loaded".
        AdManager.getInstance().loadAppOpenAds(activity, new CacheCounter(), recorder());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("failed", "loaded"), heard);

        // Marks that the app itself sent the user out, so the next return from the background must
        // not show the ad and heard stays at two entries.
        AdManager.onOpenGameLink();
        // Pause, stop, restart and resume stand for leaving the app and coming back to this
        // activity.
        screen.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());

        // Each return adds one close. Example: at i = 1 the expected list is subList(0, 3), that
        // is failed, loaded, closed; at i = 3 it holds all five words.
        for (int i = 1; i <= 3; i++) {
            screen.pause().stop().restart().resume();
            ShadowLooper.idleMainLooper();
            assertEquals(List.of("failed", "loaded", "closed", "closed", "closed").subList(0, 2 + i), heard);
            // Reloaded silently after the close
            assertNotNull(AppOpenAdManager.instance.ad);
        }
    }

    /**
     * The navigation preload hears onAdLoaded once the second full-ads entry loads, and never
     * onAdDismissed; later checks cover banner clean-up and AdUtils' helpers.
     */
    @Test
    public void navigationPreloadTellsItsCallbackAndUtilitiesAnswer() {
        Slave.FULL_ADS_providers = list("Admob_FullAds", "", "Admob_FullAds", "ca-full");
        AdManager.getInstance().loadNavigationAd(activity, new callbacks.CompletionCallback() {
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdDismissed() { heard.add("dismissed"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);

        // A screen's destruction drops the banner wrappers
        AdManager.getInstance().bannerContainer = new AdContainerLayout(activity);
        // A destroyed screen must leave AdManager's bannerContainer null, so a wrapper tied to a
        // dead activity is not reused.
        Robolectric.buildActivity(TutorialActivityTutorial.class).setup().destroy();
        assertNull(AdManager.getInstance().bannerContainer);

        // parseCount must accept the leading space in " 3"; parseInt must give 0 for a non-number
        // rather than throw.
        assertEquals(3, AdUtils.parseCount(" 3"));
        assertEquals(0, AdUtils.parseInt("x"));
        // The test environment is expected to report a network.
        assertTrue(AdUtils.isNetworkAvailable(activity));
    }
}
