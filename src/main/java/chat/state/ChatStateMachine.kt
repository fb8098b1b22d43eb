/*
 * Holds the current chat state and changes it by feeding intents through reduce. After each step
 * it follows any follow-up intent until a step is unhandled or none remains. State is written only
 * under lock, while observers live in their own list under a separate monitor. Each real change
 * queues an onTransition call built from a snapshot of the observers, and the queued calls run on
 * mainDispatcher after the lock is released.
 */
package chat.state

import com.blankj.utilcode.util.LogUtils
import cool.monkey.android.util.ThreadUtils
import debug.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State machine for chat transitions.
 */
class ChatStateMachine @JvmOverloads constructor(
    private val tag: String = "ChatStateMachine",
    private val mainDispatcher: (Runnable) -> Unit = DEFAULT_MAIN_DISPATCHER
) {
    private val lock = Any()
    /**
     * Every write happens inside synchronized(lock). Reads through currentState take no lock.
     */
    private val mutableState = MutableStateFlow<State2>(State2.Initial)
    private val state: StateFlow<State2> = mutableState.asStateFlow()
    /**
     * Guarded by its own monitor rather than lock, so observers can be added or removed while a
     * dispatch holds lock.
     */
    private val observers = ArrayList<Observer2>()

    val currentState: State2
        get() = mutableState.value

    fun addObserver(observer: Observer2) {
        synchronized(observers) {
            // Duplicates are judged by equals, so registering the same observer twice still gives
            // one callback per transition.
            if (observers.contains(observer)) return
            observers.add(observer)
        }
    }

    fun removeObserver(observer: Observer2) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }

    fun dispatch(intent: ChatIntent) {
        val postTasks = ArrayList<Runnable>()

        synchronized(lock) {
            var workingState = mutableState.value
            var pendingIntent: ChatIntent? = intent

            // A handled result may carry a follow-up intent in defer, which is reduced against the
            // new state in the same locked pass. An unhandled step ends the chain but keeps every
            // change already applied.
            while (pendingIntent != null) {
                val result = reduce(workingState, pendingIntent)
                val from = workingState
                val to = result.next
                logIfDebug(
                    "dispatch: $from + $pendingIntent -> $to " +
                            "(handled=${result.handled}, defer=${result.defer})"
                )

                if (!result.handled) break

                // Identity check: a handled result naming the current state changes nothing and
                // notifies no one, but its defer is still followed.
                if (to !== workingState) {
                    val path = TransitionPaths.findPath(from, to)
                    val exited = path.first
                    val entered = path.second
                    mutableState.value = to
                    workingState = to

                    val observersCopy = snapshotObservers()
                    val fromState = from
                    postTasks.add(
                        Runnable {
                            for (o in observersCopy) o.onTransition(fromState, to, exited, entered)
                        }
                    )
                }

                pendingIntent = result.defer
            }

        }

        if (postTasks.isNotEmpty()) {
            // All queued transitions go out in a single dispatcher call, in the order they
            // happened.
            mainDispatcher(Runnable { for (r in postTasks) r.run() })
        }
    }

    fun reset() {
        var postTask: Runnable? = null
        synchronized(lock) {
            val from = mutableState.value
            val to = State2.Initial
            // Already Initial: return without notifying. This early exit is also why postTask is
            // non-null below.
            if (from === to) return
            val path = TransitionPaths.findPath(from, to)
            val exited = path.first
            val entered = path.second
            mutableState.value = to

            val observersCopy = snapshotObservers()
            postTask = Runnable {
                for (o in observersCopy) o.onTransition(from, State2.Initial, exited, entered)
            }
        }
        mainDispatcher(postTask!!)
    }

    interface Observer2 {
        fun onTransition(from: State2, to: State2, exited: List<State2>, entered: List<State2>)
    }

    private fun snapshotObservers(): List<Observer2> {
        synchronized(observers) { return ArrayList(observers) }
    }

    companion object {
        // Runs on the main thread, or inline when that is not possible.
        private val DEFAULT_MAIN_DISPATCHER: (Runnable) -> Unit = { r ->
            try {
                ThreadUtils.runOnMainThread(r)
            } catch (e: Throwable) {
                r.run()
            }
        }
    }

    private fun logIfDebug(msg: String) {
        try {
            if (Logger2.isDebug()) {
                LogUtils.e(msg)
            }
        } catch (e: Throwable) {
            // logging failures are ignored
        }
    }
}
