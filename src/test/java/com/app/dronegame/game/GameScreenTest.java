/*
 * Robolectric tests that drive MainActivity through its splash, the launch-ad screen, game
 * loading, the game-to-app calls, the notification permission prompts, exit broadcasts, app-open
 * ads and lifecycle forwarding to the Unity player. Each test gets a fresh local EngineServer, and
 * Slave.ENGINE_URL is pointed at it, so the app's engine requests stay on this machine. Checks
 * read three things: the messages queued for Unity through sent(), log lines through logged() and
 * count(), and view visibility through shown(). Static state is shared between tests, including
 * Slave fields, ad singletons and AdPreferences flags, so tests reset what they change.
 */
package com.app.dronegame.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.dronegame.engine.TransLaunchFullAdsActivity;
import com.app.dronegame.ui.activities.MainActivity;
import com.game.freerun.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerForActivityOrService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import ads.AppOpenAdManager;
import ads.ApplovinAdOwner;
import config.TransConfig;
import data.RequestInfo;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.DailyRewardActivity;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.ui.AboutUsActivity;
import engine.app.ui.ServerValueDialog;
import engine.server.EngineServer;
import launch.LaunchExtra;
import prefs.AdPreferences;

/** The game screen hosting the Unity player, and the calls between game and app. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Started in setUp and stopped in tearDown, so no server outlives its test.
     */
    private EngineServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and port() reads back the one it bound.
        server = EngineServer.start(0);
        Slave.ENGINE_URL = "http://127.0.0.1:" + server.port() + "/";
        // Clears the Unity message log so that sent() only sees what this test caused.
        UnityPlayer.clearMessages();
    }

    @After
    public void tearDown() {
        server.stop();
        // DisableOpenAds and openPrivacyPolicy clear this static flag, and restoring it keeps
        // later tests from starting with open ads off.
        AdPreferences.showOpenAds = true;
    }

    private static void idle(long seconds) {
        // Advances Robolectric's fake clock and runs every main-looper task due by then, so
        // delayed posts such as the 8 s splash timer fire without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Each logged message is read as {object, method, argument}, and matches come back as
     * "object:argument" in send order; for example {"AndroidCallbacks", "UserPremiumStatus",
     * "false"} becomes "AndroidCallbacks:false".
     */
    private static List<String> sent(String method) {
        List<String> args = new ArrayList<>();
        for (String[] m : UnityPlayer.messages()) {
            if (m[1].equals(method)) {
                args.add(m[0] + ":" + m[2]);
            }
        }
        return args;
    }

    private static boolean logged(String tag, String start) {
        return count(tag, start) > 0;
    }

    /**
     * Matches by prefix, so "onCreate: >>> 55" also counts a line such as "onCreate: >>> 55OTHER".
     */
    private static long count(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE; an id missing from the layout makes this throw a
     * NullPointerException.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * android.R.id.message is the TextView in which an AlertDialog shows its message text.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The game screen as the app opens it, past its splash, with the start's permission request taken. */
    private static ActivityController<MainActivity> started() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Ten seconds of fake time take the screen past the 8 s splash timer and the later
        // permission request.
        idle(10);
        // Each getNextStartedActivity call pops one queued intent, so the loop empties the queue,
        // and the Unity log is cleared whenever at least one intent was drained.
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            UnityPlayer.clearMessages();
        }
        return c;
    }

    @Test
    public void startShowsSplashAndAdsThenLaunchAdThenGame() {
        // A first run still has the GCM first-time flag set, so the splash play button stays
        // visible.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, shown(first, R.id.splashPlayButton)); // first run keeps it
        // Clearing the first-time flag makes the next screen hide the play button and show the
        // splash ad instead.
        new GCMPreferences(first).setFirstTime(false);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Unity player's frame layout must be the first child of the container for the game to
        // be drawn.
        assertSame(a.getMUnityPlayer().getFrameLayout(), ((ViewGroup) a.findViewById(R.id.unity_view_container)).getChildAt(0));
        assertEquals(View.VISIBLE, shown(a, R.id.splash_page));
        assertTrue(((ViewGroup) a.findViewById(R.id.splashAdContainer)).getChildAt(0) instanceof views.AdContainer);
        assertEquals(View.GONE, shown(a, R.id.splashPlayButton));
        idle(2);
        assertTrue(((ViewGroup) a.findViewById(R.id.splashAdInfo)).getChildCount() > 0);
        // the game's UnitySplashOver came, but the 8 s timer has not run out
        assertTrue(sent("ShowPremiumIcon").contains("AndroidCallbacks:true"));
        // After only 2 s no launch-ad screen has been started for a result.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // 2 + 6 = 8 seconds of fake time reach the splash timer, which starts
        // TransLaunchFullAdsActivity for a result, carrying the TransConfig key and value as an
        // extra.
        idle(6);
        Intent trans = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TransLaunchFullAdsActivity.class.getName(), trans.getComponent().getClassName());
        assertEquals(TransConfig.current().value, trans.getStringExtra(TransConfig.current().key));
        assertEquals(View.VISIBLE, shown(a, R.id.splash_page));
        // One second later the splash is hidden, the loading layout is shown, a banner fills
        // ads_container and the game is sent its BannerAdHeight.
        idle(1);
        assertEquals(View.GONE, shown(a, R.id.splash_page));
        assertEquals(View.VISIBLE, shown(a, R.id.loading_layout));
        assertTrue(((ViewGroup) a.findViewById(R.id.ads_container)).getChildCount() > 0);
        assertFalse(sent("BannerAdHeight").isEmpty());
        assertTrue(logged("TAG", "onCreate: >>> 55")); // the update check answered: no update
        // Drains plain starts while checking that no permission has been requested yet.
        while (shadowOf(a).getNextStartedActivity() != null) {
            assertTrue(shadowOf(a).getLastRequestedPermission() == null);
        }
        // One more second of fake time brings the notification permission request as an
        // ACTION_REQUEST_PERMISSIONS start.
        idle(1);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void timerFirstThenGameLaunchesOnceAndInhouseSkipsSplash() {
        // Created only, not started or resumed, so the game cannot yet report that its splash is
        // over.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = c.get();
        // Nine seconds pass the 8 s timer, yet nothing is launched, because the launch also waits
        // for the game's UnitySplashOver.
        idle(9);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        c.start().resume();
        ShadowLooper.idleMainLooper(); // the game's UnitySplashOver
        Intent trans = shadowOf(a).getNextStartedActivityForResult().intent;
        // A second UnitySplashOver must not start the launch screen again.
        a.UnitySplashOver();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // A RESULT_OK from the launch-ad screen hides the splash at once.
        shadowOf(a).receiveResult(trans, Activity.RESULT_OK, null);
        assertEquals(View.GONE, shown(a, R.id.splash_page));
        idle(2); // the 1 s fallback finds the splash hidden: one page banner
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ads_container)).getChildCount());

        // With from_inhouse set to "true" the splash is skipped, the loading layout shows straight
        // away, and no launch-ad screen follows even after 10 s.
        Intent inhouse = new Intent(a, MainActivity.class).putExtra("from_inhouse", "true");
        MainActivity b = Robolectric.buildActivity(MainActivity.class, inhouse).setup().get();
        assertEquals(View.GONE, shown(b, R.id.splash_page));
        assertEquals(View.VISIBLE, shown(b, R.id.loading_layout));
        idle(10);
        for (Object r; (r = shadowOf(b).getNextStartedActivityForResult()) != null; ) {
            assertFalse(r.toString().contains("TransLaunch")); // only the permission requests
        }
    }

    @Test
    public void availableUpdateIsDownloadedAndInstalledInsteadOfTheLaunchPrompts() {
        // A static switch read by the AppUpdateManager used here; the finally block restores it so
        // that later tests see no update.
        AppUpdateManager.setUpdateAvailableForTest(true);
        try {
            Intent inhouse = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from_inhouse", "true");
            Robolectric.buildActivity(MainActivity.class, inhouse).setup();
            ShadowLooper.idleMainLooper();
            assertTrue(logged("AppUpdateManager", "update flow started, type 0"));
            assertTrue(logged("AppUpdateManager", "update installed"));
            // That log line marks the no-update path, so its absence shows the launch prompts path
            // did not run.
            assertFalse(logged("TAG", "onCreate: >>> 55"));
        } finally {
            AppUpdateManager.setUpdateAvailableForTest(false);
        }
    }

    @Test
    public void gameCallsReachTheGameAndOpenTheirPages() {
        MainActivity a = started().get();
        // A user with no purchase is reported to the game as "false".
        a.IsUserPremium();
        assertEquals(List.of("AndroidCallbacks:false"), sent("UserPremiumStatus"));
        // Each GetFreeCoins call sends the full coin setting to the game, but only the first one
        // also sends AddCoins with the part before '#'.
        a.GetFreeCoins();
        a.GetFreeCoins();
        assertEquals(List.of("AndroidCallbacks:100#first_login", "AndroidCallbacks:100#first_login"),
                sent("FirstInstallCoins"));
        assertEquals(List.of("AndroidCallbacks:100"), sent("AddCoins")); // first login only
        // ETC_2 feeds FirstInstallCoins; re-arming the first-time flag shows that AddCoins depends
        // on the '#' part and not on the flag alone.
        Slave.ETC_2 = "250";
        new GCMPreferences(a).setFirstTime(true);
        a.GetFreeCoins();
        assertEquals("AndroidCallbacks:250", sent("FirstInstallCoins").get(2));
        assertEquals(1, sent("AddCoins").size()); // no '#': no first-login coins
        a.HideBannerAd(true);
        assertEquals(View.GONE, shown(a, R.id.bannerAd));
        a.HideBannerAd(false);
        assertEquals(View.VISIBLE, shown(a, R.id.bannerAd));
        // Within one second of fake time the game is told AdsClosed with an empty argument.
        a.callFullAd("GAME_PAGE", false);
        idle(1);
        assertEquals(List.of("AndroidCallbacks:"), sent("AdsClosed"));
        a.RequestAPIData();
        // The expected payload is a fresh RequestInfo for the same activity serialised by Gson, so
        // the data must come out the same on each build.
        assertEquals(List.of("API_Manager:" + new Gson().toJson(new RequestInfo(a))), sent("GetAPIData"));
        // getGameRecord and getCoinsStatus each send one request to the game, with the arguments
        // "Score" and "Coins".
        a.getGameRecord();
        a.getCoinsStatus();
        assertEquals(List.of("AndroidCallbacks:Score"), sent("GetHighScore"));
        assertEquals(List.of("AndroidCallbacks:Coins"), sent("GetCoinBalance"));
        a.showToastMessage("Well done");
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
        a.AddPageAnalytics("LEVEL_PAGE");
        assertTrue(logged("Analytics", "page LEVEL_PAGE"));

        // The create listener collects the shadow of each MediaPlayer made; the media info
        // registers the click sound's resource URI with a 200 ms duration and no preparation
        // delay, so playback can reach STARTED.
        List<ShadowMediaPlayer> played = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + a.getPackageName() + "/"
                + R.raw.blop), new ShadowMediaPlayer.MediaInfo(200, 0));
        a.buttonClickSound();
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());

        // The server-value dialog cannot be cancelled and lists the Slave values, such as ETC_5,
        // until its positive button closes it.
        a.ShowServerValue();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServerValueDialog && dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(message(dialog).contains("ETC_5 = \"50#10#20#30#40\""));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // rateGame shows a new dialog of its own, not the closed server-value dialog.
        a.rateGame();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        a.aboutUs();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // DisableOpenAds clears the flag; after it is reset, openPrivacyPolicy clears it again
        // before it opens the trimmed privacy URL with ACTION_VIEW.
        a.DisableOpenAds();
        assertFalse(AdPreferences.showOpenAds);
        AdPreferences.showOpenAds = true;
        a.openPrivacyPolicy();
        assertFalse(AdPreferences.showOpenAds);
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Slave.ABOUTDETAIL_PRIVACYPOLICY.trim(), privacy.getDataString());
        // moreGames opens a Play Store search by publisher.
        a.moreGames();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        // shareGame starts a chooser, and the wrapped intent's text ends with the app's package
        // name.
        a.shareGame();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getPackageName()));
    }

    @Test
    public void deniedNotificationPermissionOffersSettingsOrAsksAgain() {
        MainActivity a = started().get();
        // The request made at start uses code 185, the same code fed back to
        // onRequestPermissionsResult below.
        Object asked = shadowOf(a).getLastRequestedPermission(); // the start's request
        assertEquals(185, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        // Round 0 has no rationale: it shows the require message, and its positive button opens
        // app settings. Round 1 has a rationale: it shows the must-require message, and its
        // positive button asks again. Round 2 presses the negative button, which does neither.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < 3; i++) {
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], i > 0);
            a.onRequestPermissionsResult(185, perms, new int[]{PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(a.getString(i == 0 ? R.string.require_notification_permission : R.string.must_require_permission),
                    message(dialog));
            dialog.getButton(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            Intent settings = shadowOf(a).getNextStartedActivity();
            assertEquals(i == 0, settings != null);
            if (i == 0) {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
                assertEquals("package:" + a.getPackageName(), settings.getDataString());
            }
            // Requests are told apart by object identity, so a new request object means the
            // permission was asked for again.
            assertEquals(i == 1, asked != shadowOf(a).getLastRequestedPermission()); // asked again
            asked = shadowOf(a).getLastRequestedPermission();
        }
        // Once granted, checkNotificationPermission makes no new request.
        shadowOf(a.getApplication()).grantPermissions(perms[0]);
        a.checkNotificationPermission();
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void clickValueFromExitBroadcastOrNewIntentGoesToHandleMapper() {
        ActivityController<MainActivity> c = started();
        ShadowLog.clear();
        // A local broadcast with a click_value goes to handleMapper, which logs it under A14.
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("Exit_Mapper_For_App")
                .putExtra("click_value", "KEY_NORMAL_MODE"));
        ShadowLooper.idleMainLooper();
        assertTrue(logged("MainActivity", "handleMapper A14 : KEY_NORMAL_MODE"));
        // Two seconds later handleMapper logs an A13 line, while the no-update log stays absent on
        // this path.
        idle(2);
        assertTrue(logged("MainActivity", "handleMapper A13 : 000"));
        assertFalse(logged("TAG", "onCreate: >>> 55"));
        // A new intent with a click_value also reaches handleMapper, reruns the update check,
        // which logs the value after "55", and is forwarded to the Unity player.
        c.newIntent(new Intent(c.get(), MainActivity.class).putExtra("click_value", "OTHER"));
        assertTrue(logged("MainActivity", "handleMapper A14 : OTHER"));
        assertTrue(logged("TAG", "onCreate: >>> 55OTHER"));
        assertTrue(c.get().getMUnityPlayer().events().contains("newIntent"));
    }

    /** Opens the next screen over from as Android does: from pauses, the next comes up, then from stops. */
    private static <T extends Activity> ActivityController<T> over(ActivityController<?> from, Class<T> next, Intent intent) {
        from.pause();
        // The next screen is created, started and resumed between the pause and the stop of the
        // screen below it.
        ActivityController<T> c = Robolectric.buildActivity(next, intent).setup();
        from.stop();
        // Runs whatever the lifecycle callbacks posted to the main looper before the caller looks
        // at the state.
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** Back from top to the screen below it. */
    private static void back(ActivityController<?> top, ActivityController<?> below) {
        top.pause();
        // The screen below is restarted and resumed before the top one stops and is destroyed, the
        // order Android uses on back.
        below.restart().resume();
        top.stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appOpenAdShowsOnlyWhenTheWholeAppComesBackFromTheBackground() {
        AdManager.instance = null; // a fresh process
        AppOpenAdManager.instance = null;
        ApplovinAdOwner.instance = null;
        AdPreferences.canShowAd = true;
        Slave.APP_OPEN_ADS_providers.get(0).ad_id = ""; // AdMob fails: MAX serves, then the AdMob ads its close reloads
        DataHubConstant.APP_LAUNCH_COUNT = 2; // a later launch: the launch screen opens the game
        ActivityController<TransLaunchFullAdsActivity> launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class,
                new Intent().putExtra(LaunchExtra.get().key, LaunchExtra.get().value)).setup();
        ShadowLooper.idleMainLooper();
        // The game is built from the intent that the launch screen itself started.
        ActivityController<MainActivity> game = over(launch, MainActivity.class, shadowOf(launch.get()).getNextStartedActivity());
        launch.destroy();
        idle(13); // the app-open ads are loaded
        MainActivity a = game.get();
        // The game goes under the launch-ad screen and then under DailyRewardActivity, and comes
        // back each time.
        back(over(game, TransLaunchFullAdsActivity.class, shadowOf(a).getNextStartedActivityForResult().intent), game);
        back(over(game, DailyRewardActivity.class, new Intent(a, DailyRewardActivity.class)), game);
        assertTrue(ApplovinAdOwner.instance.appOpenAd.isReady()); // no app-open ad between the app's own screens
        // Sending only the game screen to the background and back counts as leaving the whole app,
        // so after round i there have been exactly i app-open ad closes that reload, for example 3
        // after the third round.
        for (int i = 1; i <= 3; i++) {
            game.pause().stop().restart().resume();
            idle(1);
            assertEquals(i, count("AHandler", "NewEngine  loadAppOpenAds onFullAdClosed"));
        }
    }

    @Test
    public void androidEventsReachThePlayerAndTheScreenClosesCleanly() {
        ActivityController<MainActivity> c = started();
        MainActivity a = c.get();
        UnityPlayerForActivityOrService player = a.getMUnityPlayer();
        assertTrue(player.events().contains("resume"));
        assertTrue(player.getFrameLayout().hasFocus());
        // This constructor builds an ACTION_MULTIPLE event carrying the characters "x".
        a.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0)); // ACTION_MULTIPLE
        a.onWindowFocusChanged(false);
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // ORIENTATION_LANDSCAPE is 2, which the player logs as "configurationChanged 2"; the
        // activity keeps its instance because it handles the change itself.
        c.configurationChange(land); // the screen handles it: no restart
        assertSame(a, c.get());
        // RUNNING_MODERATE, RUNNING_LOW and UI_HIDDEN appear as Medium, High and Critical; because
        // the last seven events are checked, these calls and onLowMemory together leave exactly
        // three trim entries.
        a.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_MODERATE);
        a.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_LOW);
        a.onTrimMemory(Activity.TRIM_MEMORY_UI_HIDDEN);
        a.onLowMemory();
        // A request code other than 185 is passed on to the player as a permissionResponse.
        a.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        List<String> events = player.events();
        assertEquals(List.of("injectEvent 0", "windowFocusChanged false", "configurationChanged 2",
                        "onTrimMemory Medium", "onTrimMemory High", "onTrimMemory Critical",
                        "permissionResponse 7 [p] [0]"),
                events.subList(events.size() - 7, events.size()));
        player.getFrameLayout().setClickable(true); // the player's view takes touches and keys
        // Once the player's frame layout is clickable, the touch and the key press are both
        // reported as handled.
        assertTrue(a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));

        // Pause followed by stop leaves "pause" as the player's last event.
        c.pause().stop();
        idle(1);
        assertEquals("pause", player.events().get(player.events().size() - 1));
        Intent exit = new Intent("Exit_Mapper_For_App").putExtra("click_value", "v");
        LocalBroadcastManager.getInstance(a).sendBroadcast(exit);
        ShadowLooper.idleMainLooper();
        // Screens left alive by earlier tests are still registered, so the count covers every
        // listener, not just this one.
        long heard = count("MainActivity", "handleMapper A14 : v"); // game screens of earlier tests hear it too
        c.destroy();
        assertEquals("destroy", player.events().get(player.events().size() - 1));
        LocalBroadcastManager.getInstance(a).sendBroadcast(exit);
        ShadowLooper.idleMainLooper();
        // After destroy this screen stops listening, so the second send is heard once fewer: heard
        // + (heard - 1); for example 3 becomes 5.
        assertEquals(2 * heard - 1, count("MainActivity", "handleMapper A14 : v"));
    }
}
