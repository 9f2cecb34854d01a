package engine.app.exitapp;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.game.freerun.R;

import ads.provider.CacheCounter;
import app.ads.AdManager;

/**
 * Exit screen for exit types 4 to 6: a large native ad with exit and cancel buttons.
 */
public final class ExitAdsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ads);
        Log.d("ExitAdsActivity", "ExitPageType " + getIntent().getStringExtra("ExitPageType"));

        LinearLayout adContainer = findViewById(R.id.exit_ad_container);
        AdManager.getInstance().loadNativeLarge(this, new CacheCounter(), adContainer);

        // Exit closes the whole app; cancel only this screen, back to the game.
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_cancel).setOnClickListener(v -> finish());
    }
}
