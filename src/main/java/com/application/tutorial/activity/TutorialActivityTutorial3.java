/*
 * Third tutorial page, built like the others: its layout, the next button on
 * NavigationClickListener with index 2, and a pulsing hint.
 */
package com.application.tutorial.activity;

import android.os.Bundle;

import com.game.freerun.R;

import app.ui.BaseActivity;
import app.ui.NavigationClickListener;

/**
 * Third tutorial page, shown after the onboarding ad.
 */
public final class TutorialActivityTutorial3 extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_3);
        // Index 2, between page 2's 1 and page 4's 3.
        findViewById(R.id.tutorial_next).setOnClickListener(new NavigationClickListener(this, 2));
        pulseText(findViewById(R.id.tutorial_hint));
    }
}
