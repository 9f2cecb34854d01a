/* Stand-in for the AppLovin MAX SDK's MaxAd: one loaded MAX ad and where it came from. */
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    String getFormat();

    String getWaterfall();
}
