/*
 * Main-looper Handler built by the dashboard with a reference to the fragment; the dashboard posts
 * its poll runnable through it.
 */
package cool.monkey.android.mvp.twop.dashboard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class MainThreadHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final DashboardFragment outer;

    MainThreadHandler(DashboardFragment outer, Looper looper) {
        super(looper);
        this.outer = outer;
    }

    /**
     * Only instrumentation hooks run here; posted Runnables are run by Handler dispatch, not by
     * this method.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
