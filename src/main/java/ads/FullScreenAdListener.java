/*
 * Reacts to the lifecycle of an AdMob full-screen ad owned by a FullScreenAdOwner. Clicks,
 * impressions and show failures are logged to Analytics under event names prefixed with the
 * placement. A show failure also goes to the FullAdCallback. Showing clears the owner's loadedAd.
 * Dismissal tells the callback the ad closed and asks the owner to reload for the same placement
 * and unit.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import analytics.Analytics;
import listener.FullAdCallback;
import ads.provider.AdProvider;

public final class FullScreenAdListener extends FullScreenContentCallback {

    public final FullScreenAdOwner owner;
    public final Activity activity;
    public final String placement;
    public final FullAdCallback callback;
    public final boolean skipReload;
    public final String adUnitId;

    public FullScreenAdListener(FullScreenAdOwner owner, Activity activity, String placement, FullAdCallback callback, String adUnitId) {
        this.owner = owner;
        this.activity = activity;
        this.placement = placement;
        this.callback = callback;
        // skipReload is final and set to false here, so every dismissal of a listener built this
        // way triggers a reload.
        this.skipReload = false;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Analytics.logEvent(activity, placement + "FULL_ADS_CLICK");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The closed callback fires before the reload request starts.
        callback.onFullAdClosed();
        if (!skipReload) {
            // The reload reuses the same activity, placement, ad unit id and callback.
            owner.reload(activity, placement, adUnitId, callback, false);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The event name is built from the placement, the fixed text and the error message. The
        // numeric code appears only in the log line below.
        Analytics.logEvent(activity, placement + "FULL_ADS_FAILED_WITH_CODE_" + adError.getMessage());
        callback.onAdFailed(AdProvider.FULL_ADS_ADMOB, adError.getMessage());
        Log.d("AdMobAds", "onAdFailedToShowFullScreenContent: " + adError.getCode());
    }

    @Override
    public void onAdImpression() {
        Analytics.logEvent(activity, placement + "FULL_ADS_IMPRESSION");
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Once the ad is on screen the owner no longer holds it. In this class, the reload on
        // dismissal is what fills it again.
        owner.loadedAd = null;
        Log.d("AdMobAds", "onAdShowedFullScreenContent: ");
    }


}
