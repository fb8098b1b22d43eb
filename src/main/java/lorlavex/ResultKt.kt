/*
 * Returns the Success value, or throws the Failure's stored cause.
 */
package lorlavex

public fun <T> Result<T>.getOrThrow(): T {
    return when (this) {
        is Result.Failure -> throw cause
        is Result.Success -> value
    }
}
