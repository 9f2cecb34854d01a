/*
 * Drives the game screen's reward, coin and store calls under Robolectric and checks both what
 * they send back to the game through UnityPlayer's recorded messages and what they store in
 * GCMPreferences. Each test starts a local engine server and points Slave.ENGINE_URL at it.
 * startGame builds MainActivity, runs its start work, drains the activities it started and clears
 * the messages, so each assertion sees only what the test itself caused, and sent then filters
 * those messages by method. DailyRewardActivity is rebuilt through daily whenever a test needs it
 * to reread the saved claim times and counters.
 */
package engine.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.app.dronegame.ui.activities.MainActivity;
import com.game.freerun.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;
import engine.server.EngineServer;

/** Rewards, coins and the store, from the game screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardsStoreTest {
    private EngineServer server;
    /**
     * Kept so tests can pause and resume the game screen, the point at which pending coins are
     * expected to reach the game.
     */
    private ActivityController<MainActivity> game;
    private MainActivity a;
    /**
     * Preferences over the game screen's context; tests read coins and counters from it and move
     * saved times back to stand in for time passing.
     */
    private GCMPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = EngineServer.start(0);
        Slave.ENGINE_URL = "http://127.0.0.1:" + server.port() + "/";
        // Empties the recorded game messages so nothing from an earlier test shows up in sent.
        UnityPlayer.clearMessages();
    }

    @After
    public void tearDown() {
        BillingClient.setPurchaseForTest(null);
        server.stop();
    }

    private void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        // Ten seconds of main-looper time let delayed start work finish before anything is
        // checked.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        a = game.get();
        prefs = new GCMPreferences(a);
        // getNextStartedActivity removes what it returns, so the empty loop drains every intent
        // queued during start.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the notification permission request of the start
        }
        // Clears the messages sent during start, so tests compare sent against only their own
        // calls.
        UnityPlayer.clearMessages();
    }

    /**
     * Collects, in send order, the argument m[2] of every recorded message whose method m[1]
     * matches; an empty list means no such message was sent.
     */
    private static List<String> sent(String method) {
        List<String> args = new ArrayList<>();
        for (String[] m : UnityPlayer.messages()) {
            if (m[1].equals(method)) {
                args.add(m[2]);
            }
        }
        return args;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of looper time after each click, so work the click posted has run before the
        // caller checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * A new screen on each call, so it reads the saved claim times and counters as they stand now.
     */
    private DailyRewardActivity daily() {
        return Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
    }

    @Test
    public void rewardedAdTellsTheGameWhetherTheRewardWasEarned() {
        startGame();
        // The first rewarded ad reports true after a second of looper time, and no AdsClosed comes
        // with it.
        a.ShowRewarded("GAME_PAGE");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("true"), sent("RewardEarned"));
        assertTrue(sent("AdsClosed").isEmpty());
        a.ShowRewarded("GAME_PAGE");
        // Back-to-back calls: the second finds the single ad taken and reports false at once,
        // while the first reports true only after idling, giving true, false, true.
        a.ShowRewarded("GAME_PAGE"); // the one ad is taken: not shown
        assertEquals(List.of("true", "false"), sent("RewardEarned"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("true", "false", "true"), sent("RewardEarned"));
        // With no active network the next call reports false, the fourth RewardEarned entry, and
        // shows the connection toast.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.ShowRewarded("GAME_PAGE");
        assertEquals("false", sent("RewardEarned").get(3));
        assertEquals(a.getString(R.string.check_internet_connections), ShadowToast.getTextOfLatestToast());
        a.callFullAd("GAME_PAGE", false); // the offline call left no reward pending
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still four RewardEarned in total, while the full ad adds exactly one AdsClosed.
        assertEquals(4, sent("RewardEarned").size());
        assertEquals(1, sent("AdsClosed").size());
    }

    @Test
    public void dailyRewardAddsCoinsOnceADay() {
        startGame();
        // earnFreeCoins stores the balance it is given and opens the daily reward screen.
        a.earnFreeCoins(5);
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, prefs.getUserCoins());
        DailyRewardActivity d = daily();
        assertEquals("5", ((TextView) d.findViewById(R.id.tv_coin)).getText().toString());
        // The screen shows the 5-coin balance, a 50-coin daily amount and 40 coins on the fourth
        // reward row, and adsBanner holds a banner.
        assertEquals("50 Coins", ((TextView) d.findViewById(R.id.tv_daily_coin)).getText().toString());
        assertEquals("40 Coins", ((TextView) d.findViewById(R.id.tv_reward4)).getText().toString());
        assertTrue(((ViewGroup) d.findViewById(R.id.adsBanner)).getChildCount() > 0);
        // Collecting adds 50 to the balance (5 + 50 = 55), sets 50 coins pending for the game,
        // shows the toast and finishes the screen.
        click(d, R.id.daily_collect_layout);
        assertEquals("You have earned 50 coins", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        assertEquals(55, prefs.getUserCoins());
        assertEquals(50, prefs.getcoinsPurchased());
        game.pause().resume(); // back in the game: the coins reach it once
        game.pause().resume();
        // Two resumes, yet only one AddCoins carrying 50 is expected.
        assertEquals(List.of("50"), sent("AddCoins"));

        // A claim two hours ago hides the collect row; the countdown reads 21 or 22 hours because
        // 24 minus 2 lands on the hour boundary, for example 21h 59m or 22h 0m.
        prefs.setDailyRewardClaimedTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2));
        ActivityController<DailyRewardActivity> open = Robolectric.buildActivity(DailyRewardActivity.class).setup();
        d = open.get();
        assertEquals(View.GONE, shown(d, R.id.daily_collect_layout));
        TextView left = d.findViewById(R.id.tv_daily_time_left);
        assertTrue(left.getText().toString(), left.getText().toString().matches("Collect in 2[12]h \\d+m"));
        // Moving the claim to five hours ago and letting 60 seconds pass makes the open screen's
        // timer rewrite its text to 18 or 19 hours.
        prefs.setDailyRewardClaimedTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(left.getText().toString(), left.getText().toString().matches("Collect in 1[89]h \\d+m"));
        open.destroy(); // its timer stops with it
        // A claim 24 hours back makes isDailyRewardClaimed return true, and a new screen shows the
        // collect row again with the collected row hidden.
        prefs.setDailyRewardClaimedTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(prefs.isDailyRewardClaimed());
        d = daily();
        assertEquals(View.VISIBLE, shown(d, R.id.daily_collect_layout));
        assertEquals(View.GONE, shown(d, R.id.daily_collected_layout));
        Slave.ETC_5 = "60#10"; // fewer amounts than rows: the screen still opens
        // The first #-separated value becomes the daily amount shown.
        assertEquals("60 Coins", ((TextView) daily().findViewById(R.id.tv_daily_coin)).getText().toString());
    }

    @Test
    public void rewardedRowPlaysInOrderAndResetsAfterThreeHours() {
        startGame();
        // Starting from zero coins makes each row's payout readable straight from the balance.
        prefs.setUserCoins(0);
        DailyRewardActivity d = daily();
        // Row 2 is refused before row 1 has been watched, so the screen stays open.
        click(d, R.id.reward2_collect_layout); // not before ad 1
        assertFalse(d.isFinishing());
        d.findViewById(R.id.reward1_collect_layout).performClick();
        // The second press finds no ad ready and shows the no-ads dialog, whose store button
        // dismisses it; the first press's ad pays out once the looper runs.
        d.findViewById(R.id.reward1_collect_layout).performClick(); // the one ad is taken
        Dialog noAds = ShadowDialog.getLatestDialog();
        assertTrue(noAds.isShowing());
        noAds.findViewById(R.id.store).performClick();
        assertFalse(noAds.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("You have earned 10 coins", ShadowToast.getTextOfLatestToast());
        // Row 1 pays 10 coins to both the balance and the pending amount.
        assertEquals(10, prefs.getUserCoins());
        assertEquals(10, prefs.getcoinsPurchased());
        d = daily();
        assertEquals(View.VISIBLE, shown(d, R.id.reward2_collect_layout));
        assertEquals(View.VISIBLE, shown(d, R.id.reward1_collected_layout));
        // The three-hour window has only just started, so the reset countdown begins with 2h.
        assertTrue(((TextView) d.findViewById(R.id.tv_watch_ad_time_left)).getText().toString().startsWith("Resets in 2h"));
        click(d, R.id.reward2_collect_layout);
        // Row 2 pays 20 (10 + 20 = 30), and the watched counter reaches 2.
        assertEquals(30, prefs.getUserCoins());
        assertEquals(2, prefs.getWatchedRewardedAdd());

        // Moving the watch time three hours back resets the row: row 1 is open again and the reset
        // text is hidden.
        prefs.setWatchAddTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3));
        d = daily();
        assertEquals(View.VISIBLE, shown(d, R.id.reward1_collect_layout));
        assertEquals(View.GONE, shown(d, R.id.reward1_collected_layout));
        assertEquals(View.GONE, shown(d, R.id.tv_watch_ad_time_left));
        click(d, R.id.reward3_collect_layout); // the reset row starts again from ad 1
        // Row 3 is refused, and the screen stays open.
        assertFalse(d.isFinishing());
        // Offline, row 1 shows the connection toast and leaves the screen open; either back
        // control then finishes it.
        shadowOf((ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(d, R.id.reward1_collect_layout);
        assertEquals(d.getString(R.string.check_internet_connections), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        click(d, R.id.iv_back);
        assertTrue(d.isFinishing());
        d = daily();
        click(d, R.id.tv_back);
        assertTrue(d.isFinishing());
    }

    @Test
    public void storeBuysThroughBillingAndTheGameHearsTheResult() {
        startGame();
        // The unbought round runs first, because after the bought round the purchase stays
        // recorded for the rest of the test.
        for (boolean buy : new boolean[]{false, true}) {
            // A null test purchase makes the product click fail; pro_lifetime makes it succeed.
            BillingClient.setPurchaseForTest(buy ? "pro_lifetime" : null);
            // openStorePage stores the coin count it is given (9) and starts the billing list for
            // a result, passing the page id and FromSplash "false".
            a.openStorePage("STORE_PAGE", 9);
            assertEquals(9, prefs.getUserCoins());
            Intent store = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(BillingListActivityNew.class.getName(), store.getComponent().getClassName());
            assertEquals("STORE_PAGE", store.getStringExtra("Billing_PageId"));
            assertEquals("false", store.getStringExtra("FromSplash"));
            BillingListActivityNew b = Robolectric.buildActivity(BillingListActivityNew.class, store).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ViewGroup products = b.findViewById(R.id.billing_products);
            // Three product rows, the first naming pro_lifetime.
            assertEquals(3, products.getChildCount());
            assertTrue(((TextView) products.getChildAt(0)).getText().toString().contains("pro_lifetime"));
            products.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // On success the billing screen finishes with RESULT_OK and Slave.hasPurchased turns
            // true; on failure it shows the not-purchased toast and stays open until closed,
            // giving RESULT_CANCELED.
            assertEquals(buy, b.isFinishing());
            assertEquals(buy, Slave.hasPurchased(a));
            if (!buy) {
                assertEquals(b.getString(R.string.billing_not_purchased), ShadowToast.getTextOfLatestToast());
                b.findViewById(R.id.billing_close).performClick();
            }
            assertEquals(buy ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
            game.pause().resume();
            // The result is delivered after a resume; a purchase then leaves the ads container
            // empty and sends UserPremiumStatus true, while a cancel keeps its one banner and
            // sends nothing.
            shadowOf(a).receiveResult(store, shadowOf(b).getResultCode(), null);
            assertEquals(buy ? 0 : 1, ((ViewGroup) a.findViewById(R.id.ads_container)).getChildCount());
            assertEquals(buy ? List.of("true") : List.of(), sent("UserPremiumStatus"));
        }
        // Two AdsClosed messages with empty arguments are expected across the two rounds.
        assertEquals(List.of("", ""), sent("AdsClosed"));
        a.callFullAd("GAME_PAGE", false); // purchased: no ad, the game goes on at once
        // The third AdsClosed arrives without the looper being idled.
        assertEquals(3, sent("AdsClosed").size());
    }

    @Test
    public void pendingCoinsReachTheGameOnce() {
        // Pending coins are saved through the application context before the game screen exists,
        // so they are already in place when it starts.
        new GCMPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setCoinsPurchased(30);
        game = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        a = game.get();
        prefs = new GCMPreferences(a);
        assertEquals(List.of("30"), sent("AddCoins")); // Resources_Loaded, after the game's start
        // Resuming with nothing pending sends no AddCoins; the 20 set afterwards goes out on the
        // next resume.
        game.pause().resume();
        prefs.setCoinsPurchased(20);
        game.pause().resume();
        // With nothing pending, CoinsValue(3) stores 3 as the balance.
        a.CoinsValue(3);
        assertEquals(3, prefs.getUserCoins());
        // With 15 pending, CoinsValue(4) is expected to send the 15 and leave the balance at 3.
        prefs.setCoinsPurchased(15);
        a.CoinsValue(4);
        assertEquals(3, prefs.getUserCoins());
        assertEquals(List.of("30", "20", "15"), sent("AddCoins"));
        // One GetCoinBalance with "Coins" is expected over the whole run, and no pending coins are
        // left at the end.
        assertEquals(List.of("Coins"), sent("GetCoinBalance"));
        assertEquals(0, prefs.getcoinsPurchased());
    }
}
