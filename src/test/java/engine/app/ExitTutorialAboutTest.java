/*
 * Runs the app under Robolectric against a local engine server and checks four flows: how the
 * game's exit call chooses between a confirm dialog and the two exit screens by Slave.EXIT_TYPE
 * and purchase state, what those exit screens show and open, the about page's texts and links, and
 * the first-launch walk through four tutorial pages and the onboarding ad into the game screen.
 * Each test starts its own server and points Slave.ENGINE_URL at it, and tearDown stops it and
 * resets the purchase and showOpenAds globals that tests change. The helpers chain together: a
 * page's next button leads to faded, which checks the fade and finishing, and open then checks
 * where the started intent goes and builds that page.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.app.dronegame.SplashActivityTest;
import com.app.dronegame.engine.TransLaunchFullAdsActivity;
import com.app.dronegame.ui.activities.MainActivity;
import com.application.tutorial.activity.TransAdsLoading;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.application.tutorial.activity.TutorialActivityTutorial2;
import com.application.tutorial.activity.TutorialActivityTutorial3;
import com.application.tutorial.activity.TutorialActivityTutorial4;
import com.game.freerun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import engine.app.exitapp.ExitAdsActivity;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.server.EngineServer;
import launch.LaunchExtra;
import prefs.AdPreferences;

/** The game's exit call, the exit screens, the first launch's tutorial and the about page. */
@RunWith(RobolectricTestRunner.class)
public class ExitTutorialAboutTest {
    /**
     * A fresh server for each test, created in setUp and stopped in tearDown, so one test's
     * replies never carry into the next.
     */
    private EngineServer server;

    @Before
    public void setUp() throws Exception {
        // Started with port 0 and its real port read back through port(), so no fixed port is
        // needed.
        server = EngineServer.start(0);
        // Static base URL for the app's engine requests; it must be set before any activity is
        // built in a test.
        Slave.ENGINE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
        // Drops any purchase set for the test, so the next test starts as a user who has not
        // bought.
        BillingClient.setPurchaseForTest(null);
        AdPreferences.showOpenAds = true; // the links leave the app; later tests start with it back
    }

