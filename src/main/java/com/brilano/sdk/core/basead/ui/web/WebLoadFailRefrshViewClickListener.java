/*
 * Click listener for a WebLoadFailRefrshView. It passes the click to that view's listener field,
 * with instrumentation enter and exit calls around it.
 */
package com.brilano.sdk.core.basead.ui.web;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WebLoadFailRefrshViewClickListener
        implements View.OnClickListener {

    WebLoadFailRefrshViewClickListener(WebLoadFailRefrshView webloadfailrefrshview) {
        outer = webloadfailrefrshview;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The listener is read at click time, so one set after construction is still used. If it
        // is null, the click does nothing beyond the instrumentation calls.
        if (outer.listener != null) {
            outer.listener.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final WebLoadFailRefrshView outer;
}
