package consent;

import android.app.Activity;

import ads.AdMobManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The step before ads: initialises the ad SDKs for this activity, then lets the caller request ads. */
public final class ConsentRequestHandler {

    public ConsentRequestHandler(Activity activity, Function0<Unit> onReady) {
        new AdMobManager(activity);
        onReady.invoke();
    }
}
