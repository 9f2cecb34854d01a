package com.app.dronegame;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.dronegame.ui.activities.SplashActivity;
import com.game.freerun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstLaunchShowsTermsCheckBoxAndStartButton() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        View terms = splash.findViewById(R.id.cbPrivacy);
        View start = splash.findViewById(R.id.layoutStart);
        assertTrue(terms.isShown());
        assertTrue(start.isShown());
    }
}
