package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.server.v2.Slave;

import prefs.AdPreferences;

/**
 * Opens the terms page and clears the stored acceptance flag.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final Context context;

    public TermsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = Slave.ABOUTDETAIL_TERM_AND_COND.trim();
            // Cleared before the browser opens, so it stays false even if the launch fails.
            AdPreferences.termsAccepted = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
