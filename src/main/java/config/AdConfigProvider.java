package config;

import com.google.android.gms.ads.RequestConfiguration;

/** The request configuration applied before every Google Mobile Ads load. */
public final class AdConfigProvider {
    private static final RequestConfiguration CONFIGURATION = new RequestConfiguration.Builder().build();

    private AdConfigProvider() {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return CONFIGURATION;
    }
}
