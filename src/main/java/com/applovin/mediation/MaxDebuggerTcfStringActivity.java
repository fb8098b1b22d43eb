/*
 * Reports lifecycle and input events of the screen inherited from o6_2 to NBS instrumentation and
 * leaves all screen logic to that superclass. The start-up steps place paired begin and end hooks
 * around the super call, stop calls a single hook first, and input is observed before it is passed
 * on.
 */
package com.applovin.mediation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.impl.o6_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public class MaxDebuggerTcfStringActivity
        extends o6_2 {
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Android calls onRestart before onStart when the activity comes back from the stopped state,
     * so the restart hooks fire first, and each pair encloses its own super call.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
