package callbacks;

import android.view.View;

import ads.provider.AdProvider;

/** Result of one banner or native load from one provider: the view, or the provider and why it failed. */
public interface AdCallback {
    void onAdLoaded(View view);

    void onAdFailed(AdProvider provider, String message);
}
