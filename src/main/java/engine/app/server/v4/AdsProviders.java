package engine.app.server.v4;

/** One entry of a slot's provider list in the engine settings. */
public class AdsProviders {
    public String provider_id;
    public String ad_id;
}
