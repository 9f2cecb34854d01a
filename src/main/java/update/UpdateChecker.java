package update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The splash's update check, started by the constructor. An available update starts the
 * immediate update flow; with no update the splash goes on by itself.
 */
public final class UpdateChecker implements OnSuccessListener<AppUpdateInfo> {
    public final Activity activity;
    public final AppUpdateManager appUpdateManager;

    public UpdateChecker(Activity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity,
                    InAppUpdateManager.UPDATE_REQUEST_CODE);
        }
    }
}
