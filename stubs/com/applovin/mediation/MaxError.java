/* Stand-in for the AppLovin MAX SDK's MaxError: why a MAX ad failed. */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
