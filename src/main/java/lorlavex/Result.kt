package lorlavex

/**
 * Outcome of an operation: either a [Success] holding a value or a [Failure] holding its cause.
 */
public sealed class Result<out T> {
    /**
     * The constructor is internal, but this keeps the generated copy() public.
     */
    @ExposedCopyVisibility
    public data class Success<out T> internal constructor(val value: T) : Result<T>()
    @ExposedCopyVisibility
    public data class Failure internal constructor(val cause: Throwable) : Result<Nothing>() {
        /**
         * Falls back to an empty string when the cause has no message, so it is never null.
         */
        internal val message: String = cause.message ?: ""
    }
}
