/*
 * Lets a banned user type and send an appeal reason, with the text limited to 200 characters and
 * shown as a remaining-count label. onCreate picks the ban type, stored in sourceType, and the
 * matching input hint. Edits run updateCharCount, which dims the submit control while the input is
 * empty. Tapping titleText calls submitAppeal, which posts the trimmed reason and sourceType
 * through ApiEndpointClient. The submitting flag blocks a second request until the current one
 * succeeds or fails; success shows a toast and closes the screen.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.AppealStatusResponse;
import cool.monkey.android.databinding.ActivityAppealBinding;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.HashMap;

import retrofit2.Call;

@NBSInstrumented
public class AppealActivity extends BaseInviteCallActivity {
    private CurrentUser user;
    ActivityAppealBinding binding;
    /**
     * Stays 0 when the user is null or no ban condition matches, and that 0 is then sent as the
     * source.
     */
    int sourceType;
    /**
     * Guards against duplicate submissions; it is cleared in both response callbacks, so a failed
     * request allows a retry.
     */
    boolean submitting = false;

    private void bindListeners() {
        binding.imageBack.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            cancel();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.titleText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            submitAppeal();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter and the submit alpha always reflect the
                // current text.
                updateCharCount(s);
            }
        });
    }

    public void updateCharCount(Editable editable) {
        int length = editable.length();
        // The remaining count is clamped at 0, so 37 characters show 163 and 250 characters show
        // 0.
        int remaining = 200 - length;
        if (remaining <= 0) {
            remaining = 0;
        }
        // remaining is at least 200 only when the text is empty, and then the submit control is
        // dimmed to half alpha.
        if (remaining >= 200) {
            binding.titleText.setAlpha(0.5f);
        } else {
            // Alpha is reset only if it differs, which avoids redundant view updates on every
            // keystroke.
            if (binding.titleText.getAlpha() != 1.0f) {
                binding.titleText.setAlpha(1.0f);
            }
        }
        binding.submitText.setText(String.valueOf(remaining));
    }

    public void cancel() {
        finishSelf();
    }

    public void submitAppeal() {
        if (binding.inputText == null) {
            return;
        }
        String reason = binding.inputText.getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored, as is a tap while a request is
        // still in flight.
        if (TextUtils.isEmpty(reason) || submitting) {
            return;
        }
        submitting = true;
        HashMap params = new HashMap();
        // The server receives the ban type as source alongside the trimmed reason.
        params.put("source", Integer.valueOf(this.sourceType));
        params.put("reason", reason);
        ApiEndpointClient.getApiService().appeal(params).enqueue(new ApiEndpointClient.MonkeyCallback<AppealStatusResponse>() {
            @Override
            public void onResponseSuccess(Call<AppealStatusResponse> call, AppealStatusResponse response) {
                submitting = false;
                // The toast is shown even when the activity is already finishing, since it comes
                // before the lifecycle check.
                ToastUtils2.showBottomToast(R.string.appeal_success);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Any exception from closing the screen is swallowed, so the success path never
                // crashes.
                try {
                    finishSelf();
                } catch (Exception ignored) {}
            }

            @Override
            public void onResponseFail(Call<AppealStatusResponse> call, Throwable throwable) {
                // Failure only re-enables submission; the user gets no message from this callback.
                submitting = false;
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityAppealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null) {
            // Ban types are checked in priority order: a match ban wins over a moment ban, which
            // wins over an interaction ban.
            if (MatchBanHelper.INSTANCE.hasMatchBan()) {
                this.sourceType = 1;
                this.binding.inputText.setHint(R.string.appeal_hint_reason3);
            } else if (user.isMomentBan()) {
                this.sourceType = 2;
                this.binding.inputText.setHint(R.string.appeal_hint_reason2);
            } else if (user.isInteractionBan()) {
                this.sourceType = 3;
                // This branch sets the hint from a raw resource id instead of an R constant.
                this.binding.inputText.setHint(2131951897);
            }
        }
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

}
