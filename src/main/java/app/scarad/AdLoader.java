package app.scarad;

import android.app.Activity;

/**
 * One SCAR ad: loads through a load listener and shows on an activity.
 */
public interface AdLoader {
    void loadAd(AdLoadListener adLoadListener);

    void show(Activity activity);
}
