package listener;

import ads.provider.AdProvider;

/** Lifecycle of one full-screen (interstitial, app-open or rewarded) ad along a provider chain. */
public interface FullAdCallback {
    void onFullAdLoaded();

    void onAdFailed(AdProvider provider, String message);

    void onFullAdClosed();
}
