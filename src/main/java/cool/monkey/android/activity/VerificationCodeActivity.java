/*
 * Shows a code-entry screen for a phone verification request passed in the launching intent as
 * "data", with "action" choosing which of four tip strings to show. onCreate finishes at once if
 * the request is missing; otherwise it starts a sixty-second resend countdown and wires the click
 * handlers. Submitting copies the entered code into the request and opens the verification page
 * again in mode 2. Resending opens it in mode 1 and finishes this screen, but only once the
 * countdown has ended. Text-view alpha doubles as an enabled flag: 0.5 means unavailable and
 * exactly 1 means usable. Event-bus subscribers close the screen on close events and show the
 * error label on a failed-code event.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.databinding.ActivityVerificationCodeBinding;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.event.LoginCodeFailedEvent;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class VerificationCodeActivity extends BaseInviteCallActivity {
    private ActivityVerificationCodeBinding binding;
    private PhoneVerifyRequest verifyData;
    private Handler countdownHandler;
    private long countdownEndMillis;
    /**
     * Read from the intent with a default of 0; it indexes messageResIds, so it must lie in 0..3.
     */
    private int action;
    /**
     * Tip strings picked by action in onCreate; the order of entries must match the action values
     * callers pass.
     */
    int[] messageResIds = {
        R.string.app_verification_tips,
        R.string.app_sign_in_tips,
        R.string.app_reset_tips,
        R.string.app_payment_verify_tips
    };

    /**
     * thirdTextView submits the code, imageView cancels, and secondTextView resends; each handler
     * is wrapped in instrumentation enter and exit calls.
     */
    private void bindClickListeners() {
        binding.thirdTextView.setOnClickListener(this::onSendCode);
        binding.imageView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancelClick();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            retryVerification();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void startCountdown() {
        // The deadline is stored as an absolute time, so each tick recomputes the remaining time
        // instead of decrementing a counter, and late ticks do not drift.
        countdownEndMillis = System.currentTimeMillis() + 60_000;

        countdownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (binding.secondTextView == null) {
                    return false;
                }
                // ceil rounds a partial second up; with 59,001 ms left, 59.001 becomes 60, so the
                // label reads 60 until a full second has passed, and at 0 or below the else branch
                // runs.
                int seconds = (int) Math.ceil((countdownEndMillis - System.currentTimeMillis()) / 1000F);
                if (seconds > 0) {
                    // Half alpha marks resend as unavailable, because retryVerification acts only
                    // at alpha exactly 1.
                    binding.secondTextView.setAlpha(0.5f);
                    binding.secondTextView.setText(ResourceUtils.getStringById(R.string.app_resend_verification) + "(" + seconds + ")");
                    // The tick reschedules itself every second; the chain stops when seconds
                    // reaches 0 or when onDestroy removes pending messages.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Restoring full alpha is what lets retryVerification proceed.
                    binding.secondTextView.setAlpha(1.0f);
                    binding.secondTextView.setText(ResourceUtils.getStringById(R.string.app_resend_verification));
                }
                return false;
            }
        });
        // The first tick runs at once, so the countdown label appears without a one-second wait.
        countdownHandler.sendEmptyMessage(1);
    }

    /**
     * Delegates to finishSelf so cancelling also plays the slide-out transition.
     */
    public void onCancelClick() {
        finishSelf();
    }

    public void retryVerification() {
        // During the countdown the alpha is 0.5, so taps are ignored until the timer finishes.
        if (binding.secondTextView != null && binding.secondTextView.getAlpha() == 1f) {
            // Disabling the view blocks a second tap before finish takes effect.
            binding.secondTextView.setEnabled(false);
            // Mode 1 is passed for a resend, while onSendCode passes 2; the new page replaces this
            // one, which is why finish follows.
            ActivityNavigator.openVerificationCodePage(this, action, 1, verifyData, "verify_retry");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseLoginEvent event) {
        // The isFinishing check skips the call when the screen is already closing, for example
        // after a retry.
        if (!VerificationCodeActivity.this.isFinishing()) {
            finish();
        }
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
        binding = ActivityVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // The request is the only required extra; without it the screen closes before any listener
        // or countdown is set up.
        verifyData = ActivityNavigator.getParcelableExtra(intent, "data", PhoneVerifyRequest.class);
        action = intent.getIntExtra("action", 0);
        if (verifyData == null) {
            finish();
			NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        
        // 设置验证码输入变化监听
        binding.securityCodeView.setOnInputChangeListener((bln, str) -> {
            binding.thirdTextView.setAlpha(bln ? 1f : 0.5f);
            if (binding.firstTextView != null && binding.firstTextView.getVisibility() == View.VISIBLE) {
                binding.firstTextView.setVisibility(View.INVISIBLE);
            }
        });
        
        // Each creation starts a fresh 60-second window, so a screen reopened by retryVerification
        // counts down again.
        startCountdown();
        binding.fourthTextView.setText(messageResIds[action]);
        bindClickListeners();
		NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Removing pending messages ends the self-rescheduling tick chain, so no tick touches
            // the views after destroy.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Waits 200 ms after every resume, then moves focus to the first empty cell of the code
        // view.
        binding.securityCodeView.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                binding.securityCodeView.focusFirstEmpty();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 200);
		NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onSendCode(View view) {
		NBSActionInstrumentation.onClickEventEnter(view);
        // ClickGuard drops rapid repeat taps; the alpha check requires the code view to have last
        // reported true.
        if (!ClickGuard.isDoubleClick()) {
            if (binding.thirdTextView.getAlpha() == 1f) {
                verifyData.setSecurityCode(binding.securityCodeView.getCode());
                // Unlike retryVerification, this screen is not finished here; it closes through
                // cancel, back, or one of the close events.
                ActivityNavigator.openVerificationCodePage(this, action, 2, verifyData, "verify_retry");
            }
        }
		NBSActionInstrumentation.onClickEventExit();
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
        // Returns null, so this screen supplies no lifecycle listener.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verificationCodeFailedEvent(LoginCodeFailedEvent event){
        // Shows the error label; the next change in the code view hides it again.
        if (binding.firstTextView != null){
            binding.firstTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInHouseVerifyEvent event) {
        // The same guard as the CloseLoginEvent handler, applied to the in-house verify close
        // event.
        if (!VerificationCodeActivity.this.isFinishing()) {
            finish();
        }
    }
}
