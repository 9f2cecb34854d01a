package handler;

import ads.provider.AdProvider;
import listener.FullAdCallback;

/** Ad handler types shared by the providers. */
public final class AdHandler {
    private AdHandler() {
    }

    /** Callback of an app-open ad: passes each event on to the app-open chain's listener. */
    public static class AppOpenCallback implements FullAdCallback {
        public final FullAdCallback listener;

        public AppOpenCallback(FullAdCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFullAdLoaded() {
            listener.onFullAdLoaded();
        }

        @Override
        public void onAdFailed(AdProvider provider, String message) {
            listener.onAdFailed(provider, message);
        }

        @Override
        public void onFullAdClosed() {
            listener.onFullAdClosed();
        }
    }
}
