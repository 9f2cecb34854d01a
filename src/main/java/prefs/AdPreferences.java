package prefs;

/** Process-wide ad gating flags. */
public final class AdPreferences {
    /** False after the app itself sent the user out (privacy or terms link, settings) or the game disabled them. */
    public static boolean showOpenAds = true;
    public static boolean canShowAd = true;

    private AdPreferences() {
    }
}
