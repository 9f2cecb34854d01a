/*
 * Logs every Appnext full-ad error and forwards it to the listener under the Appnext full-ad
 * provider only when notify was set at construction.
 */
package ads;

import com.appnext.core.callbacks.OnAdError;

import listener.FullAdCallback;
import ads.provider.AdProvider;

public final class AppnextErrorListener implements OnAdError {
    public final boolean notify;
    public final FullAdCallback listener;

    public AppnextErrorListener(boolean notify, FullAdCallback listener) {
        this.notify = notify;
        this.listener = listener;
    }

    @Override
    public void adError(String error) {
        System.out.println("AppNextAdsUtils.getOnAdError " + error);
        if (notify) {
            listener.onAdFailed(AdProvider.FULL_ADS_APPNEXT, error);
        }
    }
}
