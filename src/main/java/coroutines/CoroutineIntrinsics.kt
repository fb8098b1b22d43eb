/*
 * Exposes the suspension marker as an Any, backed by CoroutineState.COROUTINE_SUSPENDED.
 */
package coroutines

val COROUTINE_SUSPENDED: Any
    get() = CoroutineState.COROUTINE_SUSPENDED