    @Test
    public void exitFromUnityOpensTheScreenOfTheExitType() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains
        // everything queued by the screen's own start, and the assertions below see only intents
        // caused by exitFromUnity.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the game screen opened on its own start
        }
        // Type 1, a null type and an unknown type all fall back to the confirm dialog: exit
        // asserts it is showing and that nothing was started, and its negative button only
        // dismisses it, leaving the game screen running.
        for (String type : new String[]{"exit_type_1", null, "exit_type_9"}) {
            Slave.EXIT_TYPE = type;
            AlertDialog dialog = exit(main);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleMainLooper();
            assertFalse(dialog.isShowing());
            assertFalse(main.isFinishing());
        }
        // Types 2 and 3 open ExitAdsType2Activity and types 4 to 6 open ExitAdsActivity; for
        // example i = 3 gives 3 < 4, so the type-2 screen, with exit_type_3 passed as the
        // ExitPageType extra.
        for (int i = 2; i <= 6; i++) {
            Slave.EXIT_TYPE = "exit_type_" + i;
            main.exitFromUnity();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((i < 4 ? ExitAdsType2Activity.class : ExitAdsActivity.class).getName(),
                    next.getComponent().getClassName());
            assertEquals(Slave.EXIT_TYPE, next.getStringExtra("ExitPageType"));
        }

        // A purchased user gets the dialog whatever the type; its exit closes the app.
        SplashActivityTest.purchase();
        // EXIT_TYPE is still exit_type_6 from the loop, which alone would open ExitAdsActivity;
        // after the purchase the dialog appears anyway, and its positive button finishes the game
        // screen without starting anything.
        exit(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitScreensShowAnAdExitCancelAndThePromotedGame() {
        // Built with the same ExitPageType extra that exitFromUnity passes for type 2.
        Intent intent = new Intent().putExtra("ExitPageType", "exit_type_2");
        ExitAdsType2Activity type2 = buildActivity(ExitAdsType2Activity.class, intent).setup().get();
        idleMainLooper();
        // Once the looper has run, the ad container is expected to hold exactly one child.
        assertEquals(1, ((ViewGroup) type2.findViewById(R.id.exit_ad_container)).getChildCount());
        // Custom tab; ETC_4 "#4" takes dashboard_view_type "1": the dark toolbar.
        type2.findViewById(R.id.exit_promo_game).performClick();
        Intent tab = shadowOf(type2).getNextStartedActivity();
        assertEquals(Slave.game_ads_responce_Link, tab.getDataString());
        // OR-ing in 0xff000000 forces full alpha onto the resource color, so the expected
        // TOOLBAR_COLOR extra is always opaque; 0 is only the fallback when the extra is absent.
        assertEquals(ContextCompat.getColor(type2, R.color.colorPrimaryDark) | 0xff000000,
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        // Following the promo link turns showOpenAds off, which tearDown restores for later tests.
        assertFalse(AdPreferences.showOpenAds);
        // With this view type the same link goes out as a plain intent that carries no custom tab
        // toolbar extra.
        Slave.getGame_ads_responce_view_type_game = "open_with_chrome";
        type2.findViewById(R.id.exit_promo_game).performClick();
        Intent browser = shadowOf(type2).getNextStartedActivity();
        assertEquals(Slave.game_ads_responce_Link, browser.getDataString());
        assertFalse(browser.hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"));
        // With an empty link the click starts nothing, shown by the null next intent.
        Slave.game_ads_responce_Link = "";
        type2.findViewById(R.id.exit_promo_game).performClick();
        assertNull(shadowOf(type2).getNextStartedActivity());
        // Cancel finishes the exit screen.
        type2.findViewById(R.id.exit_cancel).performClick();
        assertTrue(type2.isFinishing());

        ExitAdsActivity exit = buildActivity(ExitAdsActivity.class,
                new Intent().putExtra("ExitPageType", "exit_type_4")).setup().get();
        idleMainLooper();
        // ExitAdsActivity, used for types 4 to 6, also fills its ad container with one child, and
        // its yes button finishes it.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.exit_ad_container)).getChildCount());
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aboutPageShowsNameVersionAndLinks() {
        // The about page class comes from DataHubConstant, so the test builds whichever Activity
        // it returns rather than naming one.
        Class<? extends Activity> page = new DataHubConstant(RuntimeEnvironment.getApplication()).showAboutUsPage();
        Activity about = buildActivity(page).setup().get();
        assertEquals("Free Run", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // Each link click starts an intent whose data is the matching Slave URL.
        about.findViewById(R.id.about_privacy_policy).performClick();
        assertEquals(Slave.ABOUTDETAIL_PRIVACYPOLICY, shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_terms).performClick();
        assertEquals(Slave.ABOUTDETAIL_TERM_AND_COND, shadowOf(about).getNextStartedActivity().getDataString());
    }

    /**
     * Calls the game's exit hook and returns the dialog it shows, failing unless that latest
     * dialog is showing and no activity was started alongside it; callers then press one of its
     * buttons.
     */
    private static AlertDialog exit(MainActivity main) {
        main.exitFromUnity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void firstLaunchWalksTheTutorialIntoTheGameScreen() {
        // The launch screen gets the LaunchExtra key and value; once the looper idles it is
        // expected to have started the first tutorial page, which open checks and builds.
        Activity screen = buildActivity(TransLaunchFullAdsActivity.class,
                new Intent().putExtra(LaunchExtra.get().key, LaunchExtra.get().value)).setup().get();
        idleMainLooper();
        Activity page = open(shadowOf(screen).getNextStartedActivity(), TutorialActivityTutorial.class);

        // The hint's pulse runs from transparent (a still hint stays opaque).
        assertEquals(0f, page.findViewById(R.id.tutorial_hint).getAlpha(), 0f);
        page = open(next(page), TutorialActivityTutorial2.class);
        // Empties Robolectric's captured log before the loading screen starts, so log entries seen
        // afterwards begin with that screen.
        ShadowLog.clear();
        Activity loading = open(next(page), TransAdsLoading.class);
        idleMainLooper();
        assertTrue(SplashActivityTest.adShown()); // the onboarding ad shows, closes, and page 3 opens
        // The loading screen itself finishes with the same fade and hands over to page 3.
        page = open(faded(loading), TutorialActivityTutorial3.class);
        page = open(next(page), TutorialActivityTutorial4.class);
        // The last page's next button leads into MainActivity.
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());

        // Every onboarding provider failed: the tutorial goes on.
        Slave.SUGGESTED_ADS_providers.get(0).provider_id = "No_Such_Provider";
        // A fresh loading screen, built after the first provider's id was replaced by one that
        // matches no provider; this needs SUGGESTED_ADS_providers to hold at least one entry from
        // the earlier run. It still fades into page 3 without the looper being idled.
        loading = buildActivity(TransAdsLoading.class).setup().get();
        assertEquals(TutorialActivityTutorial3.class.getName(), faded(loading).getComponent().getClassName());
    }

    /**
     * Presses a page's next button and returns the intent it started, after faded's checks pass.
     */
    private static Intent next(Activity page) {
        page.findViewById(R.id.tutorial_next).performClick();
        return faded(page);
    }

    /** What the page started, with the fade, the page itself finished. */
    private static Intent faded(Activity page) {
        // The recorded pending transition must be the fade-in and fade-out pair, and the page must
        // be finishing, before its started intent is returned.
        assertEquals(R.anim.animate_fade_enter, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.animate_fade_exit, shadowOf(page).getPendingTransitionExitAnimationResourceId());
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        // Fails early if the intent targets another class, then builds the expected class with
        // that intent so its extras reach the new page.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return buildActivity(expected, intent).setup().get();
    }
}
