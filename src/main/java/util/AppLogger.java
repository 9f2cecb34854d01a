/*
 * Writes engine messages to the Android debug log under one tag.
 */
package util;

import android.util.Log;

/** The engine's log. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        Log.d("AppLogger", message);
    }
}
