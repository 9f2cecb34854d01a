package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the unity_view part of activity_main: the frame that hosts the Unity player. */
public final class UnityViewBinding implements ViewBinding {
    // Which hand-built binding shape this is (ActivityMainInflater passes 1, the unity view).
    public final int kind;
    public final FrameLayout unityViewContainer;
    private final ConstraintLayout rootView;

    public UnityViewBinding(int kind, FrameLayout unityViewContainer, ConstraintLayout rootView) {
        this.kind = kind;
        this.unityViewContainer = unityViewContainer;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
