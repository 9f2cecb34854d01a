/*
 * Receives the in-house ad server reply, parses it with DataHubHandler and passes the parsed
 * campaign to an InHouseCallback that reads this listener's controller, context, container, layout
 * parameters and callback; request failures go straight to the callback under the in-house
 * provider.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import engine.app.server.v2.DataHubHandler;

import response.AdResponseListener;
import callbacks.AdCallback;
import ads.provider.AdProvider;

public final class InHouseRequestListener implements AdResponseListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final AdCallback callback;
    public final InHouseAdController controller;
    public final Context context;
    public final LinearLayout container;

    public InHouseRequestListener(InHouseAdController controller, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, AdCallback callback) {
        this.controller = controller;
        this.context = context;
        this.container = container;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int requestCode, String message) {
        callback.onAdFailed(AdProvider.ADS_INHOUSE, message);
    }

    @Override
    public final void onResponse(int requestCode, Object response) {
        System.out.println("here is the response of INHOUSE " + response);
        DataHubHandler dataHubHandler = new DataHubHandler();
        // The response is converted with toString before parsing, and a new handler is created for
        // each reply.
        dataHubHandler.parseInHouseService(context, response.toString(), new InHouseCallback(this));
    }

}
