/*
 * Runs once per process start: initialises Firebase, parses the stored master data, starts the
 * foreground watch for app-open ads, then counts this launch in private preferences.
 */
package core;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import app.ads.AdManager;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubHandler;

/** The engine's start: push service, settings into Slave, one more app launch counted, and the app-open ads' watch. */
public class BaseApplication extends Application {
    private static final String PREFS_NAME = "engine_launch";
    private static final String KEY_LAUNCH_COUNT = "app_launch_count";

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        new DataHubHandler().parseMasterData(this);
        AdManager.watchForeground(this);

        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A fresh install reads 0 and becomes 1, the value TransLaunchFullAdsActivity checks to
        // show the tutorial; the next start reads 1 and becomes 2.
        DataHubConstant.APP_LAUNCH_COUNT = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCH_COUNT, DataHubConstant.APP_LAUNCH_COUNT).apply();
    }
}
