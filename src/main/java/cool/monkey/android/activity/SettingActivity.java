/*
 * Builds the settings screen from a view binding and wires each row to navigation, sharing,
 * sign-out, dialogs or profile updates. Most row actions go through trackSettingsAction, which
 * also sets actionTracked so onDestroy can log one closing "setting_back" event. The online-status
 * toggle changes the cached user, saves it locally, and sends it through updateOnlineSwitch and
 * updateUserProfile to the API. refreshUserProfile opens a five-second window in shareExpireTime,
 * and during that window a subscribed event also shows the second commit dialog.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import config.AppConstants;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.ActivitySettingBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.LogoutDialog;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.helper.ZendeskHelper;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.service.BillingManager;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ToastUtils2;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class SettingActivity extends BaseInviteCallActivity {
    /**
     * Used only by the updateUserProfile callbacks, for debug output.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SettingActivity.class.getSimpleName());

    private ActivitySettingBinding binding;

    private LogoutDialog logoutDialog;

    /**
     * Cached once in onCreate and changed in place by the online toggle before being saved back.
     * When it is null, the toggle skips saving and updateOnlineSwitch sends nothing.
     */
    private CurrentUser user;
    /**
     * Created lazily and reused by both showCommitDialog methods, so each call overwrites the
     * title, message and button text set by the other.
     */
    CommitDialog commitDialog;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved;
    /**
     * Deadline in epoch milliseconds, set by refreshUserProfile. It starts at 0, so
     * onReceiveSubscribedEvent ignores events until a refresh has been tapped.
     */
    long shareExpireTime;

    /**
     * Works as a 0/1 flag: trackSettingsAction sets it to 1, and onDestroy clears it after logging
     * "setting_back".
     */
    int actionTracked = 0;

    private CallbackManager callbackManager;
    private Collection<String> facebookPermissions = Arrays.asList("public_profile", "user_birthday", "user_gender", "email");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start of an instrumentation bracket that the end call at the bottom of onCreate closes,
        // so that call must stay last.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener or view access below; every later use of
        // binding assumes onCreate got this far.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When there is no current user, textView1 and textView2 keep the state and text from the
        // layout.
        user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null) {
            binding.textView1.setSelected(user.isUserOnlineSwitch());
            binding.textView2.setText(ResourceUtils.getFormattedString(2131953899, ""));
        }
        // If the content is shorter than the scroll view,
        // enlarge the layout to fill the remaining space
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                try {
                    // The listener removes itself first, so the height fix runs only once, on the
                    // first layout pass.
                    binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Example: scroll view 1800 px, content 1500 px, linearLayout1 400 px gives
                    // 400 + 1800 - 1500 = 700. The content then grows to exactly 1800 px and fills
                    // the scroll view.
                    if (binding.linearLayout5.getHeight() < binding.scrollView.getHeight()) {
                        binding.linearLayout1.getLayoutParams().
                                height = binding.linearLayout1.getHeight()
                                + binding.scrollView.getHeight()
                                - binding.linearLayout5.getHeight();
                        binding.linearLayout1.requestLayout();
                    }
                } catch (Exception e) {

                }
            }
        });
        bindClickListeners();
        setupDebugEntry();
        // Uses the same sandbox flag as setupDebugEntry, so the clear-preferences row is visible
        // only in sandbox builds.
        binding.relativeLayout1.setVisibility(AppConstants.useSandbox ? View.VISIBLE : View.GONE);

        // The fetched result is not used in this class; the call only starts the request.
        AccountSwitchRepository.getInstance().fetchAccountSwitch(new BaseGetObjectCallback.SimpleCallback<>());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each lambda wraps its action in click enter/exit instrumentation hooks. The four
     * method-reference listeners at the end are not wrapped here; their handlers call the hooks
     * themselves.
     */
    private void bindClickListeners() {
        binding.imageView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout3.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openAccountPage();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout8.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            inviteFriends();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout14.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            followSnapchat();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout7.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openFollowInstagram();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout12.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            rateUs();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout16.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openSupportPage();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout2.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openAboutPage();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout9.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            signOut();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout4.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Inside a lambda, this is the activity, because lambdas do not rebind it.
            ActivityNavigator.openBlockList(this);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout13.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            refreshUserProfile();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout10.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openSafetyCenter();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.textView1.setOnClickListener(this::onStopSharingOnlineStatusClicked);
        binding.linearLayout11.setOnClickListener(v -> onFeedbackClick(v));
        binding.relativeLayout1.setOnClickListener(this::onClearSpClick);
        binding.linearLayout6.setOnClickListener(this::onHelpCenterClick);
    }

    private void openFollowInstagram() {
        // The account name comes from a string resource and is passed to the navigator as is.
        ActivityNavigator.openInstagram(this, ResourceUtils.getStringById(2131953019));
        trackSettingsAction("follow_ins");
    }

    /**
     * Builds an SMS compose intent with no recipient, so the user chooses one. The body is added
     * only when general configs are loaded. Tracking sits inside the try, so if startActivity
     * throws, the exception is dropped and no event is logged.
     */
    private void inviteFriends() {
        try {
            Uri sms_uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
            GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
            if (generalConfigs != null) {
                intent.putExtra("sms_body", generalConfigs.getSmsInviteFriends());
            }
            startActivity(intent);
            trackSettingsAction("invite_friends");
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is reused across taps and shown only while the activity is active. The sign-out
     * event is tracked even when the dialog is not shown.
     */
    private void signOut() {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog();
        }
        if (ActivityNavigator.isActive(this)) {
            logoutDialog.showInternal(getSupportFragmentManager());
        }
        trackSettingsAction("sign_out");
    }

    private void openSafetyCenter() {
        // A second tap within the guard's window returns before both navigation and tracking.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        ActivityNavigator.openSecurityCenter(this);
        EventTracker.of("SAFETY_CENTER_PAGE_SHOW").put("source", "me_safety_center").trackAll();
        trackSettingsAction("safety_center");
    }

    /**
     * Opens the privacy settings screen. No settings event is tracked. Both exit paths close the
     * instrumentation bracket.
     */
    private void onFeedbackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ActivityNavigator.openPrivacySettings(this);

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tries an external app for the store page first and falls back to an in-app web view of the
     * same address when no app resolves the intent. rate_us is tracked either way, even when
     * ActivityNotFoundException is caught.
     */
    private void rateUs() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=cool.monkey.android"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ActivityNavigator
                        .openWebView(SettingActivity.this, "https://play.google.com/store/apps/details?id=cool.monkey.android", false);
            }
        } catch (ActivityNotFoundException e) {
        }

        trackSettingsAction("rate_us");
    }

    /**
     * Sets a 5-second window, reloads products, then checks the VIP privilege: a result shows
     * dialog two and an error shows dialog one. Example: a tap at t=10,000 ms sets the deadline to
     * 15,000; a subscribed event at 14,000 also shows dialog two, but one at 16,000 is ignored.
     * With no BillingManager instance, only the deadline changes.
     */
    private void refreshUserProfile() {
        shareExpireTime = System.currentTimeMillis() + 5000;
        if (BillingManager.getInstance() != null) {
            BillingManager.getInstance().loadProductsFiltered(true, false, true, null, BillingManager.productFeatureTypes);

            BillingManager.getInstance().checkVipPrivilege(new ResultCallback2<Integer>() {

                @Override
                public void onResult(Integer r) {
                    if (binding.linearLayout13 == null) {
                        return;
                    }
                    showCommitDialogTwo();
                }

                @Override
                public void onError(Throwable t) {
                    if (binding.linearLayout13 == null) {
                        return;
                    }
                    showCommitDialogOne();
                }
            });
        }
    }

    /**
     * Shares the left-button text resource with showCommitDialogTwo; the two differ only in title
     * and message.
     */
    private void showCommitDialogOne() {
        if (commitDialog == null) {
            commitDialog = new CommitDialog();
        }
        commitDialog.setMessageRes(2131953321);
        commitDialog.setLeftButtonTextRes(2131952065);
        commitDialog.setTitleRes(2131953322);
        if (ActivityNavigator.isActive(this)) {
            commitDialog.showInternal(getSupportFragmentManager());
        }
    }

    private void showCommitDialogTwo() {
        if (commitDialog == null) {
            commitDialog = new CommitDialog();
        }
        commitDialog.setMessageRes(2131953323);
        commitDialog.setLeftButtonTextRes(2131952065);
        commitDialog.setTitleRes(2131953324);
        if (ActivityNavigator.isActive(this)) {
            commitDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Passes a fixed account id to the navigator and then tracks the action.
     */
    private void followSnapchat() {
        String id = "ExampleAccount";
        ActivityNavigator.openSnapchat(this, id);
        trackSettingsAction("follow_snap");
    }

    private void openSupportPage() {
        ZendeskHelper.getInstance().showHelpCenter(this);
        trackSettingsAction("support");
    }

    private void openAboutPage() {
        ActivityNavigator.openAboutMonkey(this);
        trackSettingsAction("about");
    }

    private void openAccountPage() {
        ActivityNavigator.openAccountSetting(this);
        trackSettingsAction("account");
    }

    /**
     * Sends the same event name and action value to three trackers. Marking actionTracked here
     * means any tracked row makes onDestroy log "setting_back".
     */
    private void trackSettingsAction(String action) {
        actionTracked = 1;
        AnalyticsTracker.getInstance().trackEvent("SETTINGS_ACTION", "action", action);
        DataWarehouseTracker.getInstance().trackEvent("SETTINGS_ACTION", "action", action);
        StatsUtil.logEventWithParams("SETTINGS_ACTION", "action", action);
    }

    /**
     * Builds a request with only the online-switch flag set. Without a cached user, nothing is
     * sent.
     */
    public void updateOnlineSwitch(boolean switchOn) {
        if (user == null) {
            return;
        }
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setUserOnlineSwitch(switchOn);
        updateUserProfile(request);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to gesture instrumentation before normal dispatch and returns the
        // superclass result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The debug view is looked up by id. It is shown and opens DebugTestActivity only in sandbox
     * builds; otherwise it is hidden and gets no listener.
     */
    public void setupDebugEntry() {
        View debugTestView = findView(R.id.debugTestView);
        if (AppConstants.useSandbox) {
            debugTestView.setVisibility(View.VISIBLE);
            debugTestView.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                startActivity(new Intent(this, DebugTestActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            });
        } else {
            debugTestView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a callback manager has been set.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears every stored preference entry at once and confirms with a centered toast. Its row is
     * visible only in sandbox builds.
     */
    public void onClearSpClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        // 删除sp
        SharedPrefs.getInstance().clear();
        // 提示用户:Clear Success
        ToastUtils2.showCenterText("Clear Success");

        NBSActionInstrumentation.onClickEventExit();
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        // Returns null, so this activity gives no lifecycle listener to its base class.
        return null;
    }

    /**
     * Sends the request asynchronously. On success, the current profile is replaced with the user
     * the server returns; the callback parameter hides the user field. On failure, the result is
     * only logged, so the locally saved user keeps the value set before the call.
     */
    private void updateUserProfile(UpdateProfileRequest request) {
        if (request == null) {
            return;
        }
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User user) {
                CurrentUserManager.getInstance().updateCurrentProfile(user);
                LOG.debug("updateAutoAccept  onResponseSuccess  user : " + user);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
                LOG.debug("updateAutoAccept  onResponseFail  user : " + t);
            }
        });
    }

    /**
     * Closes the screen with the push-right exit animation. The back arrow in bindClickListeners
     * calls this.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.push_right_out);
    }

    /**
     * Guarded against double taps; opens a fixed help-center page in the in-app web view. No
     * settings event is tracked.
     */
    public void onHelpCenterClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ActivityNavigator.openWebView(this, "https://helpcenter.example/hc.html", false);

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to instrumentation and then falls through to normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSubscribedEvent(SubscribedEvent event) {
        // All of the following must hold: a non-null event, a time still inside the window set by
        // refreshUserProfile, a subscribed state, and an activity that is not finishing.
        if (event != null && shareExpireTime > System.currentTimeMillis()) {
            if (event.isSubscribed() && !isFinishing()) {
                showCommitDialogTwo();
            }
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
        // Clears the flag set by onSaveInstanceState now that the activity is in the foreground
        // again.
        stateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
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
    protected void onDestroy() {
        super.onDestroy();
        // Logs once per destroy, and only if a row action was tracked and the user is still logged
        // in. trackSettingsAction sets the flag back to 1, so the reset must come after that call.
        if (actionTracked != 0 && CurrentUserManager.getInstance().isLoggedIn()) {
            trackSettingsAction("setting_back");
            actionTracked = 0;
        }
    }

    /**
     * Selected means the user's online status is shared. Tapping while selected asks for
     * confirmation, and only the left button turns sharing off. Tapping while not selected turns
     * sharing on at once, with no dialog.
     */
    public void onStopSharingOnlineStatusClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        View view = binding.textView1;
        if (view == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (view.isSelected()) {
            // 显示二次弹框
            CommitDialog stopSharingDialog = new CommitDialog();
            stopSharingDialog.setTitle(ResourceUtils.getStringById(2131953064));
            stopSharingDialog.setLeftButtonText(ResourceUtils.getStringById(2131952117));
            stopSharingDialog.setMiddleButtonText(ResourceUtils.getStringById(2131952062));
            if (ActivityNavigator.isActive(this)) {
                stopSharingDialog.showInternal(getSupportFragmentManager());
            }
            // The dismiss-on-touch setting and the button listener are applied after showInternal
            // is called.
            stopSharingDialog.setDismissOnTouch(true);
            stopSharingDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override
                public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                    // Turning sharing off updates the view, the cached user, local storage and the
                    // server, in that order. The last three are skipped when there is no cached
                    // user.
                    if (binding.textView1 != null) {
                        binding.textView1.setSelected(false);
                        if (user != null) {
                            user.setUserOnlineSwitch(false);
                            CurrentUserManager.getInstance().saveUser(user);
                            updateOnlineSwitch(false);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onRightButtonClick(CommitDialog dialog, View v) {
                    return false;
                }

                @Override
                public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                    return false;
                }
            });
        } else {
            // The selection changes before the null-user check, so without a cached user the
            // toggle shows on but nothing is saved or sent.
            view.setSelected(true);
            if (user == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The local copy is saved before the server request, so the stored user shows the new
            // value even if the request later fails.
            user.setUserOnlineSwitch(true);
            CurrentUserManager.getInstance().saveUser(user);
            updateOnlineSwitch(true);
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
