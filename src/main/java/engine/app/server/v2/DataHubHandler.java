package engine.app.server.v2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DataHubHandler {
    /** The engine settings shipped with the app. */
    public static final String SETTINGS_FILE = "engine_settings.json";

    /**
     * Reads the settings file from the assets into Slave: each key sets the public static Slave field
     * of the same name (as the field's type). Unknown keys are logged and skipped.
     */
    public void parseMasterData(Context context) {
        JsonObject settings;
        try (Reader reader = new InputStreamReader(context.getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Log.e("DataHubHandler", "engine settings not read: " + e);
            return;
        }
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
            try {
                Field field = Slave.class.getField(entry.getKey());
                if (Modifier.isStatic(field.getModifiers())) {
                    field.set(null, gson.fromJson(entry.getValue(), field.getGenericType()));
                }
            } catch (NoSuchFieldException e) {
                Log.w("DataHubHandler", "no setting named " + entry.getKey());
            } catch (IllegalAccessException | JsonParseException e) {
                Log.e("DataHubHandler", "setting " + entry.getKey() + " not set: " + e);
            }
        }
    }

    /** Hears the campaign parsed from the engine server's in-house reply. */
    public interface InHouseCallBack {
        void onInhouseDownload(InHouse inHouse);
    }

    /**
     * Parses the in-house reply into an InHouse. A reply that is no campaign gives an empty one, whose
     * missing campType the callback reports as a failure.
     */
    public void parseInHouseService(Context context, String json, InHouseCallBack callBack) {
        InHouse inHouse = null;
        try {
            inHouse = new Gson().fromJson(json, InHouse.class);
        } catch (JsonParseException e) {
            System.out.println("Inhouse reply not parsed " + e.getMessage());
        }
        callBack.onInhouseDownload(inHouse != null ? inHouse : new InHouse());
    }
}
