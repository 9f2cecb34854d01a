package inhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.dronegame.ui.activities.MainActivity;
import com.app.dronegame.ui.activities.SplashActivity;
import com.game.freerun.R;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.LoadDataWebViewClient;
import app.ads.AdManager;
import banner.BannerListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.server.EngineServer;

/** Inhouse_Banner: campaigns from the engine server shown in the banner slot, a bad reply falling through. */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    private EngineServer server;
    private SplashActivity splash;
    private int loaded;

    @Before
    public void setUp() throws Exception {
        // Robolectric does not create the manifest's providers as Android does at start: Picasso's is made here
        Robolectric.setupContentProvider(PicassoProvider.class, "com.game.freerun.com.squareup.picasso");
        server = EngineServer.start(0);
        Slave.ENGINE_URL = "http://127.0.0.1:" + server.port() + "/";
        splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Slave.BANNER_providers = new ArrayList<>();
        for (String id : new String[] {"Inhouse_Banner", "Admob_Banner"}) {
            AdsProviders provider = new AdsProviders();
            provider.provider_id = id;
            provider.ad_id = id.startsWith("Admob") ? "ca-app-pub-3940256099942544/9214589741" : "";
            Slave.BANNER_providers.add(provider);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // Picasso's batches wait on the clock
            Thread.sleep(20);
        }
    }

    /** Asks for the next banner; returns what landed in the slot once the slot's listener heard it loaded. */
    private View nextBanner() throws InterruptedException {
        int before = loaded;
        ViewGroup slot = (ViewGroup) AdManager.getInstance().getBanner(splash, "SPLASH_PAGE", new BannerListener() {
            @Override
            public void loadandshowBannerAds() {
                loaded++;
            }

            @Override
            public void onBannerFailToLoad() {
            }
        });
        await(() -> loaded > before);
        return slot.getChildAt(0);
    }

    @Test
    public void campaignsFromTheServerFillTheSlotAndOpenTheirTargets() throws Exception {
        // image campaign: the picture loaded by Picasso; a click opens the click link in a new task
        ImageView image = (ImageView) ((ViewGroup) nextBanner()).getChildAt(0);
        Drawable picture = image.getDrawable();
        assertNotNull(picture);
        assertTrue(picture.getIntrinsicWidth() > 0);
        image.performClick();
        Intent landing = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals(Slave.ENGINE_URL + "campaign", landing.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, landing.getFlags());

        // deeplink campaign: the same picture; a click opens the game screen with the campaign's type and value
        ImageView deeplink = (ImageView) ((ViewGroup) nextBanner()).getChildAt(0);
        assertNotNull(deeplink.getDrawable());
        deeplink.performClick();
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("true", target.getStringExtra("from_inhouse"));
        assertEquals("deeplink", target.getStringExtra("click_type"));
        assertEquals("KEY_NORMAL_MODE", target.getStringExtra("click_value"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, target.getFlags());

        // any other type: its HTML in the ad_inhouse_web WebView
        WebView web = ((ViewGroup) nextBanner()).findViewById(R.id.inhouse_webview);
        assertTrue(shadowOf(web).getWebViewClient() instanceof LoadDataWebViewClient);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("In-house ad"));
        // a tapped link opens its page in the same WebView
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Slave.ENGINE_URL + "campaign"));
        assertEquals(Slave.ENGINE_URL + "campaign", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aServerErrorOrAnEmptyCampaignFallsThroughToTheNextProvider() throws Exception {
        server.failNext();
        assertTrue(nextBanner() instanceof AdView);
        server.emptyNext();
        assertTrue(nextBanner() instanceof AdView);
        assertTrue(((ViewGroup) nextBanner()).getChildAt(0) instanceof ImageView); // the server goes on serving
    }
}
