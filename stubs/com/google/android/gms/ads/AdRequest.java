/* Stand-in for the Google Mobile Ads SDK's AdRequest: an ad request built by its Builder. */
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    final AdInfo adInfo;

    AdRequest(Builder builder) {
        this.adInfo = builder.adInfo;
    }

    public static class Builder {
        AdInfo adInfo;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
