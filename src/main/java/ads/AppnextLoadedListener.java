/*
 * Logs an Appnext full-ad load and reports it to the listener; the placement id and creative type
 * are not used.
 */
package ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

import listener.FullAdCallback;

public final class AppnextLoadedListener implements OnAdLoaded {
    public final FullAdCallback listener;

    public AppnextLoadedListener(FullAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void adLoaded(String placementId, AppnextAdCreativeType adCreativeType) {
        System.out.println("AppNextAdsUtils.getOnAdLoaded " + listener);
        listener.onFullAdLoaded();
    }
}
