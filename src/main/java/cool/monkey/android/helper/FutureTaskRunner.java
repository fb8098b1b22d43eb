/*
 * Runs submitted tasks on a five-thread pool shared by every subclass instance, keeps each
 * instance's pending futures in a list until they finish, and logs the list size at debug level as
 * tasks are added and completed.
 */
package cool.monkey.android.helper;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import cool.monkey.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class FutureTaskRunner {
    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Synchronized because futures are added on the submitting thread and removed on pool threads.
     */
    private final List<Future> futures = Collections.synchronizedList(new ArrayList<>());
    /**
     * Static, so tasks from all instances queue for the same five threads.
     */
    private static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(5));

    protected void runOnUiThread(Runnable runnable) {
        ThreadUtils.postOnUiThread(runnable);
    }

    private void log(String message, Object... args) {
        log.debug(message, args);
    }

    protected void submit(Runnable r) {
        ListenableFuture future = executor.submit(r);
        futures.add(future);
        // Guava runs the listener once the future completes, whether it succeeds, fails or is
        // cancelled, so the entry is dropped in every outcome. The listener itself runs on a pool
        // thread.
        future.addListener(() -> {
            if (future.isDone()) {
                futures.remove(future);
                log("runOnManagerThread(): complete ; mFutures size = {}", futures.size());
            }
        }, executor);
        log("runOnManagerThread(): add ; mFutures size = {}", futures.size());
    }
}
