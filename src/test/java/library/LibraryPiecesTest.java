/*
 * Tests library pieces one at a time: Glide model loaders looked up through a Registry, Unity ads
 * signal collection and the interstitial loader that uses the collected query info, a notifier
 * that runs lifecycle listeners, small Kotlin-style classes, and an animation update listener that
 * fades a view or a drawer's scrim. Callbacks from each test append to the heard list, so
 * assertions check both what happened and in what order. Private fields that the libraries offer
 * no getter for are read through reflection.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.ironsource.lifecycle.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads2.InterstitialAdLoader;
import app.scarad.AdConfig;
import app.signals.QueryHolder;
import app.signals.SignalsProvider;
import app.ui.AnimationUpdateListener;
import c7.j_2;
import c7.k_2;
import cache.SignalCache;
import image.loader.CachedUrlLoader;
import image.loader.ImageUriLoader;
import image.loader.UrlLoader;
import image.loader.VideoUriLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lifecycle.dispatch.ListenerNotifier;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Robolectric's application context, used where no activity is needed.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records callback calls in arrival order; JUnit makes a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Takes the first loader the registry returns for the model and builds load data with it; raw
     * types are needed because that loader's model type is only known at run time. A null result
     * means the loader declined the size or options.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <M> ModelLoader.LoadData<?> load(Registry registry, M model, int width, int height, Options options) {
        ModelLoader loader = registry.getModelLoaders(model).get(0);
        return loader.buildLoadData(model, width, height, options);
    }

    /**
     * HttpUrlFetcher keeps its timeout in a private field, so it is read by reflection from the
     * fetcher inside the load data.
     */
    private static int timeout(ModelLoader.LoadData<?> data) throws Exception {
        Field timeout = HttpUrlFetcher.class.getDeclaredField("timeout");
        timeout.setAccessible(true);
        return timeout.getInt(data.fetcher);
    }

    @Test
    public void glideLoadersBuildTheirLoadDataThroughTheRegistry() throws Exception {
        // Both Uri factories are appended for the same Uri to InputStream pair; Glide's
        // getModelLoaders keeps only loaders whose handles accepts the model, which is what lets
        // image and video Uris reach different loaders.
        Registry registry = new Registry()
                .append(URL.class, InputStream.class, new UrlLoader.Factory())
                .append(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new CachedUrlLoader.Factory())
                .append(Uri.class, InputStream.class, new ImageUriLoader.Factory(context))
                .append(Uri.class, InputStream.class, new VideoUriLoader.Factory(context));
        ModelLoader.LoadData<?> first = load(registry, new URL("http://127.0.0.1/a.png"), 100, 100, new Options());
        ModelLoader.LoadData<?> second = load(registry, new URL("http://127.0.0.1/a.png"), 100, 100,
                new Options().set(CachedUrlLoader.TIMEOUT, 700));
        // Both loads are expected to share one key object though their options differ; the default
        // timeout is 2500, and the TIMEOUT option overrides it with 700.
        assertSame(first.sourceKey, second.sourceKey);
        assertEquals(2500, timeout(first));
        assertEquals(700, timeout(second));

        Uri image = Uri.parse("content://media/external/images/media/7");
        Uri video = Uri.parse("content://media/external/video/media/7");
        assertTrue(registry.getModelLoaders(image).get(0) instanceof ImageUriLoader);
        assertTrue(registry.getModelLoaders(video).get(0) instanceof VideoUriLoader);
        // Images are expected to load up to 512 by 384 and to be refused at 513 wide; videos are
        // refused at 385 high or when a target frame of 0 is set.
        assertNotNull(load(registry, image, 512, 384, new Options()));
        assertNull(load(registry, image, 513, 384, new Options()));
        assertNotNull(load(registry, video, 512, 384, new Options()));
        assertNull(load(registry, video, 512, 385, new Options()));
        assertNull(load(registry, video, 512, 384, new Options().set(VideoDecoder.TARGET_FRAME, 0L)));
    }

    @Test
    public void unityAdsSignalsAreCollectedPerAdUnit() throws Exception {
        SignalsHandler handler = new SignalsHandler() {
            public void onSignalsCollected(String signals) { heard.add(signals); }
            public void onSignalsCollectionFailed(String error) { heard.add("failed " + error); }
        };
        // With no ad units an empty string is collected; two units give a JSON object of two
        // entries, each keyed by unit name, whose value is the ad kind, a colon and the package
        // name.
        new SignalsProvider(new SignalCache()).collectSignals(context, new String[0], new String[0], handler);
        new SignalsProvider(new SignalCache()).collectSignals(context, new String[]{"inter"}, new String[]{"reward"}, handler);
        // Collection reports through the main looper, so the looper must be idled before heard is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("", heard.get(0));
        JSONObject signals = new JSONObject(heard.get(1));
        assertEquals(2, signals.length());
        assertEquals("interstitial:" + context.getPackageName(), signals.getString("inter"));
        assertEquals("rewarded:" + context.getPackageName(), signals.getString("reward"));
    }

    @Test
    public void scarInterstitialShowsOnlyALoadedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScarInterstitialAdHandler events = new ScarInterstitialAdHandler() {
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdClosed() { heard.add("closed"); }
            public void onAdFailedToLoad(int code, String message) { heard.add("failed " + code); }
        };
        // Fills the static signalCache for unit-2 and for an empty unit name; the looper has to
        // run before the map is read.
        new SignalsProvider(new SignalCache()).collectSignals(activity, new String[]{"unit-2", ""}, new String[0], new SignalsHandler());
        ShadowLooper.idleMainLooper();
        Map<String, QueryHolder> collected = SignalsProvider.signalCache.signalMap; // the query info per placement
        // With no query info the loader reports the missing-metadata message and never calls its
        // load callback, since no x is recorded.
        new InterstitialAdLoader(activity, null, new AdConfig("unit-1", "s"), heard::add, events).loadAd(() -> heard.add("x"));
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, collected.get("unit-2"), new AdConfig("unit-2", "s"), heard::add, events);
        // show before loadAd reports that the ad is not loaded.
        loader.show(activity);
        loader.loadAd(() -> heard.add("listener loaded"));
        // The empty unit fails with code 3 during the idle and, like the first loader, never
        // reaches its callback, while unit-2 reports loaded and then runs its listener.
        new InterstitialAdLoader(activity, collected.get(""), new AdConfig("", "s"), heard::add, events).loadAd(() -> heard.add("x"));
        ShadowLooper.idleMainLooper();
        // A show after loading closes the ad, which gives the last entry.
        loader.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Missing queryInfoMetadata for ad unit-1",
                "Cannot show ad that is not loaded for placement unit-2",
                "loaded", "listener loaded", "failed 3", "closed"), heard);
    }

    @Test
    public void listenerNotifierTellsEveryLifecycleListener() {
        d_2 manager = new d_2();
        manager.h.add(() -> heard.add("first"));
        manager.h.add(() -> heard.add("second"));
        // ListenerNotifier.run is expected to call each listener added above, in the order they
        // were added.
        new ListenerNotifier(manager).run();
        assertEquals(List.of("first", "second"), heard);
    }

    /**
     * A minimal Kotlin-style function whose constructor passes 1, matching the one parameter of
     * invoke; invoke only returns Unit.
     */
    static final class Lambda extends j_2<Unit> implements Function1<String, Unit> {
        Lambda() {
            super(1);
        }

        public Unit invoke(String value) {
            return Unit.INSTANCE;
        }
    }

    @Test
    public void kotlinLookAlikesRenderLambdasAndCompareClassReferences() {
        // The text form is built from the Function1 type arguments, written with full class names.
        assertEquals("Function1<java.lang.String, kotlin.Unit>", new Lambda().toString());
        assertEquals(1, new Lambda().e());
        // Two instances over the same Class are expected to be equal and over different Classes
        // unequal, and the text form notes that Kotlin reflection is not available.
        assertEquals(new k_2(String.class), new k_2(String.class));
        assertNotEquals(new k_2(String.class), new k_2(Integer.class));
        assertEquals("class java.lang.String (Kotlin reflection is not available)", new k_2(String.class).toString());
    }

    @Test
    public void animationFadesTheTextOrTheDrawerScrim() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        // A linear 0 to 1 to 0 animator at fraction 0.25 sits halfway up its first segment, giving
        // the value 0.5; with 0 as the second argument the listener sets the text's alpha to that
        // value.
        ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f, 0f);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.setCurrentFraction(0.25f);
        new AnimationUpdateListener(text, 0).onAnimationUpdate(pulse);
        assertEquals(0.5f, text.getAlpha(), 0.01f);

        DrawerLayout drawer = new DrawerLayout(activity);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setCurrentFraction(0.5f);
        // With 1 as the second argument the listener changes the drawer's scrim instead; the
        // resulting color is read through reflection on DrawerLayout's private mScrimColor field.
        new AnimationUpdateListener(drawer, 1).onAnimationUpdate(animator);
        Field scrim = DrawerLayout.class.getDeclaredField("mScrimColor");
        scrim.setAccessible(true);
        assertEquals(0x4D000000, scrim.getInt(drawer));
    }
}
