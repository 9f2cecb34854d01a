package engine.app.server.v2;

/** One in-house campaign as the engine server sends it. */
public class InHouse {
    /** "image", "deeplink", or any other type for an HTML campaign. */
    public String campType;
    /** Image address (image and deeplink campaigns). */
    public String src;
    /** Link opened by a click on an image campaign. */
    public String clicklink;
    /** Value a deeplink campaign opens the app with. */
    public String click_value;
    /** Content of an HTML campaign. */
    public String html;
}
