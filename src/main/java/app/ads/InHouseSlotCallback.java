package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ads.provider.AdProvider;
import callbacks.AdCallback;

/** Puts a loaded in-house banner into its slot; a failure leaves the slot as it was. */
public final class InHouseSlotCallback implements AdCallback {
    public final ViewGroup slot;

    public InHouseSlotCallback(ViewGroup slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(View view) {
        slot.removeAllViews();
        slot.addView(view);
    }

    @Override
    public void onAdFailed(AdProvider provider, String message) {
        Log.d("AHandler", "NewEngine in-house slot onAdFailed " + provider + " msg " + message);
    }
}
