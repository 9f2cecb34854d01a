/*
 * Holds the views of content_main exactly as given to its constructor, which does no lookups; the
 * splash, Unity and loading parts come as their own nested bindings.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.UnityViewBinding;

/**
 * Binding of content_main: the page banner slot (adContainer, inside bannerContainer), the splash page,
 * the Unity view and the loading layout shown once the splash is gone.
 */
public final class ContentMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout adContainer;
    public final LinearLayoutCompat bannerContainer;
    public final SplashPageBinding splashLayout;
    public final UnityViewBinding unityView;
    public final LoadingLayoutBinding loadingLayout;

    /**
     * Takes nested bindings that are already built; a null passed here is stored as is.
     */
    public ContentMainBinding(ConstraintLayout rootView, LinearLayout adContainer, LinearLayoutCompat bannerContainer,
                              SplashPageBinding splashLayout, UnityViewBinding unityView,
                              LoadingLayoutBinding loadingLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.splashLayout = splashLayout;
        this.unityView = unityView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binding of loading_layout; only its root is used. */
    public static final class LoadingLayoutBinding implements ViewBinding {
        private final View rootView;

        /**
         * Private, so bind is the only way to make one; it checks nothing, so any view is accepted
         * as the root.
         */
        private LoadingLayoutBinding(View rootView) {
            this.rootView = rootView;
        }

        /**
         * Wraps the given view as is; unlike SplashPageBinding.bind, it looks up no children and
         * never throws.
         */
        public static LoadingLayoutBinding bind(View rootView) {
            return new LoadingLayoutBinding(rootView);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
