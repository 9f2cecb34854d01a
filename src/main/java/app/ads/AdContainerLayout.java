package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** Wrapper that holds one banner view. */
public final class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Activity activity) {
        super(activity);
    }
}
