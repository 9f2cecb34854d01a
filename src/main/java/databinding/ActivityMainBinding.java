package databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_main (built by ActivityMainInflater): the drawer root and the app bar. */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding content;

    public ActivityMainBinding(DrawerLayout drawerLayout, AppBarMainBinding content) {
        this.drawerLayout = drawerLayout;
        this.content = content;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
