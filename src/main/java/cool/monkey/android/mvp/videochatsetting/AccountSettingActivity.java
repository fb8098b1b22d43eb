/*
 * Account settings screen that links the user's Facebook, Google and TT accounts, opens the
 * password, phone, appeal and delete-account flows, and labels each linked row as bound or not.
 * Taps go from bindClickListeners to one start method per provider. Google results come back
 * through onActivityResult, TT results through a TTAuthEvent, and Facebook results through
 * FacebookLoginCallback, which reads this activity's user and binding fields directly. Google and
 * TT tokens go to AccountSettingViewModel, whose result observer relabels their rows, while
 * Facebook binds through the API client. The isGoogleSigningIn and isTtAuthorizing flags block a
 * second attempt while one is pending.
 */
package cool.monkey.android.mvp.videochatsetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.activity.DeleteAccountStartActivity;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.request.ThirdPartyLoginRequest;
import cool.monkey.android.databinding.ActivityAccountSettingBinding;
import cool.monkey.android.dialog.ChangePhoneNumberDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.event.TTAuthEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class AccountSettingActivity extends BaseInviteCallActivity {
    /**
     * Package-visible so FacebookLoginCallback and LinkFacebookResponseCallback log under this
     * activity's tag.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(AccountSettingActivity.class.getSimpleName());
    /**
     * Set in onCreate before any listener can fire; LinkFacebookResponseCallback also reads it to
     * relabel the Facebook row.
     */
    ActivityAccountSettingBinding binding;
    /**
     * Current user, read once in onCreate and possibly null; when null the password actions do
     * nothing and the rows keep their layout defaults. FacebookLoginCallback compares its Facebook
     * id, and LinkFacebookResponseCallback sets that id and saves the user.
     */
    CurrentUser user;
    /**
     * Replaced on every startFacebookLogin call, and onActivityResult forwards results to
     * whichever manager is current, so only the latest attempt's callback is registered on it.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Read permissions requested at each Facebook login.
     */
    private Collection<String> facebookPermissions = Arrays.asList("public_profile", "user_birthday", "user_gender","email");

    /**
     * Blocks a second Google sign-in intent. The failure branches and the cancel branch of
     * handleGoogleSignInResult clear it, as does the bind result observer in onCreate.
     */
    private boolean isGoogleSigningIn;
    /**
     * Status code that handleGoogleSignInResult treats as the user cancelling: it is logged as a
     * cancel and shows no failure toast.
     */
    private final int googleCancelCode = 12501;
    private GoogleSignInClient googleSignInClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult parses a sign-in result only
     * for this code.
     */
    private final int googleSignInRequestCode = 289;

    /**
     * Set when the TT deep link starts and cleared as soon as handleTtAuthIntent gets the result,
     * so repeat taps in between are ignored.
     */
    private boolean isTtAuthorizing;
    /**
     * Created in onCreate. startTtLogin needs it to be non-null, and handleGoogleSignInResult also
     * requires it before it binds Google.
     */
    private LoginHelper ttAuthHelper;
    private AccountSettingViewModel viewModel;


    /**
     * Gives the base class no lifecycle listener.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Closes the screen with a left-in, right-out transition; the back image calls this.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.from_left_in, R.anim.to_right_out);
    }

    /**
     * If a phone is already bound, shows the change dialog; otherwise opens the bind flow with
     * source account_page.
     */
    private void changePhoneNumber() {
        if (CurrentUserManager.getInstance().hasBoundAccount(LoginType.PHONE)) {
            new ChangePhoneNumberDialog().showInternal(getSupportFragmentManager());
        } else {
            ActivityNavigator.openBindPhoneNumber(this, 0, "account_page");
        }
    }

    /**
     * Opens the deletion flow and records the delete_account settings action.
     */
    private void openDeleteAccount() {
        startActivity(new Intent(this, DeleteAccountStartActivity.class));
        trackSettingsAction("delete_account");
    }

    /**
     * 参数一：目标界面2->绑定；3->修改
     */
    public void startFacebookLogin(int mode) {
        // A fresh manager each time, so callbacks registered by earlier attempts are not on it.
        facebookCallbackManager = CallbackManager.Factory.create();
        // Ends any current Facebook session so the login below does not reuse its token.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
        // The callback carries the mode: mode 3 checks the account for a password reset, and the
        // other modes bind the account.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(this, mode));
    }

    public void startGoogleSignIn() {
        // Ignored on a fast double tap or while a sign-in is already pending.
        if (ClickGuard.isDoubleClick() || isGoogleSigningIn) {
            return;
        }
        // Builds the client here only if onCreate has not, using the same ID-token and email
        // options.
        if (googleSignInClient == null) {
            GoogleSignInOptions googleSignInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(ResourceUtils.getStringById(R.string.default_web_client_id))
                    .requestEmail().build();
            googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        }
        if (googleSignInClient != null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, googleSignInRequestCode);
        }
        isGoogleSigningIn = true;
    }

    /**
     * getResult throws ApiException on any sign-in failure, and the catch splits that into cancel
     * and error. With a non-empty ID token and ttAuthHelper present, it shows loading and sends
     * the token to the view model, whose observer later hides loading. Otherwise the bind fails at
     * once with a toast.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount acct = task.getResult(ApiException.class);
            if (acct != null) {
                String idToken = acct.getIdToken();
                AccountStats.logLoginGoogleToken("success", "", "account_page");
                if (ttAuthHelper != null && !TextUtils.isEmpty(idToken)) {
                    showLoading();
                    if (viewModel != null) {
                        viewModel.bindThirdAccount(LoginType.GOOGLE, idToken, null, null);
                    }
                } else {
                    dismissLoadingIfShowing();
                    isGoogleSigningIn = false;
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_bind_failed));
                }
            }
        } catch (ApiException e) {
            dismissLoadingIfShowing();
            isGoogleSigningIn = false;
            // Example: status 12501 logs both verify and token as cancel, with no toast; any other
            // code, say 10, shows the failure toast and logs failed with "10".
            if (e.getStatusCode() == googleCancelCode) {
                AccountStats.logGoogleVerify("cancel", "12501", "account_page");
                AccountStats.logLoginGoogleToken("cancel", "", "account_page");
            } else {
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_bind_failed));
                AccountStats.logGoogleVerify("failed", e.getStatusCode() + "", "account_page");
                AccountStats.logLoginGoogleToken("failed", e.getStatusCode() + "", "account_page");
            }
        }
    }

    /**
     * Starts TT authorization through a deep link; the result returns as a TTAuthEvent handled in
     * onNewIntent. Needs ttAuthHelper from onCreate.
     */
    public void startTtLogin() {
        if (ClickGuard.isDoubleClick() || isTtAuthorizing) {
            return;
        }
        ttAuthHelper.startDeepLink(this, "logged");
        isTtAuthorizing = true;
    }

    /**
     * Clears the pending flag first so a new attempt is allowed whatever the outcome. Loading
     * stays up while ttAuthHelper checks the returned intent. A non-null request passes its token,
     * code verifier and redirect URI to the view model; an error only hides loading.
     */
    private void handleTtAuthIntent(Intent intent) {
        isTtAuthorizing = false;
        if (ttAuthHelper != null) {
            showLoading();
            ttAuthHelper.checkAccountPage(intent, new ResultCallback2<ThirdPartyLoginRequest>() {
                @Override
                public void onResult(ThirdPartyLoginRequest request) {
                    dismissLoadingIfShowing();
                    if (viewModel != null && request != null) {
                        viewModel.bindThirdAccount(LoginType.TT, request.getToken(),
                                request.getCodeVerifier(), request.getRedirectUri());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissLoadingIfShowing();
                }
            });
        }
    }

    /**
     * Each handler is wrapped in instrumentation enter/exit calls. Rows: second deletes the
     * account, image closes the screen, first opens appeal, sixth handles the password, third
     * links Facebook, fourth links Google, fifth links TT, seventh changes the phone.
     */
    private void bindClickListeners() {
        binding.secondLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openDeleteAccount();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.image.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.firstLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            ActivityNavigator.openAppeal(AccountSettingActivity.this);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.sixthLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onResetPasswordClick();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.thirdLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onFacebookLinkClick();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            startGoogleSignIn();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fifthLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            startTtLogin();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.seventhLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            changePhoneNumber();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Mode 1 binds Facebook with no password step afterwards, because LinkFacebookResponseCallback
     * continues only for mode 2.
     */
    private void onFacebookLinkClick() {
        AccountStats.logFbClick("settings_link");
        startFacebookLogin(1);
    }

    /**
     * In the United States the password flow opens directly. Elsewhere, a user with no Facebook id
     * is asked to bind first (mode 2: bind, then set a password), and a user who has one logs in
     * to Facebook again (mode 3: confirm the id, then reset).
     */
    private void onResetPasswordClick() {
        if (user == null) {
            return;
        }
        if (DeviceInfo.isUnitedStates()) {
            handlePasswordAction(1, null);
        } else {
            if (TextUtils.isEmpty(user.getFacebookId())) {
                showResetPasswordDialog();
            } else {
                AccountStats.logFbClick("reset_password");
                startFacebookLogin(3);
            }
        }
    }

    /**
     * Offers to bind Facebook before the password can be reset, and is shown only while the
     * activity is active. The left button dismisses and starts the mode 2 Facebook login, the
     * middle one only dismisses, and the right one does nothing.
     */
    private void showResetPasswordDialog() {
        CommitDialog dialog = new CommitDialog();
        dialog.setTitle(ResourceUtils.getStringById(R.string.pls_bind_fb));
        dialog.setLeftButtonTextRes(R.string.bind_now);
        dialog.setMiddleButtonTextRes(R.string.btn_cancel);
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
        dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AccountStats.logFbClick("reset_password");
                startFacebookLogin(2);
                return false;
            }

            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View v) {
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Sends the same SETTINGS_ABOUT_ACTION event with the given action to all three trackers.
     */
    private void trackSettingsAction(String action) {
        AnalyticsTracker.getInstance().trackEvent("SETTINGS_ABOUT_ACTION", "action", action);
        DataWarehouseTracker.getInstance().trackEvent("SETTINGS_ABOUT_ACTION", "action", action);
        StatsUtil.logEventWithParams("SETTINGS_ABOUT_ACTION", "action", action);
    }

    /**
     * Passes every touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing without a user. Mode 1 with a password records reset_pw and opens in-house
     * verification unless the remote verify channel is account_kit, in which case only the event
     * is recorded. Mode 1 without a password records set_pw and opens set-password with 0 and an
     * empty token. Modes 2 and 3 open set-password with 1 and the Facebook token; for example,
     * mode 3 with token "abc" calls openSetPassword(this, 1, "abc"). Any other mode does nothing.
     */
    public void handlePasswordAction(int mode, String token) {
        if (user != null) {
            if (user.hasPassword() && mode == 1) {
                trackSettingsAction("reset_pw");
                if (!"account_kit".equals(RemoteConfigManager.getInstance().getVerifyChannel())) {
                    ActivityNavigator.openInHouseVerify(this, 2);
                }
            } else if (mode == 1) {
                trackSettingsAction("set_pw");
                ActivityNavigator.openSetPassword(this, 0, "");
            } else if (mode == 2 || mode == 3) {
                ActivityNavigator.openSetPassword(this, 1, token);
            }
        }
    }

    /**
     * Every result is offered to the current Facebook callback manager when one exists; only the
     * Google request code is then parsed as a sign-in result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners and the label updates below.
        binding = ActivityAccountSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(AccountSettingViewModel.class);
        bindClickListeners();

        // Row labels: firstText shows Facebook, secondText Google and thirdText TT, each as bound
        // text in the past color or as a login prompt in the link color.
        user = cool.monkey.android.helper.CurrentUserManager.getInstance().getCurrentUser();
        if (user != null) {
            binding.firstText.setText(cool.monkey.android.helper.CurrentUserManager.getInstance().hasBoundAccount(LoginType.FACEBOOK) ?
                    ResourceUtils.getStringById(R.string.account_has_bound) :
                    cool.monkey.android.util.ResourceUtils.getStringById(R.string.login));
            binding.firstText.setTextColor(cool.monkey.android.helper.CurrentUserManager.getInstance().hasBoundAccount(LoginType.FACEBOOK) ?
                    ResourceUtils.getColorById(R.color.color_past) :
                    cool.monkey.android.util.ResourceUtils.getColorById(R.color.blue_google_link3));
            // The appeal row shows only when the user record allows an appeal.
            binding.firstLayout.setVisibility(user.isShowAppeal() ? View.VISIBLE : View.GONE);
            if (user.hasPassword()) {
                binding.fifthText.setText(R.string.reset_password);
            } else {
                binding.fifthText.setText(R.string.set_password);
            }
            // The password row is hidden for users whose username is random.
            binding.sixthLayout.setVisibility(user.isRandomUName() ? View.GONE : View.VISIBLE);

            binding.secondText.setText(CurrentUserManager.getInstance().hasBoundAccount(LoginType.GOOGLE) ? ResourceUtils.getStringById(R.string.account_has_bound) : ResourceUtils.getStringById(R.string.login));
            binding.secondText.setTextColor(CurrentUserManager.getInstance().hasBoundAccount(LoginType.GOOGLE) ? ResourceUtils.getColorById(R.color.color_past) : ResourceUtils.getColorById(R.color.blue_google_link3));

            binding.thirdText.setText(CurrentUserManager.getInstance().hasBoundAccount(LoginType.TT) ? ResourceUtils.getStringById(R.string.account_has_bound) : ResourceUtils.getStringById(R.string.login));
            binding.thirdText.setTextColor(CurrentUserManager.getInstance().hasBoundAccount(LoginType.TT) ? ResourceUtils.getColorById(R.color.color_past) : ResourceUtils.getColorById(R.color.blue_google_link3));

            // Rows of bound providers stop taking clicks, so a linked account cannot be linked
            // again from here.
            binding.fourthLayout.setClickable(!CurrentUserManager.getInstance().hasBoundAccount(LoginType.GOOGLE));
            binding.thirdLayout.setClickable(!CurrentUserManager.getInstance().hasBoundAccount(LoginType.FACEBOOK));
            binding.fifthLayout.setClickable(!CurrentUserManager.getInstance().hasBoundAccount(LoginType.TT));
        }
        // startTtLogin and handleGoogleSignInResult both depend on this helper.
        ttAuthHelper = new LoginHelper(this);
        // The Google client is built up front, so startGoogleSignIn normally skips its own build.
        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.getStringById(R.string.default_web_client_id))
                .requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        if (viewModel != null) {
            // Runs for each bind result. It always hides loading and clears the Google sign-in
            // flag, and a null type does nothing more. Only Google and TT rows update here; the
            // Facebook row is updated by LinkFacebookResponseCallback.
            viewModel.getResult().observe(this, loginType -> {
                dismissLoadingIfShowing();
                isGoogleSigningIn = false;
                if (loginType != null) {
                    ToastUtils2.showCenterToast(R.string.account_binded);
                    if (LoginType.GOOGLE.equals(loginType)) {
                        binding.secondText.setText(ResourceUtils.getStringById(R.string.account_has_bound));
                        binding.secondText.setTextColor(ResourceUtils.getColorById(R.color.color_past));
                        binding.fourthLayout.setClickable(false);
                    } else if (LoginType.TT.equals(loginType)) {
                        binding.thirdText.setText(ResourceUtils.getStringById(R.string.account_has_bound));
                        binding.thirdText.setTextColor(ResourceUtils.getColorById(R.color.color_past));
                        binding.fifthLayout.setClickable(false);
                    }
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports key presses to instrumentation, then handles them normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives TT authorization results posted on the event bus, on the main thread so the loading
     * UI can be touched; events without an intent are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewIntent(TTAuthEvent event) {
        if (event != null && event.getIntent() != null) {
            handleTtAuthIntent(event.getIntent());
        }
    }

    /**
     * The lifecycle callbacks below wrap their super calls in instrumentation begin and end hooks.
     */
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
        // Rechecked on every resume: the divider shows only while the user has no password.
        if (user != null && binding.divider != null) {
            binding.divider.setVisibility(user.hasPassword() ? View.GONE : View.VISIBLE);
        }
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
}
