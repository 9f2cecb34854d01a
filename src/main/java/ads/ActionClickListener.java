/*
 * Handles a tap on an in-house ad using the click fields stored on its controller. A campaign type
 * plus click value goes to the controller's openCampaign. Otherwise a non-empty click link opens
 * as a VIEW intent, and with neither set the tap does nothing.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final InHouseAdController owner;
    public final Context context;

    public ActionClickListener(InHouseAdController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        String clickType = owner.campType;
        String clickValue = owner.clickValue;
        // Both type and value must be non-empty; if either is missing, the tap falls back to the
        // plain link.
        if (clickType != null && !clickType.isEmpty() && clickValue != null && !clickValue.isEmpty()) {
            InHouseAdController.openCampaign(owner, context, owner.campType, owner.clickValue);
        } else {
            String link = owner.clickLink;
            if (link != null && !link.isEmpty()) {
                // Creating an intent to open URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.clickLink));
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
