/* Stand-in for the Play in-app update library's InstallStateUpdatedListener: told of each install progress report. */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
