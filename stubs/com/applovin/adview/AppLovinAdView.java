/*
 * Stand-in for the AppLovin SDK's (non-MAX) AppLovinAdView: a banner served from the app's SDK key, so it needs no
 * ad unit id. loadNextAd() completes on the main looper with a plain placeholder ad.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(placeholder(getContext()),
                    new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
            listener.adReceived(new AppLovinAd() {
            });
        });
    }

    private static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        return ad;
    }
}
