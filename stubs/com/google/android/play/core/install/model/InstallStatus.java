/* Stand-in for the Play in-app update library's InstallStatus values (same number as the library). */
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
