/*
 * Runnable that, when run, calls b() on each element of field h of the d_2 it was built with, in
 * h's iteration order.
 */
package lifecycle.dispatch;

import com.ironsource.lifecycle.c_2;
import com.ironsource.lifecycle.d_2;

public final class ListenerNotifier implements Runnable {

    public d_2 lifecycleManager;

    @Override
    public final void run() {
        for (c_2 listener : lifecycleManager.h) {
            listener.b();
        }
    }

    public ListenerNotifier(d_2 lifecycleManager) {
        this.lifecycleManager = lifecycleManager;
    }

}
