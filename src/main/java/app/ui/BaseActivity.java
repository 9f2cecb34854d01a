/*
 * Base activity that tells AdManager whenever a subclass is destroyed, since onDestroy is final
 * here, and supplies pulseText for a repeating fade of a TextView.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

public abstract class BaseActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    AdManager.getInstance().getClass();
    AdManager.onActivityDestroyed();
  }

  public static void pulseText(final TextView textView) {
    // Alpha rises linearly from 0 to 1 and falls back over each 1000 ms cycle, repeating until the
    // animator is cancelled.
    final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F, 0.0F);
    animator.setDuration(1000L);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    // kind 0 makes the listener write the animated value to the view's alpha.
    animator.addUpdateListener(new AnimationUpdateListener(textView, 0));
    animator.start();
  }
}
