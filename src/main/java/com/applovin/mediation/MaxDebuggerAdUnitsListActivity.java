/*
 * Routes each overridden lifecycle and input callback through an NBS instrumentation hook placed
 * before or around the superclass method that does the real work. Create, start, restart and
 * resume are bracketed by begin and end hooks; stop gets one hook before the superclass; touch and
 * key events are reported, then dispatched by the superclass.
 */
package com.applovin.mediation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.impl.p_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public final class MaxDebuggerAdUnitsListActivity
        extends p_2 {
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch, including move and up events, reaches the gesture hook, because nothing
        // filters the event by action before it is passed on; the superclass result is returned
        // unchanged.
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
