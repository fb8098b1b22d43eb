/*
 * Executor that runs each Runnable synchronously on the calling thread.
 */
package app.caldavel.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
