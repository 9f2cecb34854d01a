package launch;

/**
 * The extra SplashActivity puts on the intent to the next screen, telling
 * TransLaunchFullAdsActivity that the splash opened it.
 */
public final class LaunchExtra {
    private static final LaunchExtra EXTRA = new LaunchExtra("trans_launch_from", "splash");

    public final String key;
    public final String value;

    private LaunchExtra(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static LaunchExtra get() {
        return EXTRA;
    }
}
