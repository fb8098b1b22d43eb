/*
 * Shows which verification methods the current user has passed and lets them start selfie or
 * Facebook verification. refreshVerificationStatus fetches the verification list, stores the
 * selfie and Facebook status codes in fields and counts the successes, and updateVerificationUi
 * then shows or hides each method's button and status views against the configured required count.
 * The selfie button opens the selfie flow, whose outcome comes back as SelfieSubmitEvent; the
 * Facebook button runs a Facebook login and posts its token to the same verification endpoint.
 * Received events trigger a new fetch, and a failed fetch puts a retry text on both buttons that
 * their click handlers check for.
 */
package cool.monkey.android.mvp.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserVerification;
import cool.monkey.android.data.response.VerificationListResponse;
import cool.monkey.android.data.response.UpdateVerificationResponse;
import cool.monkey.android.databinding.ActivityUserVerifyBinding;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.event.TaskCompletedEvent;
import cool.monkey.android.event.VerificationStatusUpdateEvent;
import cool.monkey.android.event.YotiVerifyEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.stats.StatsTracker2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * UserVerifyActivity (Manages user verification methods.)
 */
@NBSInstrumented
public class UserVerifyActivity extends BaseInviteCallActivity {
    private ActivityUserVerifyBinding binding;
    /**
     * Read permissions requested at each Facebook login.
     */
    private Collection<String> permissions = Arrays.asList("public_profile", "user_birthday", "user_gender", "email");
    /**
     * Created anew on each Facebook tap and kept so onActivityResult can forward the login result;
     * null before the first tap.
     */
    private CallbackManager callbackManager;
    /**
     * Server status codes for the Facebook and selfie entries; updateVerificationUi acts on 0, 1
     * and 2, and both stay 0 until a fetch reports a matching entry.
     */
    private int facebookStatus;
    private int selfieStatus;
    private CurrentUser currentUser;
    /**
     * Launch source from the "type" extra; picks the close controls in onCreate and the exit
     * animation in onBackPressed.
     */
    private String entryType;
    private boolean hasPhone;
    /**
     * Success threshold compared with the count of passed methods in updateVerificationUi; the tip
     * text shows it plus one when hasPhone is true.
     */
    private int requiredCount;

