/*
 * Opens the privacy policy URL stored in Slave in an outside viewer when a view is clicked. App
 * open ads are switched off first, since the user is leaving the app.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.server.v2.Slave;

import prefs.AdPreferences;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Context context;

    public PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null value throws here, before the ad flag is changed, and is caught below.
            String url = Slave.ABOUTDETAIL_PRIVACYPOLICY.trim();

            // Leaving the app on purpose, so no app open ad on return
            AdPreferences.showOpenAds = false;

            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
