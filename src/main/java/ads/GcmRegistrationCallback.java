package ads;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.EngineHandler;

/**
 * The engine server's answer to a push registration: status "0" records the registration and its id
 * in the settings; anything else leaves the install unregistered.
 */
public class GcmRegistrationCallback {
    private final EngineHandler engineHandler;

    public GcmRegistrationCallback(EngineHandler engineHandler) {
        this.engineHandler = engineHandler;
    }

    public void onResponse(String gcmId, String reply) {
        String status;
        try {
            status = new JSONObject(reply).optString("status");
        } catch (JSONException e) {
            status = "";
        }
        if ("0".equals(status)) {
            engineHandler.settings.setGCMRegister(true);
            engineHandler.settings.setGCMID(gcmId);
            System.out.println("EngineHandler.doGCMRequest registered " + gcmId);
        } else {
            System.out.println("EngineHandler.doGCMRequest refused " + reply);
        }
    }

    public void onFailure(String message) {
        System.out.println("EngineHandler.doGCMRequest failed " + message);
    }
}
