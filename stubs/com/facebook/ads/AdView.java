/*
 * Stand-in for the Facebook Audience Network SDK's AdView: a banner. A load with a non-blank placement id
 * completes on the main looper with a plain placeholder ad; a blank id fails with a no-fill error.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.blank(placementId)) {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            TextView ad = StandIn.placeholder(getContext(), Color.rgb(0x3B, 0x59, 0x98));
            removeAllViews();
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        });
    }
}
