/*
 * Adds NBS instrumentation hooks around the overridden lifecycle and input callbacks of its
 * superclass activity, which keeps all of the screen's behavior. Create, restart, resume and start
 * each call a begin hook, the superclass method and an end hook in that order, while stop and the
 * input methods call one hook first.
 */
package com.applovin.mediation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.impl.h0_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

/**
 * Unlike the other debugger activities here, this class is not final, so a subclass overriding
 * these callbacks must call super to keep the hooks running.
 */
public class MaxDebuggerCmpNetworksListActivity
        extends h0_2 {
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
