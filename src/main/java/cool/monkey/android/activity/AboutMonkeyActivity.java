/*
 * Shows the About screen, with a version label derived from the current user's id. It opens the
 * community, terms and privacy pages in a web view screen and offers a consent prompt whose row is
 * shown only when checkEuTraffic reports true. Each link tap goes through trackAction, which sends
 * one event to three analytics sinks and sets flag. onDestroy reads flag to send a final
 * about_back event only if some action was tracked. If there is no current user, onCreate finishes
 * before any view is bound, so the other methods assume user is non-null.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.ActivityAboutMonkeyBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ToastUtils2;

import io.agora.rtc2.RtcEngine;

import debug.Logger2;

@NBSInstrumented
public class AboutMonkeyActivity extends BaseInviteCallActivity {
    // Version label: first and last two digits of a version/user hash wrapped around the user id
    public String buildVersionText(int saltAsInput) {
        // The hash of the version string joined with the salt is made non-negative, so the label's
        // digits never include a minus sign in ordinary cases.
        int ret = 0;
        if (("7.69.0" + saltAsInput).hashCode() < 0) {
            ret = -("7.69.0" + saltAsInput).hashCode();
        } else {
            ret = ("7.69.0" + saltAsInput).hashCode();
        }
        // Worked example: an absolute hash of 123456789 with user id 42 gives first digits 12,
        // last digits 89, and the middle part 124289.
        String hashDigits = ret + "";
        String firstTwoDigits = hashDigits.substring(0, 2);
        String lastTwoDigits = hashDigits.substring(hashDigits.length() - 2, hashDigits.length());
        // The debug suffix is appended only when Logger2 reports a debug build.
        return "V. " + "7.69.0" + " " + firstTwoDigits + this.user.getUserId() + lastTwoDigits + (Logger2.isDebug() ? "(2026090220)" : "");
    }

    /**
     * Set in onCreate; it is never null past the early return there.
     */
    private CurrentUser user;
    ActivityAboutMonkeyBinding binding;
    /**
     * Zero until trackAction runs, and then non-zero until onDestroy has sent its closing event.
     */
    private byte flag = 0;

    /**
     * Every link handler goes through here, so any tracked action arms the about_back event sent
     * in onDestroy.
     */
    private void trackAction(String action) {
        this.flag = 1;
        AnalyticsTracker.getInstance().logEventWithParam("SETTINGS_ABOUT_ACTION", "action", action);
        DataWarehouseTracker.getInstance().trackEvent("SETTINGS_ABOUT_ACTION", "action", action);
        StatsUtil.logEventWithParams("SETTINGS_ABOUT_ACTION", "action", action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.flag != 0) {
            trackAction("about_back");
            // Reset must come after the call, because trackAction sets flag back to 1.
            this.flag = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityAboutMonkeyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        user = CurrentUserManager.getInstance().getCurrentUser();
        // Finishing before binding text matters, because buildVersionText dereferences user;
        // instrumentation must still be closed on this early return.
        if (user == null) {
            finishSelf();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        binding.firstText.setText(buildVersionText(user.getUserId()));
        bindListeners();
        loadUserData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindListeners() {
        binding.image.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openTermsOfUse();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.thirdLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openPrivacyPolicy();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openCommunity();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.firstLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // ClickGuard drops a rapid second tap, so the consent flow is not started twice.
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The boolean argument is passed as false; the callback only reports failures, with a
            // toast.
            SplashAdManager.getInstance().gatherConsent(this,false,new FailureToastCallback(this));
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Display and engine details are logged only in debug builds, each time the screen starts.
        if (Logger2.isDebug()) {
            logVersionInfo();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    private void logVersionInfo() {
        Log.d("AppEnv", "Agroa version: " + RtcEngine.getSdkVersion());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("AppEnv", "Resolution: (" + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels + ")   Density: "
                + displayMetrics.density);
    }

    private void openCommunity() {
        openWebView("https://about.example/community");
        trackAction("community");
    }

    private void openTermsOfUse() {
        openWebView("https://www.terms.example/eula");
        trackAction("term_use");
    }

    private void openPrivacyPolicy() {
        openWebView("https://about.example/privacy");
        trackAction("privacy_policy");
    }

    private void loadUserData() {
        // The consent row becomes visible only when the fetched value is true; on error the
        // callback does nothing and leaves the row's visibility unchanged.
        SplashAdManager.getInstance().checkEuTraffic(this, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean aBoolean) {
                // Unboxing the Boolean here throws if the callback delivers null.
                binding.firstLayout.setVisibility(aBoolean?View.VISIBLE:View.GONE);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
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
        // No lifecycle listener is supplied to the base class.
        return null;
    }

    @Override
    public void finishSelf() {
        finish();
        // finish() is paired with a custom exit animation so the screen leaves with the no_change
        // and bottom_stay transitions.
        overridePendingTransition(R.anim.no_change, R.anim.bottom_stay);
    }

    /**
     * Keeps an explicit reference to the activity so the error path can check isFinishing before
     * showing a toast.
     */
    private class FailureToastCallback implements BaseGetObjectCallback<Boolean> {
        private final AboutMonkeyActivity activity;
        public FailureToastCallback(AboutMonkeyActivity aboutMonkeyActivity) {
            this.activity=aboutMonkeyActivity;
        }

        @Override
        public void onFetched(Boolean data) {

        }

        @Override
        public void onError(String error) {
            // No toast is shown once the activity is already closing.
            if(activity.isFinishing()) return;
            ToastUtils2.showCenterToast(R.string.report_remind_network_error);
        }
    }

    public void openWebView(String url) {
        Intent webViewIntent = new Intent(this, WebViewActivity.class);
        // The URL travels under this exact extra key, which the web view screen must read with the
        // same spelling.
        webViewIntent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        startActivity(webViewIntent);
    }
}
