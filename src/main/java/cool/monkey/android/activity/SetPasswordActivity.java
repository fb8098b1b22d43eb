/*
 * Lets the signed-in user set or reset a password, and pick a unique name if they have none, then
 * sends everything in one profile update. Text watchers revalidate each field on every change and
 * record the results as three bits in validationFlags. The send button is enabled only when all
 * three bits are set. The name bit is set only after a debounced server check run by
 * UserNameChecker on the base class handler. A successful send stores the returned user and starts
 * the two-listener button animation that finishes the activity, while a failure unlocks the form
 * and shows the error.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.databinding.ActivitySetPasswordBinding;
import cool.monkey.android.event.SetPasswordEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The NBS calls in the lifecycle and input methods only report to the instrumentation library,
 * then defer to the superclass.
 */
@NBSInstrumented
public class SetPasswordActivity extends BaseInviteCallActivity {
    private CurrentUser currentUser;
    /**
     * Read from the "source" extra, 0 when absent; in onSendClicked, 1, 2 and 3 pick which token
     * field of the request gets sourceData.
     */
    private int source;
    private String sourceData;
    /**
     * Package-visible so the animation listeners can reach the views.
     */
    ActivitySetPasswordBinding binding;

    /**
     * A single reusable Runnable, so scheduleUserNameCheck can cancel the pending check by
     * identity before posting again.
     */
    UserNameChecker userNameChecker = new UserNameChecker();
    // bit 1: user name valid, bit 2: password valid, bit 4: confirmation matches
    int validationFlags;
    /**
     * True when the user had no password at creation; it stays fixed and drives the stats calls
     * and the event posted after success.
     */
    private boolean newUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent sourceIntent = getIntent();
        source = sourceIntent.getIntExtra("source", 0);
        sourceData = sourceIntent.getStringExtra("data");

        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // Without a current user nothing here can work, so the activity closes before any listener
        // is set.
        if (currentUser == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // An existing unique name is only displayed: the input is hidden and bit 1 is set at once,
        // so only the two password bits gate sending.
        if (!TextUtils.isEmpty(currentUser.getUniqueName())) {
            binding.uniqueNameText.setText(currentUser.getUniqueName());
            validationFlags |= 1;
            binding.userNameInput.setVisibility(View.GONE);
            binding.uniqueNameText.setVisibility(View.VISIBLE);
        }

        newUser = !currentUser.hasPassword();

        // Users who already have a password get the reset title and hints instead of the setup
        // header.
        if (currentUser.hasPassword()) {
            binding.setupHeader.setVisibility(View.GONE);
            binding.setupHint.setVisibility(View.GONE);
            binding.titleText.setText(R.string.pwd_reset);
            binding.passwordInput.setHint(R.string.str_pwd_input_hint);
            binding.confirmPasswordInput.setHint(R.string.str_pwd_repwd_hint);
        }

        // Returning true consumes every touch; onSendClicked shows this blocker while the request
        // runs, so the form can't be edited meanwhile.
        binding.touchBlocker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });


        // Starts disabled, since at most bit 1 is set at this point.
        binding.sendButton.setEnabled(false);
        setupListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @NBSInstrumented
    private class UserNameChecker implements Runnable {
        /**
         * Name captured when the check is scheduled, so run() sends that value even if the input
         * changes later.
         */
        private String userName;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        /**
         * True only when a name has been set and equals the argument; an unset name gives false.
         */
        public boolean isSameUserName(String userName) {
            return null != this.userName && this.userName.equals(userName);
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            requestUserNameCheck(userName);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Bit 1 is cleared and the button refreshed before any check, so every edit of the name blocks
     * sending until the server accepts the new name. Local checks run in order: empty, shorter
     * than 3, invalid characters per StringUtils, then the allowed-character pattern. The first
     * failure shows its message and returns without scheduling a server check.
     */
    public void validateUserName() {
        if (null == binding.userNameInput) {
            return;
        }
        validationFlags &= ~1;
        updateSendButton();
        String userName = binding.userNameInput.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            showUserNameMessage(ResourceUtils.getStringById(R.string.reg_enter_username));
            return;
        }

        // Length is counted after trimming: " ab " gives 2 and fails.
        if (userName.length() < 3) {
            showUserNameMessage(ResourceUtils.getStringById(R.string.str_password_hint0));
            return;
        }

        if (StringUtils.hasInvalidChar((userName))) {
            showUserNameMessage(ResourceUtils.getStringById(R.string.reg_contains_illegal_chars));
            return;
        }

        // Example: "john.doe_1" passes, while "john-doe" fails here if it gets this far, since '-'
        // is outside the allowed characters.
        if (!isValidUserNameFormat(userName)) {
            showUserNameMessage(ResourceUtils.getStringById(R.string.str_password_hint1));
            return;
        }

        // Clears the message but leaves bit 1 cleared; only a successful server reply sets it.
        binding.userNameMessage.setText("");
        scheduleUserNameCheck(userName);
    }

    private boolean isValidUserNameFormat(String userName) {
        // Compiled on every call; the anchors and + require at least one character and nothing but
        // letters, digits, underscore and dot.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_.]+$");
        return pattern.matcher(userName).matches();
    }

    /**
     * Clears bit 2 and sets it only for a trimmed password of at least 8 characters that
     * isStrongPassword accepts. It always ends by revalidating the confirmation, because the match
     * depends on this field, and that call also refreshes the send button.
     */
    public void validatePassword() {
        if (null == binding.passwordInput) {
            return;
        }
        validationFlags &= ~2;
        String password = binding.passwordInput.getText().toString().trim();

        // An enabled status marks a problem and a disabled one marks a pass, the same convention
        // the name and confirmation fields use.
        if (password.length() < 8) {
            binding.passwordMessage.setText(ResourceUtils.getStringById(R.string.reg_short_password));
            binding.passwordStatus.setVisibility(View.VISIBLE);
            binding.passwordStatus.setEnabled(true);
        } else {
            // Example: "password" has 8 characters but only the letter class, so it lands here.
            if (!isStrongPassword(password)) {
                binding.passwordMessage.setText(ResourceUtils.getStringById(R.string.good_password_message));
                binding.passwordStatus.setVisibility(View.VISIBLE);
                binding.passwordStatus.setEnabled(true);
            } else {
                binding.passwordMessage.setText("");
                binding.passwordStatus.setVisibility(View.VISIBLE);
                binding.passwordStatus.setEnabled(false);
                validationFlags |= 2;
            }
        }
        validateConfirmPassword();
    }

    /**
     * Counts how many of three classes appear (letters, digits, symbols) and how many distinct
     * characters there are; it needs at least two classes and three distinct characters. Example:
     * "abc12345" gives 2 classes and 8 distinct, so true; "1a1a1a1a" gives 2 classes but only 2
     * distinct, so false.
     */
    private boolean isStrongPassword(String password) {
        int match = 0;

        if (findPattern("[A-Za-z]", password)) {
            match++;
        }
        if (findPattern("[0-9]", password)) {
            match++;
        }
        // \w includes underscore, so "_" does not count as a symbol, and whitespace is excluded
        // too.
        if (findPattern("[^\\w\\s]+", password)) {
            match++;
        }

        int lc = 0;
        // A set of chars counts distinct characters; for an empty password lc stays 0.
        if (!TextUtils.isEmpty(password)) {
            char[] pwdChars = password.toCharArray();
            Set<Character> s = new HashSet<Character>();
            for (int i = 0; i < pwdChars.length; i++) {
                s.add(pwdChars[i]);
            }

            lc = s.size();
        }
        return match >= 2 && lc >= 3;
    }

    /**
     * Reports the touch to the instrumentation library, then dispatches it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears bit 4 and sets it only when the trimmed confirmation is non-empty and equals the
     * trimmed password. An empty confirmation hides its status and shows no message. Every path
     * ends in updateSendButton.
     */
    public void validateConfirmPassword() {
        if (null == binding.passwordInput) {
            return;
        }
        validationFlags &= ~4;
        String password = binding.passwordInput.getText().toString().trim();
        String confirmPassword = binding.confirmPasswordInput.getText().toString().trim();

        if (TextUtils.isEmpty(confirmPassword)) {
            binding.confirmPasswordMessage.setText("");
            binding.confirmPasswordStatus.setVisibility(View.GONE);
        } else {
            if (!confirmPassword.equals(password)) {
                // The failure branch of onSendClicked can set CENTER gravity on this view, so the
                // mismatch message resets it.
                binding.confirmPasswordMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                binding.confirmPasswordMessage.setText(ResourceUtils.getStringById(R.string.reg_repeat_password_match));
                binding.confirmPasswordStatus.setVisibility(View.VISIBLE);
                binding.confirmPasswordStatus.setEnabled(true);
            } else {
                binding.confirmPasswordMessage.setText("");
                binding.confirmPasswordStatus.setVisibility(View.VISIBLE);
                binding.confirmPasswordStatus.setEnabled(false);
                validationFlags |= 4;
            }
        }
        updateSendButton();
    }

    /**
     * On the IME Next action, moves focus to the next focusable view and returns true to consume
     * the action; other actions return false so default handling runs. Any exception from the
     * focus search is swallowed.
     */
    public boolean onEditorNext(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            try {
                ViewParent parent = v.getParent();
                if (null != parent) {
                    View next = parent.focusSearch(v, View.FOCUS_FORWARD);

                    if (null != next) {
                        next.requestFocus(View.FOCUS_FORWARD);
                    }
                }
            } catch (Exception ignored) {

            }
            return true;
        }
        return false;
    }

    /**
     * Uses find() rather than matches(), so one occurrence anywhere in value is enough.
     */
    private boolean findPattern(String pattern, String value) {
        Pattern symbol = Pattern.compile(pattern);
        Matcher hasSymbol = symbol.matcher(value);
        return hasSymbol.find();
    }

    /**
     * Instrumentation begin and end calls bracket the superclass call here and in the other
     * lifecycle overrides.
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

    /**
     * 7 is bits 1, 2 and 4 together; any missing bit leaves the button disabled at half opacity.
     * Example: an accepted name and a strong password with an empty confirmation give 3, so the
     * button stays disabled.
     */
    private void updateSendButton() {
        if (null == binding.sendButton) {
            return;
        }

        if (validationFlags == 7) {
            binding.sendButton.setEnabled(true);
            binding.sendButton.setAlpha(1f);
        } else {
            binding.sendButton.setEnabled(false);
            binding.sendButton.setAlpha(0.5f);
        }
    }

    /**
     * Debounce: each new name cancels the pending check and waits 1000 ms after the last change.
     * A repeated name is checked again, since bit 1 was cleared before this call. With no
     * handler, no check is made.
     */
    private void scheduleUserNameCheck(String userName) {
        if (null != handler) {
            handler.removeCallbacks(userNameChecker);
            userNameChecker.setUserName(userName);
            handler.postDelayed(userNameChecker, 1000);
        }
    }

    /**
     * Sends the name captured at scheduling time. Each reply is dropped if the input is gone or
     * its trimmed text no longer equals that name, so a late reply for an older name never touches
     * the flags.
     */
    private void requestUserNameCheck(String userName) {
        Map<String, String> params = new HashMap<>();
        params.put("unique_name", userName);

        ApiEndpointClient.getApiService().checkerUserName(params)
                .enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
                    @Override
                    public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
                        if (binding.userNameInput == null) {
                            return;
                        }
                        String currName = binding.userNameInput.getText().toString().trim();
                        // A reply whose isSuccess() is false is ignored, leaving bit 1 cleared.
                        if (!response.isSuccess()
                                || TextUtils.isEmpty(userName)
                                || !userName.equals(currName)) {
                            return;
                        }
                        showUserNameMessage("");
                        binding.userNameStatus.setVisibility(View.VISIBLE);
                        binding.userNameStatus.setEnabled(false);
                        // Apart from onCreate, this is the only place bit 1 is set.
                        validationFlags |= 1;
                        updateSendButton();
                    }

                    @Override
                    public void onResponseFail(Call<ResultResponse> call, Throwable t) {

                        if (binding.userNameInput == null) {
                            return;
                        }
                        String currName = binding.userNameInput.getText().toString().trim();
                        // Same staleness check as on success, which keeps errors for older names
                        // off screen.
                        if (TextUtils.isEmpty(userName)
                                || !userName.equals(currName)) {
                            return;
                        }

                        // Only a ResponseException carries an error code; other failures change
                        // nothing and leave bit 1 cleared.
                        if (t instanceof ResponseException) {
                            ResponseException exception = (ResponseException) t;
                            showUserNameError(exception.getErrorCode());
                            binding.userNameStatus.setVisibility(View.VISIBLE);
                            binding.userNameStatus.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * An empty message marks the name as passing (status disabled); any other text marks a problem
     * (status enabled).
     */
    private void showUserNameMessage(String message) {
        if (null != binding.userNameMessage) {
            binding.userNameMessage.setText(message);

            if (TextUtils.isEmpty(message)) {
                binding.userNameStatus.setVisibility(View.VISIBLE);
                binding.userNameStatus.setEnabled(false);
            } else {
                binding.userNameStatus.setVisibility(View.VISIBLE);
                binding.userNameStatus.setEnabled(true);
            }
        }
    }

    /**
     * Maps the server error code to a message: 105108, 105109 and 105110 each have a string, and
     * any other code falls back to str_password_hint0. Only the text is set here; the caller
     * updates the status view.
     */
    private void showUserNameError(int errorCode) {
        if (null != binding.userNameMessage) {
            int resData;
            switch (errorCode) {
                case 105108:
                    resData = R.string.str_password_hint1;
                    break;
                case 105109:
                    resData = R.string.str_password_hint3;
                    break;
                case 105110:
                    resData = R.string.str_password_hint4;
                    break;
                default:
                    resData = R.string.str_password_hint0;
                    break;
            }
            binding.userNameMessage.setText(ResourceUtils.getStringById(resData));
        }
    }

    /**
     * Wires each field's validator to every text change, Next-key focus moves for the name and
     * password fields, and the two buttons. Called once from onCreate after the binding exists.
     */
    private void setupListeners() {
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validatePassword();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateConfirmPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.userNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return onEditorNext(textView, actionId, keyEvent);
            }
        });

        binding.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return onEditorNext(textView, actionId, keyEvent);
            }
        });

        binding.userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateUserName();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        binding.backButton.setOnClickListener(this::onBackClicked);

        binding.sendButton.setOnClickListener(this::onSendClicked);
    }


    /**
     * Leaves through finishSelf so the return is logged.
     */
    public void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        finishSelf();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Logs the confirm action, locks the form behind the blocker with the loading view shown, and
     * sends one profile update. The unique name is included only when the user had none.
     * sourceData goes in as the token that source selects; with empty sourceData or any other
     * source value, no token is sent.
     */
    public void onSendClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (currentUser.hasPassword()) {
            AccountStats.logResetUsernamePage("confirm");
        } else {
            AccountStats.logSetUsernamePage("confirm");
        }

        KeyboardVisibilityDetector.hideKeyboard(this, v);

        // The same check covers loadingView and sendLabel.
        if (null != binding.touchBlocker) {
            binding.touchBlocker.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.sendLabel.setVisibility(View.GONE);
        }

        String password = binding.passwordInput.getText().toString().trim();

        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setPassword(password);
        // The input is read as is; it is valid only because bit 1 had to be set for the button to
        // be enabled.
        if (TextUtils.isEmpty(currentUser.getUniqueName())) {
            updateProfileRequest.setUniqueName(binding.userNameInput.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(sourceData)) {
            switch (source) {
                case 1:
                    updateProfileRequest.setFacebookToken(sourceData);
                    break;
                case 2:
                    updateProfileRequest.setToken(sourceData);
                    break;
                case 3:
                    updateProfileRequest.setUaaToken(sourceData);
                    break;
            }
        }

        ApiEndpointClient.getApiService().updateProfile(updateProfileRequest)
                .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                    @Override
                    public void onResponseSuccess(Call<User> call, User response) {
                        // The returned user is stored first, so the stored profile is current by
                        // the time the event is posted.
                        CurrentUserManager.getInstance().updateCurrentProfile(response);

                        // The event is posted only for a user who had no password when the
                        // activity was created.
                        if (null != currentUser && newUser) {
                            EventBus.getDefault().post(new SetPasswordEvent(1));
                        }

                        AccountStats.logSettingSetPwConfirm(true, newUser);
                        // The activity is finished at the end of the animation chain, not here.
                        animateSendButtonOut();
                    }

                    @Override
                    public void onResponseFail(Call<User> call, Throwable t) {
                        AccountStats.logSettingSetPwConfirm(false, newUser);
                        if (t != null) {
                            // Unlocks the form but keeps the send button disabled at half opacity;
                            // it is enabled again only when a later edit brings the flags back to
                            // 7.
                            if (binding.touchBlocker != null) {
                                binding.touchBlocker.setVisibility(View.GONE);
                                binding.loadingView.setVisibility(View.GONE);
                                binding.sendLabel.setVisibility(View.VISIBLE);
                                binding.sendButton.setEnabled(false);
                                binding.sendButton.setAlpha(0.5f);
                            }

                            if (t instanceof ResponseException) {
                                ResponseException exception = (ResponseException) t;
                                final int errorCode = exception.getErrorCode();

                                // Error 105113 shows the str_set_password_over_time message
                                // centered, marks both password statuses as problems and clears
                                // bits 2 and 4 (~6 covers both). Sending stays blocked until the
                                // password fields are revalidated.
                                if (errorCode == 105113) {
                                    if (binding.confirmPasswordMessage != null) {
                                        binding.confirmPasswordMessage.setGravity(Gravity.CENTER);// 设置居中
                                        binding.confirmPasswordMessage.setText(ResourceUtils.getStringById(R.string.str_set_password_over_time));
                                        binding.passwordStatus.setEnabled(true);
                                        binding.confirmPasswordStatus.setEnabled(true);
                                        validationFlags &= ~2;
                                        validationFlags &= ~6;
                                    }
                                } else if (errorCode == 101103
                                        || errorCode == 105112) {
                                    finish();
                                    ToastUtils2.showCenterToast(R.string.str_set_password_error);
                                }
                            } else {
                                // Failures that carry no error code show a generic message under
                                // the confirmation field.
                                if (binding.confirmPasswordMessage != null) {
                                    binding.confirmPasswordMessage.setText(ResourceUtils.getStringById(R.string.pwd_set_failed));
                                }
                            }
                        }
                    }
                });


        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * First step of the exit chain: sets the bottom layout's bottom margin to zero, then shrinks
     * the button to 90% and slides it down by its own height over 170 ms; ButtonAnimationListener
     * takes over when it ends. The cast requires bottomLayout's parent to be a RelativeLayout.
     */
    private void animateSendButtonOut() {
        if (null != binding.sendButton) {
            if (binding.bottomLayout != null) {
                RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
                bottomLayoutParams.bottomMargin = 0;
                binding.bottomLayout.requestLayout();
            }
            binding.sendButton.animate()
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .translationY(binding.sendButton.getHeight())
                    .setDuration(170)
                    .setInterpolator(new AnticipateInterpolator())
                    .setListener(new ButtonAnimationListener(this))
                    .start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * No lifecycle listener is given to the base class.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Sets the exit transition, logs the return as set or reset according to newUser, then
     * finishes. With no current user it returns after setting the transition, without logging or
     * finishing.
     */
    @Override
    public void finishSelf() {
        overridePendingTransition(R.anim.my_anim_in_correct, R.anim.my_anim_out);
        if (currentUser == null) {
            return;
        }
        if (newUser) {
            AccountStats.logSetUsernamePage("return");
        } else {
            AccountStats.logResetUsernamePage("return");
        }
        this.finish();
    }
}
