/*
 * Shared by the ad SDK stand-ins in stubs/ (part of no SDK): the plain placeholder ad, the blank-id check that
 * fails a load with no fill, and the main-looper order of a full-screen ad (shown, reward, dismissed).
 */
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class StandIn {
    private StandIn() {
    }

    public static boolean blank(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** A solid-colour view with the word "Ad"; the colour tells the networks apart. */
    public static TextView placeholder(Context context, int color) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        return ad;
    }

    /** A Google Mobile Ads full-screen load: the ad, or no fill for a blank id. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> loadCallback, T ad) {
        post(() -> {
            if (blank(adUnitId)) {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                        "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    /** A Google Mobile Ads full-screen show: shown, then the reward (if any), then dismissed. */
    public static void show(FullScreenContentCallback callback, Runnable reward) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        if (reward != null) {
            post(reward);
        }
        post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public static MaxAd maxAd(String adUnitId, String format) {
        return new MaxAd() {
            public String getNetworkName() { return "AppLovin"; }
            public String getNetworkPlacement() { return adUnitId; }
            public String getPlacement() { return null; }
            public String getFormat() { return format; }
            public String getWaterfall() { return "default"; }
        };
    }

    public static MaxError maxNoFill() {
        return new MaxError() {
            public String getMessage() { return "No Fill"; }
        };
    }
}
