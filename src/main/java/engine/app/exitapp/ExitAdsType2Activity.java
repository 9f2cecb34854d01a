package engine.app.exitapp;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.game.freerun.R;

import ads.provider.CacheCounter;
import app.ads.AdManager;
import app.ui.NavigationClickListener;

/**
 * Exit screen for exit types 2 and 3: a rectangle banner, the promoted game
 * (Slave.game_ads_responce_Link) and exit and cancel buttons.
 */
public final class ExitAdsType2Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ads_type2);
        String exitPageType = getIntent().getStringExtra("ExitPageType");

        LinearLayout adContainer = findViewById(R.id.exit_ad_container);
        AdManager.getInstance().loadRectangleBanner(this, exitPageType, new CacheCounter(), adContainer);

        // Any kind past the tutorial ones is the exit screen's game link.
        findViewById(R.id.exit_promo_game).setOnClickListener(new NavigationClickListener(this, 4));
        // Exit closes the whole app; cancel only this screen, back to the game.
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_cancel).setOnClickListener(v -> finish());
    }
}
