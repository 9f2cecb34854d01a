/* Stand-in for the Google Mobile Ads SDK's AdFormat: the ad formats query info is generated for. */
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
