/*
 * Bridges a Play services Task into a coroutine. A task that has already finished returns its
 * result or throws at once. Otherwise the coroutine suspends until a completion listener resumes
 * it.
 */
package app.caldavel.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No token source is passed, so cancelling the awaiting coroutine does not cancel the Task.
 */
suspend fun <T> Task<T>.await() = awaitImpl(this, null)

private suspend fun <T> awaitImpl(
    task: Task<T>,
    cancellationTokenSource: CancellationTokenSource?
): T {
    // fast path
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                // A cancelled task cancels the coroutine, which matches the CancellationException
                // thrown on the fast path.
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        }

        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
