/*
 * Supplies the callback that MobileAds.initialize requires; the initialization status is received
 * and ignored, so nothing waits on it.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // do nothing
    }
}
