package util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/** Engine log, and the view helper the screens use. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        Log.d("AppLogger", message);
    }

    /** The first view with this id among root's descendants, depth first; null when none has it. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
