/* Stand-in for the AppLovin SDK's AppLovinAdSize: the size of an AppLovinAdView, in dp. */
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250);

    public final int width;
    public final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
