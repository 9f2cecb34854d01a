package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher the player's pause/resume run on: the main thread. */
public final class DispatcherHolder {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getMain();

    private DispatcherHolder() {
    }
}
