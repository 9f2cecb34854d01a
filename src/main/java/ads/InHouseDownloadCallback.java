/*
 * Turns a downloaded InHouse campaign into a view inside the holder's layout. An "image" campaign
 * loads its image and records a non-empty click link. A "deeplink" campaign loads its image and
 * records the campaign type and click value, which the controller's click handling checks first.
 * Any other type inflates a web item, fills it from the campaign html and adds it to the layout. A
 * null or empty type is reported as an in-house failure.
 */
package ads;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.game.freerun.R;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;
import ads.provider.AdProvider;

public final class InHouseDownloadCallback implements DataHubHandler.InHouseCallBack {

    public final InHouseAdHolder holder;

    public InHouseDownloadCallback(InHouseAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInhouseDownload(InHouse inHouse) {

        if (inHouse.campType != null && !inHouse.campType.equals("")) {

            // Matching ignores case, so "Image" or "IMAGE" also take this branch.
            if (inHouse.campType.equalsIgnoreCase("image")) {

                InHouseAdController.loadImage(holder.controller, holder.context, holder.layout, inHouse.src, holder.layoutParams, holder.callback);
                // An empty or null link leaves any clickLink already on the controller unchanged.
                if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                    holder.controller.clickLink = inHouse.clicklink;
                }

            } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {

                InHouseAdController.loadImage(holder.controller, holder.context, holder.layout, inHouse.src, holder.layoutParams, holder.callback);
                holder.controller.campType = inHouse.campType;
                // A null or empty click_value makes a tap fall back to clickLink.
                holder.controller.clickValue = inHouse.click_value;

            } else {
                // The item is inflated against the layout but not attached (false), and is added
                // explicitly below.
                LinearLayout ad_item = (LinearLayout) LayoutInflater.from(holder.context).inflate(R.layout.ad_inhouse_web, holder.layout, false);
                InHouseAdController.loadWebView(holder.controller, inHouse.campType, ad_item, inHouse.html, holder.callback);
                holder.layout.addView(ad_item);
                // Only this branch calls onAdLoaded directly; the image branches pass the callback
                // into loadImage instead.
                holder.callback.onAdLoaded(holder.layout);
            }
        } else {
            holder.callback.onAdFailed(AdProvider.ADS_INHOUSE, " Inhouse campType null or not valid ");
        }
    }
}
