/*
 * Logs Appnext ad clicks to standard output; nothing else reacts.
 */
package ads;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppnextClickedListener implements OnAdClicked {

    @Override
    public void adClicked() {
        System.out.println("AppNextAdsUtils.getOnAdClicked ");
    }
}
