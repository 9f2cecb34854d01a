/* Stand-in for androidx.viewbinding's ViewBinding (the view-binding runtime is not served here): the common root
   accessor that the app's hand-written binding classes implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
