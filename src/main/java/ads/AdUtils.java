package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;

import ads.provider.CacheCounter;
import app.ads.AdManager;
import banner.BannerListener;
import prefs.AdPreferences;

/** Ad helpers for the screens: network checks, count parsing, the splash banner and native, store links. */
public final class AdUtils {

    /** Ads are requested only with a network connection. */
    public static boolean canShowAds(Activity activity) {
        return isNetworkConnected(activity);
    }

    /** A launch count from the settings; anything that is not a number gives 0. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    public static int parseCount(String value) {
        return parseInt(value);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** The splash banner into container; the activity, when it is a BannerListener, hears loaded or failed. */
    public static void loadBanner(Activity activity, ViewGroup container, boolean isFirstTime) {
        BannerListener listener = activity instanceof BannerListener ? (BannerListener) activity : null;
        if (isFirstTime && listener != null) {
            // A first run waits for the terms: a loaded banner starts nothing, a failed one is told.
            BannerListener screen = listener;
            listener = new BannerListener() {
                @Override
                public void loadandshowBannerAds() {
                }

                @Override
                public void onBannerFailToLoad() {
                    screen.onBannerFailToLoad();
                }
            };
        }
        container.removeAllViews();
        container.addView(AdManager.getInstance().getBannerAd(activity, "SPLASH_PAGE", listener));
    }

    /** A medium native ad into container (hidden when every provider failed). */
    public void loadNativeAd(Activity activity, ViewGroup container, boolean isFirstTime) {
        AdManager.getInstance().loadNativeMedium(activity, new CacheCounter(), container);
    }

    /** The store's list of this publisher's games. */
    public void openMoreGames(Activity activity) {
        String publisher = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
    }

    public void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        open(activity, Intent.createChooser(share, null));
    }

    private static void open(Activity activity, Intent intent) {
        // The user leaves the app on purpose, so no app-open ad on return
        AdPreferences.showOpenAds = false;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdPreferences.showOpenAds = true;
            e.printStackTrace();
        }
    }
}
