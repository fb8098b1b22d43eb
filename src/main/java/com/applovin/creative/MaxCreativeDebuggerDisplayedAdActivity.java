/*
 * Adds NBS instrumentation hooks around each lifecycle and input callback it overrides, leaving
 * all screen behavior to the superclass. Create, restart, resume and start each call a begin hook,
 * then the superclass method, then an end hook, so the pair brackets exactly the superclass work.
 */
package com.applovin.creative;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.impl.j1_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public final class MaxCreativeDebuggerDisplayedAdActivity
        extends j1_2 {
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
        // Only the key code n reaches the instrumentation; the KeyEvent itself passes untouched to
        // the superclass, whose return value decides whether the key was handled.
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
        // Stop has no begin and end pair: its single hook runs before the superclass stop work.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
