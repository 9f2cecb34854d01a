/*
 * Handles a tap on an in-house ad: a campaign with both a type and a click value goes to the
 * controller's campaign opener, and otherwise a non-empty click link is opened with a view intent.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    public final Context context;
    public final InHouseAdController ad;

    public AdClickListener(InHouseAdController ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The campaign path wins and returns, so a click link is ignored whenever both campaign
        // fields are non-empty.
        if (ad.campType != null && !ad.campType.isEmpty() && ad.clickValue != null && !ad.clickValue.isEmpty()) {
            InHouseAdController.openCampaign(ad, context, ad.campType, ad.clickValue);
            return;
        }
        if (ad.clickLink != null && !ad.clickLink.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickLink));
            // NEW_TASK is needed because the context need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
