/*
 * Reacts to an Appnext full-screen ad closing by asking the owner to reload when isShown is false,
 * then reporting the close to the listener.
 */
package ads;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

import listener.FullAdCallback;

public final class AppnextClosedListener implements OnAdClosed {
    public final boolean isShown;
    public final Context context;
    public final String adId;
    public final FullAdCallback listener;
    public final AppNextAdsUtils owner;

    public AppnextClosedListener(AppNextAdsUtils owner, boolean isShown, Context context, String adId, FullAdCallback listener) {
        this.owner = owner;
        this.isShown = isShown;
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        // The reload request comes before the listener hears of the close; with isShown true, no
        // reload is requested.
        if (!isShown) {
            owner.reloadAd(context, adId, listener, false, isShown);
        }
        System.out.println("AppNextAdsUtils.getOnAdClosed " + listener);
        listener.onFullAdClosed();
    }
}
