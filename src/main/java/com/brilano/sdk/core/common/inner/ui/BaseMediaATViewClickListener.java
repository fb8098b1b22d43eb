/*
 * Click listener for a BaseMediaATView. It calls that view's callback, with no arguments, inside
 * instrumentation enter and exit calls.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BaseMediaATViewClickListener
        implements View.OnClickListener {

    BaseMediaATViewClickListener(BaseMediaATView basemediaatview) {
        outer = basemediaatview;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The callback is checked when the click happens. If it is null, the click is ignored
        // apart from the instrumentation calls.
        if (outer.callback != null) {
            outer.callback.onClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final BaseMediaATView outer;
}
