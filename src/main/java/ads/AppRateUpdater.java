package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.game.freerun.R;

import engine.app.rest.rest_utils.RestUtils;

/** The rate-app dialog and the update prompts; their buttons open the app's store page. */
public class AppRateUpdater {

    /** The rate dialog; cancelable says whether back or a touch outside closes it. */
    public static void showRate(Boolean cancelable, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> openStorePage(activity))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /** The app's version name ("" if unknown). */
    public static String getCurrentVersion(Context context) {
        return RestUtils.getVersion(context);
    }

    /**
     * The update prompt with the given text. A forced one has no "later" and stays up after its button
     * opened the store page; a soft one can be put off.
     */
    public static void showUpdatePrompt(Activity activity, String text, Boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(text != null && !text.isEmpty() ? text : activity.getString(R.string.update_message))
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, null);
        if (!force) {
            builder.setNegativeButton(R.string.rate_later, null);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            openStorePage(activity);
            if (!force) {
                dialog.dismiss();
            }
        });
    }

    private static void openStorePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.e("AppRateUpdater", "no store app: " + e);
        }
    }
}
