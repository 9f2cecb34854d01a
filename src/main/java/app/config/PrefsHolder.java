package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's dashboard config. Created lazily by its first reader, which stores it in
 * instance.
 */
public final class PrefsHolder {
    public static volatile PrefsHolder instance;

    public final Config config = new Config();

    /**
     * Config values by key, starting from the app's defaults. An unknown key reads as "".
     */
    public static final class Config {
        private final Map<String, String> values = new HashMap<>();

        Config() {
            // "1" gives the exit screen's game page the colorPrimaryDark toolbar.
            values.put("dashboard_view_type", "1");
        }

        public String getString(String key) {
            String value = values.get(key);
            return value != null ? value : "";
        }
    }
}
