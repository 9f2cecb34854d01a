/*
 * Robolectric tests of what MainActivity does once the update check finds no update: launch-count
 * prompts driven by Slave settings, update prompts that open the store, push-token registration
 * with a local EngineServer, notification topic subscription, and the delayed dashboard ad
 * preload. setUp nulls the ad singletons, clears any test purchase and fixes the launch-prompt
 * settings. open() builds the screen at a given launch count, and promptAt() reruns the same path
 * on that screen through a new intent, capturing at most one dialog. promptAt therefore needs
 * open() to have run first in the same test.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.app.dronegame.ui.activities.MainActivity;
import com.game.freerun.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ads.AppOpenAdManager;
import ads.FullScreenAdOwner;
import ads.GcmRegistrationCallback;
import app.ads.AdManager;
import app.ads.EngineHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivityNew;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import engine.server.EngineServer;
import gcm.GcmRegistration;

/** MainActivity.onUpdateNotAvailable: launch and update prompts, push registration, topics, delayed ad preload. */
@RunWith(RobolectricTestRunner.class)
public class AfterUpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and reused by promptAt().
     */
    private ActivityController<MainActivity> controller;
    private EngineServer server;

    @Before
    public void setUp() {
        // Nulling the singletons makes each test load its ads from scratch.
        AdManager.instance = null;
        FullScreenAdOwner.instance = null;
        AppOpenAdManager.instance = null;
        BillingClient.setPurchaseForTest(null);
        // One non-repeating entry sets full, rate, remove-ads and exit prompts at launches 1, 3, 4
        // and 5; the repeating settings are exit every 6, rate every 7 and an empty remove-ads
        // value.
        LaunchNonRepeatCount once = new LaunchNonRepeatCount();
        once.launch_full = "1";
        once.launch_rate = "3";
        once.launch_removeads = "4";
        once.launch_exit = "5";
        Slave.LAUNCH_NON_REPEAT_COUNT = new ArrayList<>(List.of(once));
        Slave.LAUNCH_REPEAT_EXIT = "6";
        Slave.LAUNCH_REPEAT_RATE = "7";
        Slave.LAUNCH_REPEAT_REMOVEADS = "";
        // An empty update type shows no update prompt, and an empty ENGINE_URL means no server
        // unless a test starts one.
        Slave.UPDATES_updateTYPE = "";
        Slave.ENGINE_URL = "";
    }

    @After
    public void tearDown() {
        // Only the push test starts a server, so the field may still be null here.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the game screen (past its splash) at this launch count; the update check answers "no update". */
    private MainActivity open(int launchCount) {
        // The activity reads this static launch count on each run.
        DataHubConstant.APP_LAUNCH_COUNT = launchCount;
        Intent intent = new Intent(app, MainActivity.class).putExtra("from_inhouse", "true");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs onUpdateNotAvailable again (a new intent) at this count; the one prompt shown, or null. */
    private AlertDialog promptAt(int launchCount) {
        // Resetting first means getShownDialogs lists only this round's dialogs.
        ShadowDialog.reset();
        DataHubConstant.APP_LAUNCH_COUNT = launchCount;
        controller.newIntent(new Intent());
        ShadowLooper.idleMainLooper();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue("one prompt at most at " + launchCount, shown.size() <= 1);
        return shown.isEmpty() ? null : (AlertDialog) shown.get(0);
    }

    private static String button(AlertDialog dialog, int which) {
        return dialog.getButton(which).getText().toString();
    }

    @Test
    public void launchPromptsFollowTheLaunchCountsUntilPurchased() {
        MainActivity main = open(3);
        assertEquals("Rate now", button((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE));
        // The first run also loads a full-screen ad and stores the dashboard name and a non-zero
        // exit-ad time in the gcm_preferences file.
        assertTrue(FullScreenAdOwner.instance.loadedAd != null);
        SharedPreferences prefs = app.getSharedPreferences("gcm_preferences", 0);
        assertEquals(MainActivity.class.getName(), prefs.getString("dashboard_name", null));
        assertTrue(prefs.getLong("full_ads_timing_exits", 0) > 0);

        // Counts 5, 6, 7 and 42 (6 × 7) each end in one prompt whose positive button reads Rate
        // now.
        for (int count : new int[] {5, 6, 7, 42}) {
            assertEquals("Rate now", button(promptAt(count), AlertDialog.BUTTON_POSITIVE));
        }
        assertNull(promptAt(9)); // the empty remove-ads repeat setting is skipped, not divided by

        AlertDialog removeAds = promptAt(4);
        assertEquals(main.getString(R.string.ads_remove_ads_buy), button(removeAds, AlertDialog.BUTTON_POSITIVE));
        removeAds.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingListActivityNew.class.getName(), store.getComponent().getClassName());

        // Buying the first listed product with a test purchase set marks the app as purchased.
        BillingClient.setPurchaseForTest("pro_lifetime");
        BillingListActivityNew billing = Robolectric.buildActivity(BillingListActivityNew.class, store).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) billing.findViewById(R.id.billing_products)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Slave.hasPurchased(main));
        // Clearing loadedAd first shows that no full ad is loaded again once the user has
        // purchased.
        FullScreenAdOwner.instance.loadedAd = null;
        assertNull(promptAt(3));
        assertNull(promptAt(6));
        assertNull(FullScreenAdOwner.instance.loadedAd);
    }

    @Test
    public void updatePromptsOpenTheStorePage() {
        Slave.LAUNCH_NON_REPEAT_COUNT = new ArrayList<>();
        // The chained assignment nulls both repeat settings, so only update prompts can appear.
        Slave.LAUNCH_REPEAT_EXIT = Slave.LAUNCH_REPEAT_RATE = null;
        // Type "1" shows no visible negative button, and the dialog stays open after its positive
        // button opens the store.
        Slave.UPDATES_updateTYPE = "1";
        Slave.UPDATES_version = "9.9";
        Slave.UPDATES_prompttext = "Get 9.9";
        MainActivity main = open(1);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Get 9.9", ((android.widget.TextView) forced.findViewById(android.R.id.message)).getText().toString());
        assertTrue(forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.game.freerun", market.getDataString());
        assertTrue(forced.isShowing());

        // Type "2" offers Later and closes on its positive button; at launch 4 no update prompt
        // appears.
        Slave.UPDATES_updateTYPE = "2";
        AlertDialog soft = promptAt(3);
        assertEquals("Later", button(soft, AlertDialog.BUTTON_NEGATIVE));
        soft.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(soft.isShowing());
        assertNull(promptAt(4));
        Slave.UPDATES_updateTYPE = "1";
        // A version equal to the app's own shows no prompt, even for type "1".
        Slave.UPDATES_version = "1.0"; // the app's own version name: no prompt
        assertNull(promptAt(3));
    }

    /** Waits for the push registration threads, then runs what they posted to the main thread. */
    private static void settle() throws InterruptedException {
        // Joins every thread named GcmRegistration for at most 10 s each, then runs the
        // main-thread tasks those threads posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("GcmRegistration")) {
                thread.join(10000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushTokenIsRegisteredWithTheEngineServer() throws Exception {
        server = EngineServer.start(0);
        Slave.ENGINE_URL = "http://127.0.0.1:" + server.port() + "/";
        GCMPreferences settings = new GCMPreferences(app);

        GcmRegistration refused = new GcmRegistration(app, new GcmRegistrationCallback(new EngineHandler(app)), 1);
        // A send with an empty second argument leaves the registered flag false and the stored id
        // at "NA".
        refused.sender.send(refused.callback, "", new DataRequest());
        settle();
        assertFalse(settings.getGCMRegister());
        assertEquals("NA", settings.getGCMID());

        // Opening the screen registers the Firebase token once with the engine server, and the
        // request body carries it as gcm_id.
        open(1);
        settle();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(settings.getGCMRegister());
        assertEquals(token, settings.getGCMID());
        assertEquals(1, server.registrations().size());
        assertTrue(server.registrations().get(0).contains("\"gcm_id\":\"" + token + "\""));
    }

    @Test
    public void topicsAreSubscribedThenOnlyTheVersionTopicSwapped() {
        // The date topics use the Los Angeles calendar date; the first seven characters of an ISO
        // date give the year-month topic.
        ZoneId losAngeles = ZoneId.of("America/Los_Angeles");
        HashSet<String> all = new HashSet<>(Arrays.asList("all", "C_" + Locale.getDefault().getCountry(), "AV_1.0",
                "OS_" + Build.VERSION.RELEASE, "DV_" + Build.MODEL.replace(' ', '_'),
                "DT_" + LocalDate.now(losAngeles), "DT_" + LocalDate.now(losAngeles).toString().substring(0, 7)));
        GCMPreferences settings = new GCMPreferences(app);
        SharedPreferences prefs = app.getSharedPreferences("gcm_preferences", 0);
        open(1);
        assertEquals(all, settings.getSubscribedTopics());
        assertTrue(settings.getRegisterAllTopics());
        assertEquals("AV_1.0", settings.getTopicAppVersion());

        // With a stale version topic and the saved list removed, the next run subscribes only the
        // new AV_1.0 topic.
        settings.setTopicAppVersion("AV_0.9");
        prefs.edit().remove("subscribed_topics").commit();
        promptAt(2);
        assertEquals(new HashSet<>(List.of("AV_1.0")), settings.getSubscribedTopics());
        assertEquals("AV_1.0", settings.getTopicAppVersion());

        // With the register-all flag off, the next run subscribes every topic again and sets the
        // flag.
        settings.setRegisterAllTopics(false);
        prefs.edit().remove("subscribed_topics").commit();
        promptAt(2);
        assertEquals(all, settings.getSubscribedTopics());
        assertTrue(settings.getRegisterAllTopics());
    }

    @Test
    public void dashboardAdsArePreloadedTwoSecondsLater() {
        open(1);
        // No app-open ad exists right after opening; it appears only once two seconds of fake time
        // have run.
        assertTrue(AppOpenAdManager.instance == null || AppOpenAdManager.instance.ad == null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(AppOpenAdManager.instance.ad != null);
    }
}
