/*
 * Exposes whether the app process is in the foreground as a StateFlow. register attaches a new
 * instance to ProcessLifecycleOwner, whose ON_START and ON_STOP events flip the flag that callers
 * read. The flag is false until the first ON_START arrives.
 */
package zendesk.messaging.android.internal

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProcessLifecycleObserver @VisibleForTesting constructor() : LifecycleObserver {

    /**
     * Writable only here and exposed read-only below. A StateFlow ignores setting the same value,
     * so repeated events do not re-emit.
     */
    private val foregroundState = MutableStateFlow(false)
    val processForegroundState: StateFlow<Boolean> = foregroundState

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        foregroundState.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foregroundState.value = false
    }

    companion object {
        /**
         * Register a [ProcessLifecycleObserver] to the ProcessLifecycleOwner to track the process
         * state.
         */
        fun register(): ProcessLifecycleObserver {
            val processLifecycleObserver = ProcessLifecycleObserver()
            // When added to a lifecycle that has already started, the observer is brought up to
            // the current state at once, so ON_START fires immediately.
            ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
            return processLifecycleObserver
        }

        /**
         * Looked up again on each access rather than cached.
         */
        val lifecycleScope: CoroutineScope
            get() = ProcessLifecycleOwner.get().lifecycleScope
    }
}
