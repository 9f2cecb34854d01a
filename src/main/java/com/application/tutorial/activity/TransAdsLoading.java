package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.game.freerun.R;

import ads.provider.CacheCounter;
import app.ads.AdManager;
import app.ui.AdClosedHandler;

/**
 * Between tutorial pages 2 and 3: shows the onboarding full ad, then the next page.
 */
public final class TransAdsLoading extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_ads_loading);
        AdManager.getInstance().loadOnBoardingLaunchFullAds(this, "ONBOARDING_PAGE", new CacheCounter(),
                new AdClosedHandler(this, 0));
    }

    /** The onboarding ad closed, or every provider failed. */
    public void openNextScreen() {
        startActivity(new Intent(this, TutorialActivityTutorial3.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();
    }
}
