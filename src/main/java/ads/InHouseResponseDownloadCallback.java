/*
 * Renders a parsed in-house campaign into the handler's layout according to campType. "image" and
 * "deeplink" both load inHouse.src as an image through InHouseAdController. For an image the
 * controller keeps the click link; for a deeplink it keeps campType and click_value, which
 * CampaignClickListener reads. Any other non-empty type is shown as HTML in an inflated web
 * layout.
 */
package ads;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.game.freerun.R;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;
import ads.provider.AdProvider;

public final class InHouseResponseDownloadCallback implements DataHubHandler.InHouseCallBack {
    private final InHouseResponseHandler controller;

    public InHouseResponseDownloadCallback(InHouseResponseHandler controller) {
        this.controller = controller;
    }

    @Override
    public final void onInhouseDownload(InHouse inHouse) {

        // A missing or empty campType is reported as a failure, and nothing is rendered.
        if (inHouse.campType == null || inHouse.campType.equals("")) {
            controller.callback.onAdFailed(AdProvider.ADS_INHOUSE, " Inhouse campType null or not valid ");
            return;
        }

        // The type is matched ignoring case, so "IMAGE" and "Image" take this branch too.
        if (inHouse.campType.equalsIgnoreCase("image")) {

            InHouseAdController.loadImage(controller.controller, controller.context, controller.layout, inHouse.src, controller.layoutParams, controller.callback);

            // Only a non-empty link replaces controller.clickLink; otherwise any earlier value
            // stays.
            if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                controller.controller.clickLink = inHouse.clicklink;
            }
        } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
            InHouseAdController.loadImage(controller.controller, controller.context, controller.layout, inHouse.src, controller.layoutParams, controller.callback);
            // Setting both values makes a later tap call openCampaign instead of following
            // clickLink.
            controller.controller.campType = inHouse.campType;
            controller.controller.clickValue = inHouse.click_value;
        } else {
            // Inflated without attaching, then added to the layout by hand after the web view is
            // loaded.
            LinearLayout layoutView = (LinearLayout) LayoutInflater.from(controller.context)
                    .inflate(R.layout.ad_inhouse_web, controller.layout, false);
            InHouseAdController.loadWebView(controller.controller, inHouse.campType, layoutView, inHouse.html, controller.callback);
            controller.layout.addView(layoutView);
            // Here success is reported right after the view is added; the image branches instead
            // pass the callback to loadImage.
            controller.callback.onAdLoaded(controller.layout);
        }
    }
}
