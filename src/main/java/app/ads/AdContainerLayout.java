package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Wrapper that holds one banner view, centred. */
public final class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Activity activity) {
        super(activity);
        setForegroundGravity(Gravity.CENTER);
    }
}
