package update;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import callbacks.AdsCallbacks;

/**
 * The store's answer to the game screen's update check. An available update is reported and its
 * flexible flow started; otherwise the screen goes on through onUpdateNotAvailable.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateManager manager;
    public final AdsCallbacks callbacks;

    public UpdateSuccessListener(InAppUpdateManager manager, AdsCallbacks callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            callbacks.onUpdateAvailable();
            manager.appUpdateManager.registerListener(manager.listener);
            manager.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, manager.context,
                    InAppUpdateManager.UPDATE_REQUEST_CODE);
        } else {
            callbacks.onUpdateNotAvailable();
        }
    }
}
