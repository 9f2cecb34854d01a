/*
 * Handles taps on an in-house ad. It reads the campaign fields from the shared InHouseAdController
 * at click time, so values set after the listener is attached still apply.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CampaignClickListener implements View.OnClickListener {
    private final Context context;
    private final InHouseAdController controller;

    public CampaignClickListener(InHouseAdController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // openCampaign runs only when both campType and clickValue are non-empty; if either is
        // missing, the tap falls back to the plain click link.
        if (controller.campType == null || controller.campType.isEmpty() ||
                controller.clickValue == null || controller.clickValue.isEmpty()) {

            if (controller.clickLink != null && !controller.clickLink.isEmpty()) {
                // Opens the link with ACTION_VIEW in a new task, since the context need not be an
                // Activity. With no link the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(controller.clickLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }

        } else {
            InHouseAdController.openCampaign(controller, context, controller.campType, controller.clickValue);
        }
    }
}
