/* Stand-in for the AppLovin SDK's AppLovinAdLoadListener: result of an AppLovinAdView load. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
