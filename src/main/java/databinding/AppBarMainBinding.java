/*
 * Holds views of app_bar_main that were already found; the constructor only stores them, and
 * getRoot returns the coordinator layout.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of app_bar_main: the content and the toolbar. */
public final class AppBarMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The nested content_main binding; from ActivityMainBinding it is reached as
     * content.contentMain.
     */
    public final ContentMainBinding contentMain;
    public final Toolbar toolbar;

    public AppBarMainBinding(CoordinatorLayout rootView, ContentMainBinding contentMain, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
