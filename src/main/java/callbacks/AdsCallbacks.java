package callbacks;

import banner.BannerListener;

/** What the dashboard hears from the ads engine: its page banner, and the outcome of the update check. */
public interface AdsCallbacks extends BannerListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
