/*
 * On any dialog button, dismisses the dialog while the activity is still running; during finishing
 * it is left alone.
 */
package ads;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the server-values dialog shown on the game screen. */
public class ServerValueListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ServerValueListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
