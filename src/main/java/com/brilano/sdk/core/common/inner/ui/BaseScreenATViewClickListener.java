/*
 * Click listener that dismisses its BaseScreenATView on every click, with instrumentation enter
 * and exit calls around it.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BaseScreenATViewClickListener
        implements View.OnClickListener {

    BaseScreenATViewClickListener(BaseScreenATView basescreenatview) {
        outer = basescreenatview;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The dismiss call has no condition, so every click on the attached view closes the
        // screen.
        outer.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    final BaseScreenATView outer;
}
