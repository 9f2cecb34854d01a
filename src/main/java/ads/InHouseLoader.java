/*
 * Receives the in-house ad server response for one slot. A failure goes straight to the callback
 * as an in-house failure with the error text. A response is printed, converted to a string and
 * parsed by a new DataHubHandler. The InHouseParseCallback it receives is given this loader, and
 * so its controller, context, layout, params and callback.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.InHouseSlotCallback;

import callbacks.AdCallback;
import ads.provider.AdProvider;

import engine.app.server.v2.DataHubHandler;

import response.AdResponseListener;

public final class InHouseLoader implements AdResponseListener {

    public final InHouseAdController owner;
    public final Context context;
    public final LinearLayout layout;
    public final ViewGroup.LayoutParams params;
    /**
     * The slot callback is stored as a plain AdCallback; this class only calls onAdFailed on it.
     */
    public final AdCallback callback;

    public InHouseLoader(InHouseAdController owner, Context context, LinearLayout layout, ViewGroup.LayoutParams params, InHouseSlotCallback callback) {
        this.owner = owner;
        this.context = context;
        this.layout = layout;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onFailure(int requestCode, String error) {
        callback.onAdFailed(AdProvider.ADS_INHOUSE, error);
    }

    @Override
    public void onResponse(int requestCode, Object response) {

        System.out.println("here is the response of INHOUSE " + response);
        // A fresh handler is used for each response, and requestCode is ignored in both methods.
        DataHubHandler dataHubHandler = new DataHubHandler();

        dataHubHandler.parseInHouseService(context, response.toString(),
                new InHouseParseCallback(this));

    }
}
