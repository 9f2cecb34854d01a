package engine.app.rest.request;

/** The push registration sent to the engine server (as JSON). GcmRegistration's sender fills it. */
public class DataRequest {
    public String gcm_id;
    public String app_id;
    public String app_version;
    public String country;
    public String os_version;
    public String device;
}
