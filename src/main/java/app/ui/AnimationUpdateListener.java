/*
 * Per-frame animation callback, chosen by kind, that sets either a TextView's alpha to the
 * animator's current value or a DrawerLayout's scrim alpha from the animated fraction.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final View target;
  // 0: fade a TextView, anything else: drawer scrim animation
  public final int kind;

  public AnimationUpdateListener(View target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
    switch (kind) {
      // Needs an animator producing Float values, such as ValueAnimator.ofFloat, or the cast
      // fails.
      case 0:
        ((TextView) target).setAlpha((Float) valueAnimator.getAnimatedValue());
        break;
      // Start alpha is 0x99, which is 153; at fraction 0.5 the alpha is 153 + round(-76.5) = 77,
      // and at fraction 1 it is 0. The RGB part stays black throughout.
      default:
        // The scrim fades from 0x99000000 to transparent as the animation runs.
        int scrimAlpha = Color.alpha(0x99000000);
        ((DrawerLayout) target).setScrimColor(ColorUtils.setAlphaComponent(0x99000000,
            scrimAlpha + Math.round(valueAnimator.getAnimatedFraction() * (0 - scrimAlpha))));
        break;
    }
  }
}
