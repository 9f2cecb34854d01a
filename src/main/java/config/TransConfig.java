package config;

/**
 * The extra MainActivity puts on the intent to TransLaunchFullAdsActivity, telling it that the
 * game screen opened it (for a result).
 */
public final class TransConfig {
    private static final TransConfig CURRENT = new TransConfig("trans_launch_from", "main");

    public final String key;
    public final String value;

    private TransConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static TransConfig current() {
        return CURRENT;
    }
}
