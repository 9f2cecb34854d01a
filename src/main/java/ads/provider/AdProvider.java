/*
 * Enumerates ad provider ids: an ADS_ group of twelve providers, a FULL_ADS_ group naming the same
 * twelve, and three entries that each pair one provider with one format.
 */
package ads.provider;

public enum AdProvider {
    ADS_ADMOB,
    ADS_ADMOB_MEDIATION,
    ADS_FACEBOOK,
    ADS_STARTUP,
    ADS_INHOUSE,
    ADS_UNITY,
    ADS_VUNGLE,
    ADS_APPLOVIN,
    ADS_APPLOVIN_MAX,
    ADS_APPNEXT,
    ADS_IRON_SOURCE,
    ADS_HCM,
    FULL_ADS_ADMOB,
    FULL_ADS_ADMOB_MEDIATION,
    FULL_ADS_FACEBOOK,
    FULL_ADS_STARTUP,
    FULL_ADS_INHOUSE,
    FULL_ADS_UNITY,
    FULL_ADS_VUNGLE,
    FULL_ADS_APPLOVIN,
    FULL_ADS_APPLOVIN_MAX,
    FULL_ADS_APPNEXT,
    FULL_ADS_IRON_SOURCE,
    FULL_ADS_HCM,
    /**
     * These last three entries have no counterpart in the ADS_ or FULL_ADS_ groups.
     */
    ADS_REWARDED_ADMOB,
    FULL_OPEN_ADS_ADMOB,
    APP_OPEN_ADS_APPLOVIN;
}
