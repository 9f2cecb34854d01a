package data;

import android.content.Context;

import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

/** What the game asks for with RequestAPIData: the app and device values, sent to it as JSON. */
public class RequestInfo {
    public final String package_name;
    public final String app_version;
    public final String country;
    public final String os_version;
    public final int launch_count;

    public RequestInfo(Context context) {
        package_name = context.getPackageName();
        app_version = RestUtils.getVersion(context);
        country = RestUtils.getCountryCode(context);
        os_version = RestUtils.getOSVersion(context);
        launch_count = DataHubConstant.APP_LAUNCH_COUNT;
    }
}
