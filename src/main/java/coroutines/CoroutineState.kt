/*
 * Lists three coroutine states; COROUTINE_SUSPENDED backs the top-level COROUTINE_SUSPENDED value.
 */
package coroutines

enum class CoroutineState { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
