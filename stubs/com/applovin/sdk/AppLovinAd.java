/* Stand-in for the AppLovin SDK's AppLovinAd: one ad served to an AppLovinAdView. */
package com.applovin.sdk;

public interface AppLovinAd {
}
