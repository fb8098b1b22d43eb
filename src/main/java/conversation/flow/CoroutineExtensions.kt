/*
 * Fails a cancellable continuation only while it is active; otherwise the call does nothing.
 */
package conversation.flow

import kotlinx.coroutines.CancellableContinuation

public fun <T> CancellableContinuation<T>.resumeWithException(exception: Throwable) {
    if (this.isActive) {
        resumeWith(Result.failure(exception))
    }
}
