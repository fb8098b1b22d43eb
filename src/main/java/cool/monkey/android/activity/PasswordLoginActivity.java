/*
 * Drives a password login screen: the two text fields feed their trimmed lengths into
 * passwordLength and accountLength, and those lengths decide whether the two login buttons are
 * enabled. A login click hands the account and password to a LoginHelper, with this activity as
 * its ResultCallback2. Success arrives in onResult, which posts CloseLoginEvent and finishes with
 * result code 129. Failure arrives in onError, which restores the button labels, hides the
 * spinners and picks an error message by response error code. A Facebook path runs through the
 * same helper with its own callbacks and relies on onActivityResult to forward results to the
 * stored CallbackManager. An intent flag chooses which of two login containers is visible, and the
 * back key asks for confirmation before leaving.
 */
package cool.monkey.android.activity;

import error.LoadException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.CallbackManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.databinding.ActivityPasswordLoginBinding;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PasswordLoginActivity extends BaseInviteCallActivity implements ResultCallback2 {
    /**
     * Static accessor that the anonymous Facebook callbacks use to log through the class logger.
     */
    static Logger getLogger() {
        return LOGGER;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(PasswordLoginActivity.class.getSimpleName());

    private ActivityPasswordLoginBinding binding;

    /**
     * Created in onCreate with this activity; the null checks in the click handlers return early
     * only if a click arrives before that.
     */
    private LoginHelper loginPresenter;

    /**
     * Created fresh on each Facebook click and kept so onActivityResult can forward results to it;
     * stays null until the first Facebook click.
     */
    private CallbackManager callbackManager;
    /**
     * Trimmed character counts of the password and account inputs, so "  ab " counts as 2. They
     * are read by updateLoginButton, the focus-icon methods and the minimum-length check in
     * onLoginClicked.
     */
    int passwordLength;
    int accountLength;

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Closes with the keep/down-out animation pair; used by the close button and by a RESULT_OK
     * result for request code 101.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.activity_down_out);
    }

    /**
     * Buttons are enabled as soon as both fields hold at least one non-space character. The
     * stricter 8 and 3 minimums are checked only on click, so an enabled button can still produce
     * the length message. Enabling also clears any shown error text.
     */
    private void updateLoginButton() {
        if (passwordLength < 1 || accountLength < 1) {
            binding.loginButton.setAlpha(0.5f);
            binding.loginButton.setEnabled(false);
            binding.altLoginButton.setAlpha(0.5f);
            binding.altLoginButton.setEnabled(false);
        } else {
            binding.errorText.setText("");
            binding.loginButton.setAlpha(1f);
            binding.loginButton.setEnabled(true);
            binding.loginButton.setAlpha(1f);
            binding.altLoginButton.setAlpha(1f);
            binding.altLoginButton.setEnabled(true);
        }
    }

    /**
     * Both login buttons share onLoginClicked. The close button uses a lambda wrapped in the
     * instrumentation enter/exit calls, while the other handlers do that wrapping themselves.
     */
    private void bindListeners() {
        binding.phoneLoginButton.setOnClickListener(this::onPhoneLoginClicked);
        binding.resetPasswordButton.setOnClickListener(this::onResetClicked);
        binding.closeButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCloseClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.loginButton.setOnClickListener(this::onLoginClicked);

        binding.altLoginButton.setOnClickListener(this::onLoginClicked);
        binding.facebookLoginButton.setOnClickListener(this::onFaceBookLoginClicked);

        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText, which keeps accountLength current for the
                // focus icon and the button state.
                updateAccountLength();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePasswordLength();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus changes only adjust icon alpha, using the lengths the text watchers have already
        // stored.
        binding.accountInput.setOnFocusChangeListener((v, hasFocus) -> updateAccountFocusStatus(hasFocus));
        binding.passwordInput.setOnFocusChangeListener((v, hasFocus) -> updatePasswordFocusStatus(hasFocus));
    }

    /**
     * The dialog is shown only while ActivityNavigator reports this activity active, so an error
     * that arrives after the screen has gone shows nothing.
     */
    private void showChildrenProtectionDialog() {
        BaseFragmentDialog dialog = new ChildrenProtectionDialog();
        if (ActivityNavigator.isActive(PasswordLoginActivity.this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Back-key confirmation dialog. Only onPrimaryClick is overridden, and the exit action
     * finishes without the down-out animation that finishSelf uses.
     */
    private void showExitConfirmDialog() {
        NewCommitDialog dialog = new NewCommitDialog()
                .setIcon(R.drawable.ic_report_reason_warning)
                .setTitle(ResourceUtils.getStringById(R.string.txt_exit_confirm_title))
                .setSubtitle(ResourceUtils.getStringById(R.string.txt_exit_confirm_content))
                .setSecondaryText(ResourceUtils.getStringById(R.string.txt_continue))
                .setPrimaryText(ResourceUtils.getStringById(R.string.txt_exit))
                .setListener(new NewCommitDialog.SimpleActionListener() {
                    @Override
                    public boolean onPrimaryClick(NewCommitDialog dialog, View view) {
                        finish();
                        return false;
                    }
                });
        dialog.showInternal(getSupportFragmentManager());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The overlay starts hidden and is shown only by the Facebook flow's second callback.
        // While it is shown, its touch listener consumes every touch, so the form underneath
        // cannot be used.
        binding.loadingOverlay.setVisibility(View.GONE);
        binding.loadingOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swallow touches while the overlay is shown
                return true;
            }
        });
        loginPresenter = new LoginHelper(this);

        // The "bool" extra selects the layout: true shows altLoginContainer, while false or absent
        // shows loginContainer. Both containers route to the same handlers, which is why later
        // updates touch both the login and altLogin views.
        boolean isInviteScene = getIntent().getBooleanExtra("bool", false);
        if (isInviteScene) {
            binding.loginContainer.setVisibility(View.GONE);
            binding.altLoginContainer.setVisibility(View.VISIBLE);
        } else {
            binding.altLoginContainer.setVisibility(View.GONE);
            binding.loginContainer.setVisibility(View.VISIBLE);
        }

        // Listeners are bound only after binding is assigned, because every handler reads binding.
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(Throwable e) {
        // Handles a failed password login. The buttons are disabled here and come back only for a
        // LoadException or on the next edit through updateLoginButton.
        resetLoginViews();
        if (binding.errorText == null) {
            return;
        }
        binding.loginButton.setAlpha(0.5f);
        binding.loginButton.setEnabled(false);
        binding.altLoginButton.setAlpha(0.5f);
        binding.altLoginButton.setEnabled(false);
        binding.loginText.setVisibility(View.VISIBLE);
        binding.altLoginText.setVisibility(View.VISIBLE);
        binding.loginProgress.setVisibility(View.GONE);
        binding.altLoginProgress.setVisibility(View.GONE);
        // Error text follows the server code: 101108 shows the wrong-account-or-password message,
        // and 101107 clears the text. 101109 clears the text and opens the children protection
        // dialog, and any other code shows the generic failure message. For example, code 101109
        // leaves the buttons disabled and shows only the dialog.
        if (e != null && e instanceof ResponseException) {
            ResponseException responseException = (ResponseException) e;
            int errorCode = responseException.getErrorCode();
            if (errorCode == 101108) {
                binding.errorText.setText(ResourceUtils.getStringById(R.string.wrong_account_or_pass));
            } else if (errorCode == 101107) {
                binding.errorText.setText("");
            } else if (errorCode == 101109) {
                binding.errorText.setText("");
                showChildrenProtectionDialog();
            } else {
                binding.errorText.setText(ResourceUtils.getStringById(R.string.login_failed));
            }
        } else if (e != null && e instanceof LoadException) {
            binding.loginButton.setAlpha(1f);
            binding.loginButton.setEnabled(true);
            binding.altLoginButton.setAlpha(1f);
            binding.altLoginButton.setEnabled(true);
        } else {
            binding.errorText.setText(ResourceUtils.getStringById(R.string.login_failed));
        }
    }

    /**
     * A double click within ClickGuard's window is ignored before any state changes. The first
     * callback handles the login outcome; the second only shows the loading overlay on a result,
     * and its errors are just logged.
     */
    public void onFaceBookLoginClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A new CallbackManager per attempt replaces the previous one, so only the latest attempt
        // receives forwarded activity results.
        callbackManager = CallbackManager.Factory.create();

        if (loginPresenter == null) {
            resetLoginViews();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AccountStats.logFbClick("log_in");

        loginPresenter.loginWithFacebook(this, callbackManager, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean isLogin) {
                getLogger().info("onSignUpFaceBookClicked onResult() isLogin = " + isLogin);
                // Both close events are posted before finishing. This class also receives
                // CloseLoginEvent through close(), whose isFinishing check skips a repeat finish.
                CloseInHouseVerifyEvent.post();
                CloseLoginEvent.post();
                resetLoginViews();
                finish();
            }

            @Override
            public void onError(Throwable error) {
                getLogger().info("onSignUpFaceBookClicked onError failed() error = " + error);
                resetLoginViews();
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.login_facebook_fail));
            }
        }, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                getLogger().info("onSignUpFaceBookClicked 22 onResult() aBoolean = " + aBoolean);
                showOverlay();
            }

            @Override
            public void onError(Throwable e) {
                getLogger().info("onSignUpFaceBookClicked 22 onResult() error = " + e);
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Guards run in order: double click, missing helper, then minimum lengths (password at least 8
     * and account at least 3 trimmed characters). For instance, account "ab" with password
     * "secret123" stops at the length message and sends nothing.
     */
    public void onLoginClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (loginPresenter == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (passwordLength < 8 || accountLength < 3) {
            binding.errorText.setText(ResourceUtils.getStringById(R.string.short_or_long_length));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Both values are trimmed, matching the trimmed counts that the length check used.
        String pass = binding.passwordInput.getText().toString().trim();

        String account = binding.accountInput.getText().toString().trim();


        // Spinners replace the button labels on both containers until resetLoginViews or onError
        // restores them.
        binding.loginText.setVisibility(View.GONE);
        binding.altLoginText.setVisibility(View.GONE);
        binding.loginProgress.setVisibility(View.VISIBLE);
        binding.altLoginProgress.setVisibility(View.VISIBLE);

        // The outcome comes back to this activity's onResult or onError.
        loginPresenter.loginWithPassword(account, pass, this);

        // Any exception while hiding the keyboard is caught and ignored, so it cannot interrupt
        // the login that has already started.
        try {
            KeyboardVisibilityDetector.hideKeyboard(PasswordLoginActivity.this, v);
        } catch (Exception e) {
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void onPhoneLoginClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Opens the in-house verify screen with argument 1; the reset-password button opens the
        // same screen with 3.
        ActivityNavigator.openInHouseVerify(this, 1);
        NBSActionInstrumentation.onClickEventExit();
    }


    public void onResetClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        ActivityNavigator.openInHouseVerify(this, 3);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hides the overlay and swaps the spinners back to labels on both containers. It leaves button
     * enabled state and error text unchanged.
     */
    public void resetLoginViews() {
        if (binding.loadingOverlay == null || binding.loginText == null || binding.loginProgress == null) {
            return;
        }
        binding.loadingOverlay.setVisibility(View.GONE);
        binding.loginText.setVisibility(View.VISIBLE);
        binding.altLoginText.setVisibility(View.VISIBLE);
        binding.loginProgress.setVisibility(View.GONE);
        binding.altLoginProgress.setVisibility(View.GONE);
    }

    /**
     * Called from the password watcher and stores the trimmed length, so a password of only spaces
     * counts as 0 and keeps the buttons disabled.
     */
    public void updatePasswordLength() {
        if (binding.passwordInput == null) {
            return;
        }
        String password = binding.passwordInput.getText().toString().trim();
        passwordLength = password.length();
        updateLoginButton();
    }

    /**
     * The icon is fully opaque while focused or when the field has text, and drops to 0.25 alpha
     * when unfocused and empty.
     */
    public void updatePasswordFocusStatus(boolean isFocus) {
        if (binding.passwordIcon == null) {
            return;
        }
        if (isFocus) {
            binding.passwordIcon.setAlpha(1f);
        } else {
            if (passwordLength > 0) {
                binding.passwordIcon.setAlpha(1f);
            } else {
                binding.passwordIcon.setAlpha(0.25f);
            }
        }
    }

    /**
     * Same rule as the password icon, driven by accountLength.
     */
    public void updateAccountFocusStatus(boolean isFocus) {
        if (binding.accountIcon == null) {
            return;
        }
        if (isFocus) {
            binding.accountIcon.setAlpha(1f);
        } else {
            if (accountLength > 0) {
                binding.accountIcon.setAlpha(1f);
            } else {
                binding.accountIcon.setAlpha(0.25f);
            }
        }
    }

    /**
     * Counterpart of updatePasswordLength for the account field, feeding accountLength into the
     * same button update.
     */
    public void updateAccountLength() {
        if (binding.accountInput == null) {
            return;
        }
        String account = binding.accountInput.getText().toString().trim();
        accountLength = account.length();
        updateLoginButton();
    }

    public void onCloseClicked() {
        finishSelf();
    }

    public void showOverlay() {
        if (binding.loadingOverlay == null) {
            return;
        }
        binding.loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Receives CloseLoginEvent on the main thread, including events this activity posts itself;
     * finish is skipped if the activity is already finishing.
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
     * The result goes to the Facebook callback manager first, if one exists. Request code 101 with
     * RESULT_OK passes the returned data up as this activity's result and closes. Any other
     * combination only restores the login views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishSelf();
        } else {
            resetLoginViews();
        }
    }


    /**
     * Back is consumed and replaced by the exit confirmation, so the back key does not close the
     * screen directly; other keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Password login success closes the login flow through CloseLoginEvent and finishes with
     * result code 129, without the finishSelf animation.
     */
    @Override
    public void onResult(Object data) {
        CloseLoginEvent.post();
        setResult(129);
        finish();
    }


    /**
     * These lifecycle overrides only wrap the superclass calls in the instrumentation hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
}
