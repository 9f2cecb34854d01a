/*
 * Keeps one lazily created shared cache with one NativeAdHolder per native size, and starts
 * AppLovin MAX native loads into them. Each load method builds a new MaxNativeAdLoader for its
 * holder, attaches a size-specific listener built on the same holder and the caller's callback,
 * and then starts loading. The rectangle banner is handed to ApplovinAdOwner's ordinary banner
 * call with the given ad id.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ads.provider.AdProvider;
import callbacks.AdCallback;

/** AppLovin MAX natives, one holder per native slot, and the MAX mediation rectangle banner. */
public final class NativeAdCache {
    public static NativeAdCache instance;

    public final NativeAdHolder large = new NativeAdHolder();
    public final NativeAdHolder medium = new NativeAdHolder();
    public final NativeAdHolder rectangle = new NativeAdHolder();

    public static NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    public void getBannerRectangle(Activity activity, String adId, AdCallback callback) {
        ApplovinAdOwner.getInstance(activity).getBanner(activity, adId, callback);
    }

    public void loadNativeLarge(Activity activity, String adId, AdCallback callback) {
        load(activity, large, adId, new AppLovinLargeNativeListener(large, callback));
    }

    public void loadNativeMedium(Activity activity, String adId, AdCallback callback) {
        load(activity, medium, adId, new AppLovinMediumNativeListener(medium, callback));
    }

    public void loadNativeRectangle(Activity activity, String adId, AdCallback callback) {
        load(activity, rectangle, adId, new ApplovinNativeAdListener(rectangle, callback));
    }

    /**
     * Each call replaces the holder's loader, so a second load for the same size drops the
     * holder's reference to the earlier loader. The listener is attached before loadAd so no
     * result can arrive before it.
     */
    private static void load(Activity activity, NativeAdHolder holder, String adId, MaxNativeAdListener listener) {
        holder.loader = new MaxNativeAdLoader(adId, activity);
        holder.loader.setNativeAdListener(listener);
        holder.loader.loadAd();
    }
}
