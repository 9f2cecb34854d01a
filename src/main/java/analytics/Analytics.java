/*
 * Both methods only write a debug log line under the tag "Analytics"; no event is sent anywhere
 * else.
 */
package analytics;

import android.content.Context;
import android.util.Log;

/** Event and page logging. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        Log.d("Analytics", "event " + event);
    }

    public static void trackPage(Context context, String page) {
        Log.d("Analytics", "page " + page);
    }
}
