/*
 * Base class for Runnable tasks that carry an optional ResultCallback2. notifySuccess and
 * notifyFail forward to onResult or onError and do nothing when the callback is null. Subclasses
 * provide run.
 */
package cool.monkey.android.base;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public abstract class CallbackTask<RESULT> implements Runnable {
    protected ResultCallback2<RESULT> mCallback;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public CallbackTask(ResultCallback2<RESULT> callback) {
        mCallback = callback;
    }

    public void notifyFail(Throwable reason) {
        if (mCallback != null) {
            mCallback.onError(reason);
        }
    }

    public void notifySuccess(RESULT result) {
        if (mCallback != null) {
            mCallback.onResult(result);
        }
    }
}
