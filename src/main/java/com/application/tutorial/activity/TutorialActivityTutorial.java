package com.application.tutorial.activity;

import android.os.Bundle;

import com.game.freerun.R;

import app.ui.BaseActivity;
import app.ui.NavigationClickListener;

/**
 * First tutorial page, opened on the very first launch instead of the game screen.
 */
public final class TutorialActivityTutorial extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_1);
        findViewById(R.id.tutorial_next).setOnClickListener(new NavigationClickListener(this, 0));
        pulseText(findViewById(R.id.tutorial_hint));
    }
}
