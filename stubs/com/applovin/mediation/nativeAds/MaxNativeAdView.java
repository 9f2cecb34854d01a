/* Stand-in for the AppLovin MAX SDK's MaxNativeAdView: the rendered MAX native ad (a plain placeholder). */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
