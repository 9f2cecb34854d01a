/*
 * A DelayCallback whose onLaunchDelay does nothing at all.
 */
package app.ads;

import listener.DelayCallback;

public final class NoopLaunchCallback implements DelayCallback {
    @Override
    public final void onLaunchDelay() {
    }
}
