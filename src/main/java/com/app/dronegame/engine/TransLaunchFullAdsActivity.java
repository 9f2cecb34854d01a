package com.app.dronegame.engine;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.dronegame.ui.activities.MainActivity;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.game.freerun.R;

import ads.provider.CacheCounter;
import app.ads.AdManager;
import config.TransConfig;
import engine.app.server.v2.DataHubConstant;
import launch.LaunchExtra;
import listener.AdClosedListener;

/**
 * Transition screen that shows the launch full ad, then goes on by who opened it: from the splash
 * to the game screen (the tutorial on the very first launch), from the game screen back with
 * RESULT_OK.
 */
public final class TransLaunchFullAdsActivity extends AppCompatActivity implements AdClosedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_launch_full_ads);
        AdManager.getInstance().loadLaunchFullAds(this, "LAUNCH_PAGE", new CacheCounter(), this);
    }

    /** The ad closed, or every provider failed. */
    @Override
    public void onFullAdClosed() {
        String openedFrom = getIntent().getStringExtra(LaunchExtra.get().key);
        if (LaunchExtra.get().value.equals(openedFrom)) {
            if (DataHubConstant.APP_LAUNCH_COUNT == 1) {
                startActivity(new Intent(this, TutorialActivityTutorial.class));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                String clickType = getIntent().getStringExtra("click_type");
                String clickValue = getIntent().getStringExtra("click_value");
                // Forwarded only when both are present, as the splash does.
                if (clickType != null && clickValue != null) {
                    intent.putExtra("click_type", clickType).putExtra("click_value", clickValue);
                }
                startActivity(intent);
            }
        } else if (TransConfig.current().value.equals(openedFrom)) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
