/* Stand-in for the Appnext SDK's OnAdClosed: told when an Appnext full-screen ad is closed. */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
