/* Stand-in for the Appnext SDK's OnAdClicked: told when an Appnext ad is clicked. */
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
