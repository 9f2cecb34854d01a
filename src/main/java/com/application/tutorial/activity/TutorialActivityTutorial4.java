/*
 * Last tutorial page: sets its layout, wires next to NavigationClickListener with index 3, pulses
 * the hint, and offers openNextScreen to leave for the game screen.
 */
package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.dronegame.ui.activities.MainActivity;
import com.game.freerun.R;

import app.ui.BaseActivity;
import app.ui.NavigationClickListener;

/**
 * Last tutorial page; next opens the game screen.
 */
public final class TutorialActivityTutorial4 extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_4);
        findViewById(R.id.tutorial_next).setOnClickListener(new NavigationClickListener(this, 3));
        pulseText(findViewById(R.id.tutorial_hint));
    }

    /**
     * Starts MainActivity with the fade pair, then finishes so that back cannot return to this
     * page.
     */
    public void openNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();
    }
}
