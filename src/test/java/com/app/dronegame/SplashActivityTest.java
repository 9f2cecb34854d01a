/*
 * Robolectric tests of the app's start: the application's settings and launch count, the splash on
 * a first and a returning run, for a purchased user and above another task, the splash's update
 * check, the launch-cache rule and the launch-ad screen. Each test builds an activity from an
 * intent, advances the main looper by set amounts of time to cross the splash's delays, and reads
 * started intents, views, toasts and log lines. Static switches on BillingClient and
 * AppUpdateManager shape what the store and update checks answer, and tearDown puts them back. The
 * helpers purchase and adShown are public and also used by AdManagerTest.
 */
package com.app.dronegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.BillingClient;
import com.app.dronegame.engine.TransLaunchFullAdsActivity;
import com.app.dronegame.ui.activities.MainActivity;
import com.app.dronegame.ui.activities.SplashActivity;
import com.game.freerun.R;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.ads.LaunchCacheCallback;
import config.TransConfig;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivityNew;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.ui.AboutUsActivity;
import launch.LaunchExtra;
import prefs.AdPreferences;

/** The app's start, the splash (first and returning runs), its update check and the launch-ad screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The home-screen start intent; tests copy it with new Intent(LAUNCH) before adding extras so
     * the shared constant keeps none.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * The purchase and the update answer are static switches, so each test's store state is
     * cleared here before the next test runs.
     */
    @After
    public void tearDown() {
        BillingClient.setPurchaseForTest(null);
        AppUpdateManager.setUpdateAvailableForTest(false);
        AdPreferences.showOpenAds = true; // the links leave the app; later tests start with it back
    }

    /**
     * The application's onCreate already ran once before the test: day mode set, settings loaded
     * into Slave, launch count 1; calling it again counts a second launch.
     */
    @Test
    public void appStartSetsDayModeReadsSettingsAndCountsLaunches() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("exit_type_1", Slave.EXIT_TYPE);
        assertEquals("Admob_FullAds", Slave.LAUNCH_FULL_ADS_providers.get(0).provider_id);
        assertEquals("1", Slave.LAUNCH_NON_REPEAT_COUNT.get(0).launch_full);
        assertEquals(1, DataHubConstant.APP_LAUNCH_COUNT);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, DataHubConstant.APP_LAUNCH_COUNT);
    }

    @Test
    public void firstLaunchShowsTermsCheckBoxAndStartButton() {
        Intent launch = new Intent(LAUNCH).putExtra("click_type", "page").putExtra("click_value", "store");
        SplashActivity splash = buildActivity(SplashActivity.class, launch).setup().get();
        // Eleven seconds passes the returning-run 10 s timeout; a first run must still be waiting
        // on the start button, which is shown by no launch intent coming before the link intents
        // read below.
        idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(splash.findViewById(R.id.cbPrivacy).isShown());
        View start = splash.findViewById(R.id.layoutStart);
        assertTrue(start.isShown());
        // The banner wrapper inside llAdContainer is expected to hold one ad view.
        assertEquals(1, ((ViewGroup) ((ViewGroup) splash.findViewById(R.id.llAdContainer)).getChildAt(0)).getChildCount());
        assertTrue(ShadowLog.getLogsForTag("AppUpdateManager").isEmpty()); // no update: no update flow

        // The privacy and terms links each start a view of the matching Slave address.
        splash.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(Slave.ABOUTDETAIL_PRIVACYPOLICY, shadowOf(splash).getNextStartedActivity().getDataString());
        splash.findViewById(R.id.tvTerms).performClick();
        assertEquals(Slave.ABOUTDETAIL_TERM_AND_COND, shadowOf(splash).getNextStartedActivity().getDataString());

        // With the box unchecked the start button only shows a toast; no screen starts and the
        // splash stays open.
        start.performClick();
        assertEquals("Please accept term and condition ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ((CheckBox) splash.findViewById(R.id.cbPrivacy)).setChecked(true);
        // With the box checked the splash starts the launch-ad screen, marked with LaunchExtra and
        // carrying both click extras, and finishes.
        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LaunchExtra.get().value, next.getStringExtra(LaunchExtra.get().key));
        assertEquals("page", next.getStringExtra("click_type"));
        assertEquals("store", next.getStringExtra("click_value"));
        assertTrue(splash.isFinishing());
        // The first-run flag is stored as false in both its boolean and string forms.
        assertFalse(new GCMPreferences(splash).isFirsttime());
        assertEquals("false", new GCMPreferences(splash).getFirsttimeString());

        // A second run sees the stored flag: the terms box and start button stay hidden and the ad
        // container shows.
        SplashActivity again = buildActivity(SplashActivity.class, LAUNCH).setup().get();
        assertFalse(again.findViewById(R.id.cbPrivacy).isShown());
        assertFalse(again.findViewById(R.id.layoutStart).isShown());
        assertTrue(again.findViewById(R.id.llAdContainer).isShown());
    }

    @Test
    public void purchasedUserStartsStraightIntoTheGameScreen() {
        purchase();
        // Only one of the two click extras: none is forwarded.
        SplashActivity splash = buildActivity(SplashActivity.class, new Intent(LAUNCH).putExtra("click_type", "page"))
                .setup().get();
        ((CheckBox) splash.findViewById(R.id.cbPrivacy)).setChecked(true);
        splash.findViewById(R.id.layoutStart).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A purchased user goes straight to MainActivity, skipping the launch-ad screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("click_type"));

        // Returning: no banner and no launch ad to wait for, so the timeout goes on to the game screen
        splash = buildActivity(SplashActivity.class, LAUNCH).setup().get();
        // Ten seconds is the timeout that launches when nothing else does.
        idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // No banner view was added for the purchased user.
        assertEquals(0, ((ViewGroup) ((ViewGroup) splash.findViewById(R.id.llAdContainer)).getChildAt(0)).getChildCount());
        assertFalse(adShown());
    }

    @Test
    public void returningUserLaunchesOnBannerOrOnTimeout() {
        new GCMPreferences(RuntimeEnvironment.getApplication()).setFirstTime(false);
        SplashActivity splash = buildActivity(SplashActivity.class, LAUNCH).setup().get();
        // At 1400 ms nothing has started yet; 100 ms more, 1500 ms in all, and the launch-ad
        // screen starts.
        idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next(splash));

        // No banner: it fails before the launch ad is cached (2 s), so the 10 s timeout launches.
        Slave.BANNER_providers = new ArrayList<>();
        splash = buildActivity(SplashActivity.class, LAUNCH).setup().get();
        // Nine seconds in there is still no launch; the tenth second reaches the timeout.
        idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next(splash));
        // Nor a launch ad (offline): the timeout launches all the same.
        Slave.LAUNCH_FULL_ADS_providers = new ArrayList<>();
        splash = buildActivity(SplashActivity.class, LAUNCH).setup().get();
        idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next(splash));

        // Above an existing task the splash only finishes.
        ActivityController<SplashActivity> above = buildActivity(SplashActivity.class, LAUNCH);
        // Set before setup so the splash already sees a non-root task when it is created.
        shadowOf(above.get()).setIsTaskRoot(false);
        splash = above.setup().get();
        // Eleven seconds passes every delay above, yet nothing starts: the splash only finishes.
        idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateCheckStartsTheImmediateFlowWhenTheStoreHasAnUpdate() {
        // With an update available, UpdateChecker is expected to start the update flow while the
        // splash is set up.
        AppUpdateManager.setUpdateAvailableForTest(true);
        buildActivity(SplashActivity.class, LAUNCH).setup();
        idleMainLooper();
        // The logged request code matches InAppUpdateManager.UPDATE_REQUEST_CODE, which
        // UpdateChecker passes.
        assertEquals("update flow started, type 1 request 1101", ShadowLog.getLogsForTag("AppUpdateManager").get(0).msg);
    }

    @Test
    public void launchCacheLoadsOnListedLaunchesThenOnEveryNth() {
        Activity activity = buildActivity(AboutUsActivity.class).setup().get();
        // Expected outcomes: launch 3 with listed "1" and repeat "3" loads; launch 2 with "2"
        // listed loads; launch 4 with listed "1" and repeat "3" does not; a repeat of "0" loads
        // nothing at launch 4.
        assertTrue(cached(activity, 3, "1", "3"));
        assertTrue(cached(activity, 2, "2", "5"));
        assertFalse(cached(activity, 4, "1", "3"));
        assertFalse(cached(activity, 4, "1", "0"));
    }

    @Test
    public void launchScreenShowsTheLaunchAdThenGoesOnByWhoOpenedIt() {
        // The second onCreate raises the launch count, so this is not a first run.
        RuntimeEnvironment.getApplication().onCreate(); // a later launch: no tutorial
        Intent fromSplash = new Intent().putExtra(LaunchExtra.get().key, LaunchExtra.get().value)
                .putExtra("click_type", "page").putExtra("click_value", "store");
        // Opened by the splash, the screen shows the launch ad, forwards the click extras to
        // MainActivity and finishes.
        Activity screen = buildActivity(TransLaunchFullAdsActivity.class, fromSplash).setup().get();
        idleMainLooper();
        assertTrue(adShown());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("store", next.getStringExtra("click_value"));
        assertTrue(screen.isFinishing());

        // From the game screen: the first provider fails, the next one shows, then RESULT_OK.
        AdsProviders unknown = new AdsProviders();
        unknown.provider_id = "No_Such_Provider";
        // The unknown provider goes first, so the real provider behind it must be reached after
        // one failure.
        Slave.LAUNCH_FULL_ADS_providers.add(0, unknown);
        // The log is cleared so adShown only sees this run's onAdShowed.
        ShadowLog.clear();
        screen = buildActivity(TransLaunchFullAdsActivity.class,
                new Intent().putExtra(TransConfig.current().key, TransConfig.current().value)).setup().get();
        idleMainLooper();
        assertTrue(adShown());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // Every provider failed: it goes on all the same.
        Slave.LAUNCH_FULL_ADS_providers.remove(1);
        screen = buildActivity(TransLaunchFullAdsActivity.class, fromSplash).setup().get();
        // Checked without idling the looper: even with no ad the screen must already have started
        // MainActivity.
        assertEquals(MainActivity.class.getName(), next(screen));
    }

    /**
     * Takes the next started intent and returns its class name; fails with a NullPointerException
     * when nothing was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sets the launch count and the two launch settings, fires LaunchCacheCallback's delay hook
     * and idles three seconds, returning whether the completion callback ran.
     */
    private static boolean cached(Activity activity, int launchCount, String listed, String repeat) {
        DataHubConstant.APP_LAUNCH_COUNT = launchCount;
        Slave.LAUNCH_NON_REPEAT_COUNT.get(0).launch_full = listed;
        Slave.LAUNCH_REPEAT_FULL_ADS = repeat;
        // An array so the lambda can set the flag while the local stays effectively final.
        boolean[] done = {false};
        new LaunchCacheCallback(AdManager.getInstance(), activity, () -> done[0] = true).onLaunchDelay();
        idleMainLooper(3, TimeUnit.SECONDS);
        return done[0];
    }

    /**
     * ShadowLog keeps entries until cleared, so an onAdShowed from earlier in the same test also
     * counts.
     */
    public static boolean adShown() {
        return ShadowLog.getLogsForTag("AdMobAds").stream().anyMatch(log -> log.msg.startsWith("onAdShowed"));
    }

    /** Buys through the store screen; the billing stand-in sells only what the test allows. */
    public static void purchase() {
        // Allows the lifetime product, then clicks the store screen's first product row to buy it
        // and checks that Slave records the purchase.
        BillingClient.setPurchaseForTest("pro_lifetime");
        BillingListActivityNew store = buildActivity(BillingListActivityNew.class).setup().get();
        idleMainLooper();
        ((ViewGroup) store.findViewById(R.id.billing_products)).getChildAt(0).performClick();
        idleMainLooper();
        assertTrue(Slave.hasPurchased(store));
    }
}
