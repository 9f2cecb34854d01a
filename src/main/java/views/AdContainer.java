package views;

import android.content.Context;
import android.widget.FrameLayout;

import banner.BannerListener;

/** The frame a page banner is added to; listener is the screen that hears the banner's result. */
public final class AdContainer extends FrameLayout {
    public final BannerListener listener;

    public AdContainer(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }
}
