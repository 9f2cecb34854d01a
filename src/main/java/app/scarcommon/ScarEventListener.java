package app.scarcommon;

/**
 * The ad events a SCAR ad handler hears.
 */
public interface ScarEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
