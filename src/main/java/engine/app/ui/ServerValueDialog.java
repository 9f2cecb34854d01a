/*
 * Builds the dialog text once, in the constructor, by reflecting over Slave's public static fields
 * and writing each one as its name and its Gson JSON form. Settings changed after the dialog is
 * built show only in a new dialog.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.game.freerun.R;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import ads.ServerValueListener;
import engine.app.server.v2.Slave;

/** Shows the engine's settings values (every Slave setting, one per line); closed through its button. */
public class ServerValueDialog extends AlertDialog {

    public ServerValueDialog(Activity activity, ServerValueListener listener) {
        super(activity);
        setTitle(R.string.server_values_title);
        setMessage(settingsText());
        // The single button reuses the billing page's close label and passes its click to the
        // given listener.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.billing_close), listener);
    }

    private static String settingsText() {
        Gson gson = new Gson();
        StringBuilder text = new StringBuilder();
        // getFields returns only public fields, in no guaranteed order. A null value is printed as
        // null.
        for (Field field : Slave.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                text.append(field.getName()).append(" = ").append(gson.toJson(field.get(null))).append('\n');
            } catch (IllegalAccessException e) {
                // A field that cannot be read shows "?" instead of ending the list.
                text.append(field.getName()).append(" = ?\n");
            }
        }
        return text.toString();
    }
}
