package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * State of the game screen's in-app update check. MainActivity sets appUpdateManager and listener
 * before it asks for the update info.
 */
public final class InAppUpdateManager {
    public static final int UPDATE_REQUEST_CODE = 1101;

    public final Activity context;
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener listener;

    public InAppUpdateManager(Activity activity) {
        this.context = activity;
    }
}
