/*
 * Stand-in for the AppLovin SDK's (non-MAX) AppLovinAdView: a banner served from the app's SDK key, so it needs no
 * ad unit id. loadNextAd() completes on the main looper with a plain placeholder ad.
 */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import android.graphics.Color;

import standin.StandIn;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        StandIn.post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(StandIn.placeholder(getContext(), Color.rgb(0x21, 0x96, 0xF3)),
                    new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
            listener.adReceived(new AppLovinAd() {
            });
        });
    }
}
