package ads;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.game.freerun.R;

import ads.provider.AdProvider;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

/**
 * Renders a parsed in-house campaign into the InHouseLoader's layout: image, deeplink, or anything else
 * as web content. A missing campaign type is reported as a failure.
 */
public final class InHouseParseCallback implements DataHubHandler.InHouseCallBack {
    private final InHouseLoader loader;

    public InHouseParseCallback(InHouseLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onInhouseDownload(InHouse inHouse) {
        if (inHouse.campType == null || inHouse.campType.isEmpty()) {
            loader.callback.onAdFailed(AdProvider.ADS_INHOUSE, " Inhouse campType null or not valid ");
        } else if (inHouse.campType.equalsIgnoreCase("image")) {
            InHouseAdController.loadImage(loader.owner, loader.context, loader.layout, inHouse.src, loader.params, loader.callback);
            if (inHouse.clicklink != null && !inHouse.clicklink.isEmpty()) {
                loader.owner.clickLink = inHouse.clicklink;
            }
        } else if (inHouse.campType.equalsIgnoreCase("deeplink")) {
            InHouseAdController.loadImage(loader.owner, loader.context, loader.layout, inHouse.src, loader.params, loader.callback);
            loader.owner.campType = inHouse.campType;
            loader.owner.clickValue = inHouse.click_value;
        } else {
            LinearLayout web = (LinearLayout) LayoutInflater.from(loader.context).inflate(R.layout.ad_inhouse_web, loader.layout, false);
            InHouseAdController.loadWebView(loader.owner, inHouse.campType, web, inHouse.html, loader.callback);
            loader.layout.addView(web);
            loader.callback.onAdLoaded(loader.layout);
        }
    }
}