    /**
     * onBackArrowClicked (handles the click event for the back arrow.)
     */
    private void onBackArrowClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onDismissClicked (handles the click event for dismissing the activity.)
     */
    private void onDismissClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onBackTextClicked (handles the click event for the back text.)
     */
    private void onBackTextClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onSelfieButtonClicked (handles the click event for the selfie verification button.)
     */
    private void onSelfieButtonClicked(View view) {
        // Selfie and Facebook buttons go to the public handlers, which add double-tap and retry
        // handling.
        NBSActionInstrumentation.onClickEventEnter(view);
        onSelfieVerifyClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onFacebookButtonClicked (handles the click event for the Facebook verification button.)
     */
    private void onFacebookButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onLinkFaceBookClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * refreshVerificationStatus (refreshes the user's verification status.)
     */
    private void refreshVerificationStatus() {
        if (binding.secondProgress == null) {
            return;
        }
        // Both action buttons are hidden and both progress indicators shown while the list loads;
        // footerText is the selfie button and subtitleText the Facebook button.
        binding.footerText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.secondProgress.setVisibility(View.VISIBLE);
        binding.firstProgress.setVisibility(View.VISIBLE);
        ApiEndpointClient.getApiService().getUserVerification().enqueue(new ApiEndpointClient.MonkeyCallback<VerificationListResponse>() {
            @Override
            public void onResponseSuccess(Call<VerificationListResponse> call, VerificationListResponse response) {
                if (binding.secondProgress == null) {
                    return;
                }
                binding.secondProgress.setVisibility(View.GONE);
                binding.firstProgress.setVisibility(View.GONE);
                // A missing or empty list returns without calling updateVerificationUi, so both
                // buttons stay hidden until the next refresh.
                if (response == null) {
                    return;
                }
                UserVerification[] userVerifications = response.getData();
                if (userVerifications == null || userVerifications.length == 0) {
                    return;
                }
                // Each entry is matched to the first kind it reports, in the order selfie,
                // Facebook, isYoti, and a later entry of the same kind overwrites the stored
                // status. isYoti entries add to the count but keep no status. Example: a passed
                // selfie, a failed Facebook entry and a passed isYoti entry give count 2.
                int count = 0;
                for (UserVerification uv : userVerifications) {
                    if (uv != null && uv.isSelfie()) {
                        selfieStatus = uv.getStatus();
                        if (uv.isVerificationSuccess()) {
                            count++;
                        }
                        continue;
                    }
                    if (uv != null && uv.isFacebook()) {
                        facebookStatus = uv.getStatus();
                        if (uv.isVerificationSuccess()) {
                            count++;
                        }
                        continue;
                    }
                    if (uv != null && uv.isYoti()) {
                        if (uv.isVerificationSuccess()) {
                            count++;
                        }
                    }
                }
                // Passes the number of passed methods, not a status code.
                updateVerificationUi(count);
            }

            @Override
            public void onResponseFail(Call<VerificationListResponse> call, Throwable error) {
                if (binding.footerText == null) {
                    return;
                }
                // On failure the tip is reset and both buttons get the system_error_retry text,
                // which onSelfieVerifyClicked and onLinkFaceBookClicked compare against to refetch
                // instead of starting verification. All status views are hidden so only the retry
                // buttons show.
                binding.messageText.setText(ResourceUtils.getFormattedString(R.string.string_verify_tips, hasPhone ? (requiredCount + 1) : requiredCount, AppConfig.getInstance().getTotalCount()));
                binding.secondProgress.setVisibility(View.GONE);
                binding.firstProgress.setVisibility(View.GONE);
                binding.footerText.setText(ResourceUtils.getStringById(R.string.system_error_retry));
                binding.subtitleText.setText(ResourceUtils.getStringById(R.string.system_error_retry));
                binding.footerText.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.fourthLayout.setVisibility(View.GONE);
                binding.detailText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.secondLayout.setVisibility(View.GONE);
            }
        });
    }

    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * setupStatusBar (Sets up the status bar color.)
     */
    @Override
    public void initStatusBar() {
        // Dark status bar icons on a white bar.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.c_white).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * onActivityResult (Handles the result of other activities along with the Facebook login callback.)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Hands the login activity result to the Facebook callback registered in
        // onLinkFaceBookClicked; before the first Facebook tap there is nothing to forward.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The entry types that show ivClose leave with home_enter_from_right; all others,
        // swipe_after_like included, slide down.
        if ("swipe_exhaust".equals(entryType) || "notification".equals(entryType)) {
            overridePendingTransition(R.anim.silent, R.anim.home_enter_from_right);
        } else {
            overridePendingTransition(R.anim.silent, R.anim.slide_down_out);
        }
    }

    /**
     * onCreate (Initializes the activity, sets up the UI, and configures various event listeners for verification methods.)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityUserVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        entryType = getIntent().getStringExtra("type");
        // Without a current user the screen closes at once; activityCreateEndIns is still called
        // before returning so the instrumentation begin and end calls stay paired.
        if (currentUser == null || binding.messageText == null) {
            onBackPressed();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        hasPhone = !TextUtils.isEmpty(currentUser.getPhoneNumber());
        requiredCount = AppConfig.getInstance().getRequiredCount();
        // Example: requiredCount 2 and a phone number on file shows 3 as the number needed out of
        // the total count.
        binding.messageText.setText(ResourceUtils.getFormattedString(R.string.string_verify_tips, hasPhone ? (requiredCount + 1) : requiredCount, AppConfig.getInstance().getTotalCount()));
        // swipe_exhaust shows ivClose and a return-home text, swipe_after_like hides both close
        // icons and shows a continue text, notification shows only ivClose, and any other value,
        // null included, shows closeImage.
        if ("swipe_exhaust".equals(entryType) && (binding.closeImage != null)) {
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.closeImage.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(ResourceUtils.getStringById(R.string.string_verify_return_home));
        } else if ("swipe_after_like".equals(entryType) && (binding.closeImage != null)) {
            binding.ivClose.setVisibility(View.GONE);
            binding.closeImage.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(ResourceUtils.getStringById(R.string.string_verify_contiune_monki));
        } else if ("notification".equals(entryType) && (binding.closeImage != null)) {
            binding.statusText.setVisibility(View.GONE);
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.closeImage.setVisibility(View.GONE);
        } else {
            binding.ivClose.setVisibility(View.GONE);
            binding.closeImage.setVisibility(View.VISIBLE);
        }
        // The fetch is asynchronous, so its reply arrives after the listeners below are set.
        refreshVerificationStatus();

        // The phone row shows only when a phone number exists, matching the extra one in the tip
        // count.
        binding.fifthLayout.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        binding.closeImage.setOnClickListener(view -> onBackArrowClicked(view));
        binding.ivClose.setOnClickListener(view -> onDismissClicked(view));
        binding.statusText.setOnClickListener(view -> onBackTextClicked(view));
        // footerText starts selfie verification and subtitleText Facebook verification; after a
        // failed fetch the same views act as retry buttons.
        binding.footerText.setOnClickListener(view -> onSelfieButtonClicked(view));
        binding.subtitleText.setOnClickListener(view -> onFacebookButtonClicked(view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onLinkFaceBookClicked (Handles the click event for linking Facebook for verification.)
     */
    public void onLinkFaceBookClicked(View view) {
        // A double tap is dropped before any refetch, login or navigation starts.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        // After a failed fetch this button carries the retry text, so a tap refetches the status
        // instead of logging in.
        if (binding.subtitleText != null && ResourceUtils.getStringById(R.string.system_error_retry).equals(binding.subtitleText.getText().toString())) {
            refreshVerificationStatus();
            return;
        }
        // Logging out first clears the current access token so the login asks again for the
        // permissions; the callback can be registered after starting login because the result only
        // arrives later through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
        StatsUtil.logEvent("verify");
        StatsTracker2.trackEvent("fb");
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                // Cancel, error, a null result and a missing token all show the same login-failed
                // dialog toast.
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.string_login_failed));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.string_login_failed));
            }

            @Override
            public void onSuccess(LoginResult result) {
                if (result == null) {
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.string_login_failed));
                    return;
                }
                AccessToken accessToken = result.getAccessToken();
                if (accessToken == null) {
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.string_login_failed));
                    return;
                }
                // Body is {"verification_type": 2, "fb_param": {"token": token}}, the Facebook
                // counterpart of the selfie request that uses verification_type 1.
                String token = accessToken.l();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("verification_type", 2);
                JsonObject selfieParamJsonObject = new JsonObject();
                selfieParamJsonObject.addProperty("token", token);
                jsonObject.add("fb_param", selfieParamJsonObject);
                ApiEndpointClient.getApiService().updateVerification(jsonObject).enqueue(new ApiEndpointClient.MonkeyCallback<UpdateVerificationResponse>() {
                    @Override
                    public void onResponseSuccess(Call<UpdateVerificationResponse> call, UpdateVerificationResponse response) {
                        if (response == null || binding.messageText == null) {
                            return;
                        }
                        // Only a result of 1 with data updates facebookStatus and shows the
                        // server's reason text, if any, before the whole list is fetched again.
                        if (response.getResult() == 1) {
                            UpdateVerificationResponse.VerificationData data = response.getData();
                            if (data != null) {
                                facebookStatus = data.getVerificationStatus();
                                String error = data.getReason();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtils2.showCenterText(error);
                                }
                                refreshVerificationStatus();
                            }
                        }
                        // Posted for every non-null reply, whatever its result.
                        TaskCompletedEvent.post();
                    }

                    @Override
                    public void onResponseFail(Call<UpdateVerificationResponse> call, Throwable error) {
                    }

                });
            }
        });
    }

    /**
     * onReceiveYotiVerifyEvent (Event handler for Yoti verification.)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveYotiVerifyEvent(YotiVerifyEvent event) {
        // Handlers run on the main thread via ThreadMode.MAIN, so they can change views; all three
        // event handlers simply fetch the whole list again.
        if (binding.footerText != null && event != null) {
            refreshVerificationStatus();
        }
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

    /**
     * onSelfieSubmitEvent (Event handler for selfie submission.)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfieSubmitEvent(SelfieSubmitEvent event) {
        if (binding.footerText != null && event != null) {
            // A selfie confirmed in SelfieVerifyCommitActivity arrives here and triggers a fetch.
            refreshVerificationStatus();
        }
    }

    /**
     * onSelfieVerifyClicked (Handles the click event for selfie verification.)
     */
    public void onSelfieVerifyClicked(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        // Same retry check as the Facebook button, made on footerText.
        if (binding.footerText != null && ResourceUtils.getStringById(R.string.system_error_retry).equals(binding.footerText.getText().toString())) {
            refreshVerificationStatus();
        } else {
            // The selfie outcome returns through onSelfieSubmitEvent, not through an activity
            // result.
            ActivityNavigator.openSelfieVerify(this);
            StatsTracker2.trackEvent("selfie");
        }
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

    /**
     * onVerificationStatusUpdateEvent (Event handler for verification status update.)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationStatusUpdateEvent(VerificationStatusUpdateEvent event) {
        if (binding.footerText != null && event != null) {
            refreshVerificationStatus();
        }
    }

    /**
     * updateVerificationUi (Updates the user interface based on the verification status.)
     */
    public void updateVerificationUi(int verificationStatus) {
        if (binding.footerText == null) {
            return;
        }
        // Example: requiredCount 2 and two passed methods show the success tip and hide both
        // buttons; only a method whose status is 2 still shows its fourthLayout or secondLayout.
        if (verificationStatus >= requiredCount) {
            binding.messageText.setText(ResourceUtils.getStringById(R.string.string_verify_tips_success));
            if (selfieStatus == 2) {
                binding.fourthLayout.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.GONE);
                binding.detailText.setVisibility(View.GONE);
            } else {
                binding.footerText.setVisibility(View.GONE);
                binding.fourthLayout.setVisibility(View.GONE);
                binding.detailText.setVisibility(View.GONE);
            }
            if (facebookStatus == 2) {
                binding.secondLayout.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.GONE);
                binding.secondLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
        } else {
            binding.messageText.setText(ResourceUtils.getFormattedString(R.string.string_verify_tips, hasPhone ? (requiredCount + 1) : requiredCount, AppConfig.getInstance().getTotalCount()));
            // Below the threshold each method's views follow its status: 0 shows the button with
            // string_verify_now, which also replaces a retry text, 1 shows detailText or
            // titleText, and 2 shows fourthLayout or secondLayout. Any other code changes nothing,
            // so the button stays hidden as refreshVerificationStatus left it.
            switch (selfieStatus) {
                case 0:
                    binding.footerText.setText(ResourceUtils.getStringById(R.string.string_verify_now));
                    binding.footerText.setVisibility(View.VISIBLE);
                    binding.fourthLayout.setVisibility(View.GONE);
                    binding.detailText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.footerText.setVisibility(View.GONE);
                    binding.fourthLayout.setVisibility(View.GONE);
                    binding.detailText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.footerText.setVisibility(View.GONE);
                    binding.detailText.setVisibility(View.GONE);
                    binding.fourthLayout.setVisibility(View.VISIBLE);
                    break;
            }
            // Same three-way layout for Facebook: subtitleText as the button, titleText for status
            // 1 and secondLayout for status 2.
            switch (facebookStatus) {
                case 0:
                    binding.subtitleText.setText(ResourceUtils.getStringById(R.string.string_verify_now));
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.secondLayout.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.subtitleText.setVisibility(View.GONE);
                    binding.secondLayout.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.subtitleText.setVisibility(View.GONE);
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
