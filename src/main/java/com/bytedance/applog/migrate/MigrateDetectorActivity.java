/*
 * An otherwise empty Activity whose touch, key and lifecycle callbacks forward to the framework,
 * each wrapped by calls into a performance-instrumentation agent. Create, restart, resume and
 * start bracket the super call with begin and end hooks, so the agent can time the framework's own
 * work between them.
 */
package com.bytedance.applog.migrate;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public final class MigrateDetectorActivity extends Activity {

    /**
     * The gesture hook sees each touch before normal dispatch, and the returned value is the
     * framework's, so the hook does not change whether the event is consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key code is reported; the event itself reaches super unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Unlike the other lifecycle callbacks, stop is reported by a single call made before
     * super.onStop, with no matching end hook.
     */
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);

        super.onStop();
    }
}
