/* Stand-in for the Google Mobile Ads SDK's RequestConfiguration: global ad request settings. */
package com.google.android.gms.ads;

public final class RequestConfiguration {
    RequestConfiguration() {
    }

    public static final class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
