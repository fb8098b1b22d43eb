/*
 * Attaches NBS instrumentation to a superclass activity without changing what the activity does:
 * every override calls into the instrumentation library and into the same superclass method.
 * Create, restart, resume and start are framed by begin and end hooks, and stop, touch and key
 * events each get one hook ahead of the superclass.
 */
package com.applovin.mediation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.impl.o_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public final class MaxDebuggerAdUnitWaterfallsListActivity
        extends o_2 {
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(n);
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // Begin runs before and end after super.onResume, so the pair brackets only the superclass
        // resume; moving either hook to the other side of the superclass call would change what
        // lies between them.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
