package ads;

import android.app.Activity;

import callbacks.AdCallback;

/** AdMob mediation rectangle banner: an AdMob rectangle whose ad unit mediates other networks. */
public final class MediationAdOwner {
    public static MediationAdOwner instance;

    public static MediationAdOwner getInstance(Activity activity) {
        if (instance == null) {
            instance = new MediationAdOwner();
        }
        return instance;
    }

    public void getBannerRectangle(Activity activity, String adId, AdCallback callback) {
        FullScreenAdOwner.getInstance(activity).getBannerRectangle(activity, "MEDIATION_BANNER_RECT", adId, callback);
    }
}
