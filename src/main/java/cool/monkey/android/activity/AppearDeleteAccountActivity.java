/*
 * Shown to an account that is pending deletion; it displays the scheduled date from the launching
 * intent. It offers two actions: restoring the account through the API, or signing out back to the
 * login flow. onCreate reads the timestamp and the FROM source from the intent and resets the
 * launch timer. A successful restore sends the user to login only when the screen was reached from
 * the welcome or code sources. In every success case it logs a cancel event and closes the screen.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.databinding.ActivityAppearDeleteAccountBinding;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import retrofit2.Call;

@NBSInstrumented
public class AppearDeleteAccountActivity extends BaseInviteCallActivity {
    /**
     * Deletion time read from the intent, defaulting to 0 when the extra is absent; the default
     * value is still formatted and shown.
     */
    private long timestamp;

    private ActivityAppearDeleteAccountBinding binding;
    /**
     * Launch source from the FROM extra; it may be null, which matches neither login-triggering
     * value.
     */
    private String fromSource;
    private void bindListeners() {
        binding.titleText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openSupport();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.messageText.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            resumeAccount();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void openSupport() {
        // Both string arguments are empty and the first is null; the sign-out sends the user back
        // to the login flow.
        ActivityNavigator.signOutToLogin(
                null, "", "");
    }

    public void resumeAccount() {
        // The call carries the current authorization header, so it restores the account of whoever
        // is signed in.
        ApiEndpointClient.getApiService().resumeDeleteAccount(ApiEndpointClient.getAuthorizationHeader()).enqueue(
                new ApiEndpointClient.MonkeyCallback<ResponseConstants>() {
                    @Override
                    public void onResponseSuccess(Call<ResponseConstants> call, ResponseConstants response) {
                        // Only the welcome and code sources need an explicit trip to login; for
                        // any other source, finishing returns to the screen below.
                        if ("welcome".equals(fromSource) || "code".equals(fromSource)) {
                            ActivityNavigator.openLogin(AppearDeleteAccountActivity.this);
                        }
                        AnalyticsTracker.getInstance().logEvent("REMOVE_ACCOUNT_CANCEL");
                        finish();
                    }

                    @Override
                    public void onResponseFail(Call<ResponseConstants> call, Throwable throwable) {
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityAppearDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra key must match the launching intent's key exactly as spelled, or the timestamp
        // falls back to 0.
        timestamp = getIntent().getLongExtra("IINTENT_APPEAR_DELETE_ACCOUNT_ACTIVITY", 0L);
        // The label joins the restriction text and the formatted deletion date with one space.
        binding.confirmText.setText(ResourceUtils.getStringById(R.string.delete_account_restriction_days2) + " " + TimeUtils.formatDateLong(timestamp));
        fromSource = getIntent().getStringExtra("FROM");
        // The launch timer is reset each time this screen is created.
        LaunchTimer.Companion.resetStartup();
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
