package launcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts a block on the given scope and dispatcher. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, dispatcher: CoroutineDispatcher, block: () -> Unit): Job =
        scope.launch(dispatcher) { block() }
}
