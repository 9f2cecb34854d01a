/*
 * Fills the about screen once, in onCreate. The app label comes from the application info and the
 * version from RestUtils.getVersion. Taps on the privacy-policy and terms views are passed to
 * their own listener classes.
 */
package engine.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.game.freerun.R;

import ads.PrivacyPolicyClickListener;
import ads.TermsClickListener;
import engine.app.rest.rest_utils.RestUtils;

/**
 * About page: the app's name and version, and the privacy-policy and terms links.
 */
public final class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        TextView appName = findViewById(R.id.about_app_name);
        appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView version = findViewById(R.id.about_version);
        // getVersion returns "" when the version is unknown, so the version line then shows the
        // format text with an empty value.
        version.setText(getString(R.string.about_version, RestUtils.getVersion(this)));

        findViewById(R.id.about_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.about_terms).setOnClickListener(new TermsClickListener(this));
    }
}
