/* Stand-in for the Play in-app update library's AppUpdateManagerFactory (the Play Store is not here): hands out the
   app-store stand-in AppUpdateManager. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
