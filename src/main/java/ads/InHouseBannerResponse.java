/*
 * Receives the server reply for an in-house banner and passes its text to DataHubHandler for
 * parsing. An InHouseDownloadCallback built on this holder renders the result. The constructor
 * fills fields inherited from InHouseAdHolder.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.provider.AdProvider;
import engine.app.server.v2.DataHubHandler;
import callbacks.AdCallback;
import response.AdResponseListener;

public final class InHouseBannerResponse extends InHouseAdHolder implements AdResponseListener {

    public InHouseBannerResponse(InHouseAdController controller, Context context, LinearLayout layout,
                                 ViewGroup.LayoutParams layoutParams, AdCallback callback) {
        this.controller = controller;
        this.context = context;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int requestCode, Object response) {
        // The reply is turned into text with toString before parsing, so a null response throws
        // rather than reporting a failure.
        System.out.println("here is the response of INHOUSE banner header " + response);
        (new DataHubHandler()).parseInHouseService(this.context, response.toString(), new InHouseDownloadCallback(this));
    }

    @Override
    public final void onFailure(int code, String message) {
        // The request's code is dropped; only the message reaches the callback, tagged as an
        // in-house failure.
        this.callback.onAdFailed(AdProvider.ADS_INHOUSE, message);
    }
}
