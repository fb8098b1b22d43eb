/*
 * Shows a guide screen where tapping contentLayout opens the video chat screen and closes this one
 * with a slide-right and fade exit animation. onCreate inflates the binding and attaches the
 * listener, and the other lifecycle overrides only wrap the superclass calls in instrumentation
 * calls.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityPositiveGuideBinding;
import cool.monkey.android.util.ActivityNavigator;

/**
 * 引导页
 */
@NBSInstrumented
public class PositiveGuideActivity extends BaseInviteCallActivity {

    /**
     * view binding
     */
    private ActivityPositiveGuideBinding binding;

    /**
     * Starts the video chat screen first, then finishSelf closes this one with its custom exit
     * animation.
     */
    public void onGuideClick() {
        ActivityNavigator.openVideoChat(this);
        finishSelf();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        binding = ActivityPositiveGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener brackets onGuideClick with click enter/exit instrumentation calls.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PositiveGuideActivity.this.onGuideClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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

    @Override
    public LifecycleListener getLifecycleListener() {
        // Supplies no lifecycle listener to the base class.
        return null;
    }

    @Override
    public void finishSelf() {
        finish();
        // Called right after finish, so slide_right_out and fade_out replace the default exit
        // transition for this close.
        overridePendingTransition(R.anim.slide_right_out, R.anim.fade_out);
    }

}
