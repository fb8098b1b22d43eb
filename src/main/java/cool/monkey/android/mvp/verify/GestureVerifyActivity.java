/*
 * Shows the gesture-verification step that ConfirmSelfieActivity's help button opens. The verify
 * button passes startVerification to PermissionGate under the "verify_account" key as the action
 * to run, and that action opens SelfieVerifyActivity. The back button and a SelfieSubmitEvent both
 * close the screen via onBackPressed, with a slide-out-right exit. The remaining overrides only
 * bracket lifecycle, touch and key callbacks with instrumentation hooks, as in
 * ConfirmSelfieActivity.
 */
package cool.monkey.android.mvp.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityGestureVerifyBinding;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.ActivityNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class GestureVerifyActivity extends BaseInviteCallActivity {
    /**
     * Set in onCreate; only the back and verify buttons are accessed through it.
     */
    private ActivityGestureVerifyBinding binding;

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(2131100309).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the superclass back handling, and overridePendingTransition must
        // follow it directly to replace the default exit animation.
        finish();
        overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGestureVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each listener forwards to a private handler so the click is bracketed by instrumentation
        // calls.
        binding.ivBack.setOnClickListener(v -> {
            onBackClick(v);
        });

        binding.btnVerify.setOnClickListener(v -> {
            onVerifyClick(v);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfieSubmitEvent(SelfieSubmitEvent selfieSubmitEvent) {
        onBackPressed();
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

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVerifyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // PermissionGate decides whether and when the lambda runs. This method only hands it over
        // and returns, so the click-exit hook fires regardless of the outcome.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(
                this,
                "verify_account",
                () -> startVerification()
        );
        NBSActionInstrumentation.onClickEventExit();
    }

    private void startVerification() {
        // This screen is left in the back stack, so closing the recorder returns here.
        startActivity(new Intent(this, SelfieVerifyActivity.class));
    }
}
