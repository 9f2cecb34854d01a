/* Stand-in for the Appnext SDK's OnAdLoaded: told when an Appnext ad has loaded. */
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String placementId, AppnextAdCreativeType creativeType);
}
