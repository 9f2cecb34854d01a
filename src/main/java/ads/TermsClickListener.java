package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.server.v2.Slave;

import prefs.AdPreferences;

/**
 * Opens the terms page in whatever app handles it.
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
            // Leaving the app on purpose, so no app open ad on return
            AdPreferences.showOpenAds = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
