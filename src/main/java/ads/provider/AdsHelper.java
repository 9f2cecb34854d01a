/*
 * Picks one rectangle banner provider entry by index from Slave.RECTANGLE_BANNER_providers and
 * forwards the request to the matching ad owner, passing the entry's ad_id and the caller's
 * callback. The provider_id string chooses the owner, and any id not listed falls back to
 * FullScreenAdOwner with a static id. An index past the end of the list returns without invoking
 * the callback. The class also holds a lazily created singleton, which the static dispatch method
 * does not use.
 */
package ads.provider;

import android.app.Activity;
import android.util.Log;

import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;

import ads.NativeAdCache;
import ads.MediationAdOwner;
import ads.InHouseAdController;
import ads.AppNextAdsUtils;
import ads.FacebookAdOwner;
import ads.ApplovinAdOwner;
import ads.FullScreenAdOwner;

import callbacks.AdCallback;

public final class AdsHelper {

    public static AdsHelper instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AdsHelper getInstance() {
        if (instance == null) {
            synchronized (AdsHelper.class) {
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The switch matches provider_id exactly and is case-sensitive; a null provider_id would throw
     * NullPointerException from the String switch.
     */
    public static void getNewBannerRectangle(Activity activity, String screen, int index, AdCallback callback) {
        AdsProviders providers;
        // An index equal to or beyond the list size ends the call silently; for example, index 3
        // on a three-entry list returns with no ad and no callback.
        if (index >= Slave.RECTANGLE_BANNER_providers.size()) {
            return;
        }
        providers = Slave.RECTANGLE_BANNER_providers.get(index);
        Log.d("AdsHelper ", new StringBuilder("NewEngine getNewBannerRectangle ").append(index).append(" ")
                .append(providers.provider_id).append(" ").append(providers.ad_id).toString());
        switch (providers.provider_id) {

            case "Admob_Banner_Rectangle":
                FullScreenAdOwner.getInstance(activity).getBannerRectangle(activity, screen,
                        providers.ad_id, callback);
                break;

            case "Facebook_Banner_Rectangle":
                FacebookAdOwner.getInstance().getBannerRectangle(activity, providers.ad_id, callback);
                break;

            // This branch passes no ad id, so the entry's ad_id is not used for this provider.
            case "Applovin_Banner_Rectangle":
                ApplovinAdOwner.getInstance(activity).getBannerRectangle(activity, callback);
                break;

            case "AppNext_Banner_Rectangle":
                AppNextAdsUtils.getInstance(activity).getBannerRectangle(activity, providers.ad_id, callback);
                break;

            case "Admob_Mediation_Banner_Rect":
                MediationAdOwner.getInstance(activity).getBannerRectangle(activity, providers.ad_id, callback);
                break;

            case "ApplovinMax_Mediation_Banner_Rect":
                NativeAdCache.getInstance().getBannerRectangle(activity, providers.ad_id, callback);
                break;

            // Both in-house ids share one branch, and each call builds a new controller rather
            // than reusing one.
            case "Inhouse_Banner_Rectangle_Deeplink":
            case "Inhouse_Banner_Rectangle":
                new InHouseAdController().getBannerRectangle(activity, callback);
                break;

            // An unrecognised provider_id ignores the entry's ad_id and uses
            // Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC instead.
            default:
                FullScreenAdOwner.getInstance(activity).getBannerRectangle(activity, screen,
                        Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC, callback);
                break;
        }
    }

}
