/*
 * Takes the raw server reply for an in-house ad and hands its text to DataHubHandler for parsing.
 * The parsed campaign then goes to InHouseResponseDownloadCallback for rendering into layout. A
 * failed request skips parsing and goes straight to the callback.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.provider.AdProvider;
import engine.app.server.v2.DataHubHandler;
import callbacks.AdCallback;
import response.AdResponseListener;

/**
 * General in-house response listener. InHouseResponseDownloadCallback reads these public fields to
 * build and report the ad.
 */
public final class InHouseResponseHandler implements AdResponseListener {
    /**
     * Every field is final and set once in the constructor, so each handler serves one target
     * layout, controller and callback.
     */
    public final Context context;
    public final AdCallback callback;
    public final LinearLayout layout;
    public final ViewGroup.LayoutParams layoutParams;
    public final InHouseAdController controller;

    public InHouseResponseHandler(InHouseAdController controller, Context context, LinearLayout layout,
                                  ViewGroup.LayoutParams layoutParams, AdCallback callback) {
        this.controller = controller;
        this.context = context;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int requestCode, Object response) {
        // The reply is parsed from its toString form, so a null response throws here.
        System.out.println("here is the response of INHOUSE " + response);
        (new DataHubHandler()).parseInHouseService(this.context, response.toString(), new InHouseResponseDownloadCallback(this));
    }

    @Override
    public final void onFailure(int code, String message) {
        // The failure code is dropped; only the message reaches the callback, tagged as an
        // in-house failure.
        this.callback.onAdFailed(AdProvider.ADS_INHOUSE, message);
    }
}
