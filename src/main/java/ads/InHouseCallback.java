/*
 * Turns a parsed in-house campaign into an ad view. Image and deeplink campaigns load their image
 * through the controller and record click data on it for AdClickListener; any other non-empty type
 * is rendered as HTML in an inflated web layout that is added to the container.
 */
package ads;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.game.freerun.R;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseCallback implements DataHubHandler.InHouseCallBack {
    public final InHouseRequestListener loader;

    public InHouseCallback(InHouseRequestListener loader) {
        this.loader = loader;
    }

    @Override
    public final void onInhouseDownload(InHouse inHouseResponse) {
        // A null or empty campaign type produces no view and no callback.
        if (inHouseResponse.campType != null && !inHouseResponse.campType.equals("")) {
            if (inHouseResponse.campType.equalsIgnoreCase("image")) {
                InHouseAdController.loadImage(loader.controller, loader.context, loader.container, inHouseResponse.src, loader.layoutParams, loader.callback);
                // An empty link leaves the controller's clickLink unchanged.
                if (inHouseResponse.clicklink != null && !inHouseResponse.clicklink.isEmpty()) {
                    loader.controller.clickLink = inHouseResponse.clicklink;
                }
                return;
            }
            if (inHouseResponse.campType.equalsIgnoreCase("deeplink")) {
                InHouseAdController.loadImage(loader.controller, loader.context, loader.container, inHouseResponse.src, loader.layoutParams, loader.callback);
                // With type and click value set, AdClickListener sends taps to openCampaign
                // instead of opening a link.
                loader.controller.campType = inHouseResponse.campType;
                loader.controller.clickValue = inHouseResponse.click_value;
                return;
            }
            LinearLayout layout = (LinearLayout) LayoutInflater.from(loader.context).inflate(R.layout.ad_inhouse_web, loader.container, false);
            InHouseAdController.loadWebView(loader.controller, inHouseResponse.campType, layout, inHouseResponse.html, loader.callback);
            loader.container.addView(layout);
            // Only the web branch reports loading here; the image branches pass the callback into
            // loadImage.
            loader.callback.onAdLoaded(loader.container);
        }
    }
}
