/*
 * Runs one action when a full-screen ad closes, picked by kind: for 0 the target is a
 * TransAdsLoading screen told to open its next screen, and for any other value the target is a
 * Function1 invoked with true.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import com.application.tutorial.activity.TransAdsLoading;

import listener.AdClosedListener;

public final class AdClosedHandler implements AdClosedListener {
    public final Object target;
    // 0: TransAdsLoading screen, anything else: callback receiving true
    public final int kind;

    public AdClosedHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFullAdClosed() {
        switch (kind) {
            case 0: {
                // target must match kind, or the cast throws ClassCastException.
                TransAdsLoading loading = (TransAdsLoading) this.target;
                loading.openNextScreen();
                break;
            }
            default: {
                Function1 callBack = (Function1) this.target;
                callBack.invoke(Boolean.TRUE);
                break;
            }
        }
    }
}
