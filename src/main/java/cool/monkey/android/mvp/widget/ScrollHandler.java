/*
 * Turns message 1, posted with a delay by ObservableScrollView, into that view's onScrollStop
 * callback. It reads the listener when the message arrives, not when it was posted.
 */
package cool.monkey.android.mvp.widget;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ScrollHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ObservableScrollView scrollView;

    ScrollHandler(ObservableScrollView mf) {
        scrollView = mf;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // 200ms 内没有新的滚动，视为滚动停止
        if (msg.what == 1 && scrollView.scrollListener != null) {
            scrollView.scrollListener.onScrollStop();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
