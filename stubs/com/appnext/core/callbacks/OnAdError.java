/* Stand-in for the Appnext SDK's OnAdError: told when an Appnext ad fails. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
