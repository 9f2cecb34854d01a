package app.scarad;

/**
 * What one SCAR ad is loaded with: its ad unit id and the ad string sent with the request.
 */
public final class AdConfig {
    public final String adUnitId;
    public final String adString;

    public AdConfig(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
