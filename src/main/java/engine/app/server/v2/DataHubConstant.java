package engine.app.server.v2;

import android.app.Activity;
import android.content.Context;

import engine.app.ui.AboutUsActivity;

/** Engine constants: the app's launch count (kept across runs by core.BaseApplication) and its pages. */
public class DataHubConstant {
    public static int APP_LAUNCH_COUNT;

    public DataHubConstant(Context context) {
    }

    /** The about-us page of this app. */
    public Class<? extends Activity> showAboutUsPage() {
        return AboutUsActivity.class;
    }
}
