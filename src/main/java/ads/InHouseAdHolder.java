package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import callbacks.AdCallback;

/**
 * The slot an in-house campaign is rendered into, as InHouseDownloadCallback reads it: the controller,
 * context, slot layout, layout params of the ad view and the slot's callback.
 */
public abstract class InHouseAdHolder {
    public Context context;
    public AdCallback callback;
    public LinearLayout layout;
    public ViewGroup.LayoutParams layoutParams;
    public InHouseAdController controller;
}
