package update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible update: once it is downloaded, the update is installed and this listener
 * stops listening.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    public UpdateStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            manager.appUpdateManager.unregisterListener(this);
            manager.appUpdateManager.completeUpdate();
        }
    }
}
