/*
 * Second tutorial page: sets its layout, hands the next button to NavigationClickListener with
 * index 1 and starts the hint's pulse through BaseActivity.
 */
package com.application.tutorial.activity;

import android.os.Bundle;

import com.game.freerun.R;

import app.ui.BaseActivity;
import app.ui.NavigationClickListener;

/**
 * Second tutorial page; its next step is the onboarding ad (TransAdsLoading).
 */
public final class TutorialActivityTutorial2 extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_2);
        // Index 1 here; the four tutorial pages pass 0 to 3 in order.
        findViewById(R.id.tutorial_next).setOnClickListener(new NavigationClickListener(this, 1));
        pulseText(findViewById(R.id.tutorial_hint));
    }
}
