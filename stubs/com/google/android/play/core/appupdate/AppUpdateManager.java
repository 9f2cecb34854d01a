/* Stand-in for the Play in-app update library's AppUpdateManager: an app store that answers "no update available".
   Only a test's own call (setUpdateAvailableForTest) makes an update available; a started flexible flow then reports
   the download as finished, and completeUpdate installs it (no update is available afterwards). */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private static volatile boolean updateAvailable = false;

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    /** Test hook: the store has (true) or has no (false) newer version of this app. */
    public static void setUpdateAvailableForTest(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int availability = updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
        return Tasks.forResult(new AppUpdateInfo(availability));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Starts the update; false when the info offers no update. A flexible update reports DOWNLOADED on the main looper. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        if (!info.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        Log.d("AppUpdateManager", "update flow started, type " + appUpdateType + " request " + requestCode);
        if (appUpdateType == AppUpdateType.FLEXIBLE) {
            new Handler(Looper.getMainLooper()).post(() -> {
                InstallState state = new InstallState(InstallStatus.DOWNLOADED);
                for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                    listener.onStateUpdate(state);
                }
            });
        }
        return true;
    }

    /** Installs the downloaded update. */
    public Task<Void> completeUpdate() {
        updateAvailable = false;
        Log.d("AppUpdateManager", "update installed");
        return Tasks.forResult(null);
    }
}
