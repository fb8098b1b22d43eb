/*
 * Takes the PhoneVerifyRequest from the phone entry screen, shows the masked number and lets the
 * user type the received code, then submits that code to bind the phone. A 60 second countdown
 * runs from start; when it ends, phoneText turns red and becomes the resend control, and resending
 * restarts the countdown. onBindPhone accepts a tap only while timerText is fully opaque, which
 * codeInput's listener sets when the code is full. It stores the code in the shared request and
 * passes the request to the presenter. On success it posts CloseInHouseVerifyEvent, which closes
 * this screen and the phone entry screen.
 */
package cool.monkey.android.mvp.bindcode;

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
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.databinding.ActivityVerificationBindCodeBinding;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.event.LoginCodeFailedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class VerificationBindCodeActivity extends BaseInviteCallActivity implements VerificationBindCodeView {
    int[] titleResIds = {
            R.string.bind
    };
    private ActivityVerificationBindCodeBinding binding;
    /**
     * Received from the phone entry screen; onBindPhone writes the security code into it, and
     * resends reuse the same instance.
     */
    private PhoneVerifyRequest bindData;
    /**
     * Wall-clock end of the current countdown; each tick recomputes the remaining time from it
     * rather than counting ticks, so late messages do not drift.
     */
    private long deadlineMillis;
    /**
     * Recreated by each startCountdown and cleared in onDestroy.
     */
    private Handler countdownHandler;
    private VerificationBindCodePresenter presenter;
    private int actionType;
    private String source;

    // Masks all but the last three digits of numbers with at least five digits
    private String formatPhone(String countryCode, String phoneNumber) {
        // Example: code 86 and 0123456789 give "+86 ****789"; numbers shorter than five characters
        // are shown whole.
        if (phoneNumber == null || phoneNumber.length() < 5) {
            return "+" + countryCode + " " + phoneNumber;
        }

        return "+" + countryCode + " ****" + phoneNumber.substring(phoneNumber.length() - 3);
    }

    /**
     * timerText submits the code, backIcon leaves, and phoneText triggers a resend, which
     * resendCode allows only after the countdown ends.
     */
    private void bindListeners() {
        binding.timerText.setOnClickListener(this::onBindPhone);

        binding.backIcon.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            cancel();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.phoneText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            resendCode();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void startCountdown() {
        // Example: at 12.3 seconds left a tick rounds up and shows 13; the last value shown is 1,
        // and the next tick, at or below 0, ends the countdown.
        deadlineMillis = System.currentTimeMillis() + 60 * 1000L;

        binding.submitText.setVisibility(View.VISIBLE);
        // The handler uses the calling thread's looper, the main thread here, and re-posts message
        // 1 every second while time remains.
        countdownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (binding.phoneText == null) {
                    return false;
                }
                float remaining = (float) (deadlineMillis - System.currentTimeMillis()) / 1000f;
                int time = (int) Math.ceil(remaining);
                if (time > 0) {
                    binding.phoneText.setTextColor(ResourceUtils.getColorById(R.color.color_968A9F));
                    String countdownText = TimeUtils.formatElapsed(time * 1000L);
                    binding.submitText.setText(countdownText);
                    countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                } else {
                    // The red colour is the state flag that resendCode checks, so it must stay
                    // distinct from the countdown colour.
                    binding.phoneText.setTextColor(ResourceUtils.getColorById(R.color.color_FF0036));
                    binding.submitText.setVisibility(View.GONE);
                    binding.phoneText.setEnabled(true);
                }
                return false;
            }
        });
        countdownHandler.sendEmptyMessage(1);
    }

    public void cancel() {
        finishSelf();
    }

    public void resendCode() {
        // Taps are ignored until the countdown has turned phoneText red. A resend disables
        // phoneText and restarts the countdown before sending; the previous loop has already
        // stopped, so only one countdown runs at a time.
        if (binding.phoneText == null) return;
        if (binding.phoneText.getCurrentTextColor() != ResourceUtils.getColorById(R.color.color_FF0036)) {
            return;
        }

        binding.phoneText.setEnabled(false);
        startCountdown();

        if (presenter != null) {
            presenter.sendCode(bindData);
        }
    }

    /**
     * Also closes on a CloseLoginEvent, unless already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseLoginEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resend results need no action here; resendCode has already restarted the countdown.
     */
    @Override
    public void onCodeSent(PhoneVerifyRequest data) {
    }

    @Override
    public void onBindSuccess() {
        if (CurrentUserManager.getInstance().hasBoundAccount(LoginType.PHONE)) {
            ToastUtils2.showCenterToast(R.string.rebind_success);
        } else {
            ToastUtils2.showCenterToast(R.string.bind_success);
        }
        dismissLoadingIfShowing();
        // This screen and BindPhoneNumberActivity both subscribe to this event and close
        // themselves; whichever finish call runs second sees isFinishing and skips.
        CloseInHouseVerifyEvent.post();
        CurrentUserManager.getInstance().refreshCurrentUser(null);

        if (!isFinishing()) {
            finish();
        }
    }

    public void onBindPhone(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Ignores rapid repeat taps and taps made before the code is full (timerText alpha below
        // 1); every return path closes the click instrumentation.
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (binding.timerText.getAlpha() != 1f) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Writes the typed code into the shared request, so a later attempt reuses the same object
        // with the new code.
        bindData.setSecurityCode(binding.codeInput.getCode());

        if (presenter != null) {
            showLoading();
            presenter.bindPhone(bindData, source);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        binding = ActivityVerificationBindCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Without the request there is nothing to show or bind, so the screen finishes at once,
        // still closing the create instrumentation.
        bindData = ActivityNavigator.getParcelableExtra(intent, "data", PhoneVerifyRequest.class);
        actionType = intent.getIntExtra("action", 0);
        source = intent.getStringExtra("source");

        if (bindData == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        String countryCode = bindData.getCountryCode();
        binding.tipText.setText(formatPhone(countryCode, bindData.getPhoneNumber()));

        // Any edit hides the failure hint, and timerText turns opaque only when every cell is
        // filled, which is the condition onBindPhone checks.
        binding.codeInput.setOnInputChangeListener((isFull, code) -> {
            binding.timerText.setAlpha(isFull ? 1f : 0.5f);
            if (binding.hintText != null && binding.hintText.getVisibility() == View.VISIBLE) {
                binding.hintText.setVisibility(View.INVISIBLE);
            }
        });

        // The first countdown starts at once because the previous screen opens this one only after
        // its code was sent.
        startCountdown();

        binding.resendText.setText(titleResIds[actionType]);

        bindListeners();

        this.presenter = new BindPhonePresenter(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Focuses the first empty code cell 200ms after resume; onPause hides the keyboard again.
        binding.codeInput.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                binding.codeInput.focusFirstEmpty();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 200);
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
        return this.presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verificationCodeFailedEvent(LoginCodeFailedEvent event) {
        if (binding.hintText != null) {
            binding.hintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.scale_order_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInHouseVerifyEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }
}
