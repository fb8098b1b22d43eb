/*
 * Runs a screen where the user sets a password, confirms it and, when the account has no unique
 * name yet, chooses one, then sends these to the profile update endpoint. Each field's text
 * watcher runs a validator that clears one bit of validationMask and sets it again only when that
 * field passes. updateSubmitButton enables the submit frame only when all three bits are set. The
 * name bit also waits for a debounced server check. After a successful submit, navigateAfterLogin
 * routes onward and finishes, at once for sign-up and after a shrink, scale-out and animation
 * sequence otherwise.
 */
package cool.monkey.android.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.databinding.ActivityLoginSignUpBinding;
import cool.monkey.android.event.AccountKitForgotEvent;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.DimenUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * Mode flags come from the "source" LoginInfo extra read in onCreate, and the activity finishes at
 * once when AppManager has no current user.
 */
@NBSInstrumented
public class LoginSignUpActivity extends BaseInviteCallActivity {
    /**
     * Bit 0 (1) is the unique name, bit 1 (2) the password and bit 2 (4) the matching
     * confirmation. Only the value 7 enables submit.
     */
    int validationMask;
    /**
     * Set from source.isForgot() in onCreate. When isSignUp is false it selects the logout
     * branches in navigateAfterLogin and onDestroy.
     */
    boolean isForgot;
    /**
     * One reused Runnable, so handler.removeCallbacks can cancel the pending check by identity
     * before a new post.
     */
    UserNameCheckTask userNameCheckTask = new UserNameCheckTask();
    private ActivityLoginSignUpBinding binding;
    /**
     * Stays null when the intent has no "source" extra. Then both flags stay false and
     * onViewClicked returns without submitting.
     */
    private LoginInfo source;
    private CurrentUser currentUser;
    /**
     * The inverse of source.isLogin(), set only when source is present.
     */
    private boolean isSignUp;
    /**
     * Cached by validatePassword so the focus handler can dim the icon without reading the field
     * again. The two fields below play the same role for their validators.
     */
    private int passwordLength;
    // 确认密码
    private int confirmPasswordLength;
    // 昵称
    private int uniqueNameLength;

    /**
     * 0x1 | 0x2 | 0x4 is 7. For example, mask 3 (name and password valid, confirmation not yet
     * matching) leaves the frame disabled at half alpha.
     */
    private void updateSubmitButton() {
        if (binding.frameOne == null) {
            return;
        }
        if (validationMask == (0x1 | 0x2 | 0x4)) {
            binding.frameOne.setEnabled(true);
            binding.frameOne.setAlpha(1.0f);
        } else {
            binding.frameOne.setEnabled(false);
            binding.frameOne.setAlpha(0.5f);
        }
    }

    /**
     * Sends the name under "unique_name". Both callbacks compare the name that was sent with the
     * current trimmed field text, so a reply for a name the user has since changed is ignored.
     * Only the success path sets bit 0.
     */
    private void checkUserName(final String userName) {
        Map<String, String> map = new HashMap<>();
        map.put("unique_name", userName);
        ApiEndpointClient.getApiService()
                .checkerUserName(map)
                .enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
                    @Override
                    public void onResponseSuccess(Call<ResultResponse> call, ResultResponse result) {
                        // 校验通过
                        if (binding.inputTwo == null) {
                            return;
                        }
                        String name = binding.inputTwo.getText().toString().trim();
                        // Example: the user types "abc" and then "abcd". The reply for "abc" fails
                        // the equals check and changes nothing.
                        if (result.isSuccess() && !TextUtils.isEmpty(userName) && userName.equals(name)) {
                            showErrorText("");
                            binding.imageFive.setVisibility(View.VISIBLE);
                            binding.imageFive.setEnabled(false);
                            // Apart from the preset in onCreate, this is the only place bit 0 is
                            // set, so a name passes only after the server accepts it.
                            validationMask |= 1;
                            updateSubmitButton();
                        }
                    }

                    @Override
                    public void onResponseFail(Call<ResultResponse> call, Throwable throwable) {
                        if (binding.inputTwo == null) {
                            return;
                        }
                        String name = binding.inputTwo.getText().toString().trim();
                        // Failures that are not a ResponseException, such as transport errors,
                        // leave the UI as it is. Bit 0 stays cleared because validateUniqueName
                        // cleared it before scheduling.
                        if (!TextUtils.isEmpty(userName) && userName.equals(name) && throwable instanceof ResponseException) {
                            ResponseException responseException = (ResponseException) throwable;
                            int errorCode = responseException.getErrorCode();
                            // 校验
                            showErrorForCodeText(errorCode);
                            binding.imageFive.setVisibility(View.VISIBLE);
                            binding.imageFive.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Holds the name waiting to be sent. run clears it before the request, so isSameUserName is
     * false afterwards and the same name can be scheduled again.
     */
    @NBSInstrumented
    private class UserNameCheckTask implements Runnable {
        private String userName;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public boolean isSameUserName(String userName) {
            return this.userName != null && this.userName.equals(userName);
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            String name = userName;
            // Clearing first means that typing back to an already checked name posts a fresh check
            // instead of being skipped.
            userName = null;
            checkUserName(name);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Debounces checks. Each eligible edit cancels the pending run and posts again after 1000 ms,
     * so only a name left unchanged for a second is sent. With no handler nothing is checked.
     */
    private void scheduleUserNameCheck(String userName) {
        // A name equal to one still waiting to run is not posted again.
        if (handler == null || userNameCheckTask.isSameUserName(userName)) {
            return;
        }
        // Removing before posting keeps at most one check queued, since the same task object is
        // reused.
        handler.removeCallbacks(userNameCheckTask);
        userNameCheckTask.setUserName(userName);
        handler.postDelayed(userNameCheckTask, 1000);
    }

    /**
     * Used after a successful non-sign-up submit. It narrows the submit frame from its current
     * width to 52 dp over 255 ms, then starts animatePasswordTransition when that ends.
     */
    private void collapseSubmitButtonAnimation() {
        if (binding.frameOne == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = binding.frameOne.getLayoutParams();
        ValueAnimator mAnimator = ValueAnimator.ofInt(binding.frameOne.getWidth(), DimenUtils.dpToPixel(52f));
        mAnimator.setDuration(255);
        mAnimator.addUpdateListener((ValueAnimator animator) -> {
            if (binding.frameOne == null) {
                return;
            }
            if (layoutParams == null) {
                return;
            } else {
                // Changes the same LayoutParams object on each frame, and requestLayout makes the
                // new width take effect.
                layoutParams.width = (Integer) animator.getAnimatedValue();
                binding.frameOne.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatePasswordTransition();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Called at the end of onCreate. inputTwo is the unique name, inputThree the password and
     * inputOne the confirmation. The password watcher's validatePassword also re-runs the
     * confirmation check, so editing the password can clear bit 2.
     */
    private void bindListeners() {
        binding.inputTwo.setOnFocusChangeListener((view, b) -> updateUniqueNameFocusAlpha(b));
        binding.inputThree.setOnFocusChangeListener((view, b) -> updatePasswordFocusAlpha(b));
        binding.inputOne.setOnFocusChangeListener((view, b) -> updateConfirmFocusAlpha(b));
        binding.frameOne.setOnClickListener(this::onViewClicked);
        binding.imageOne.setOnClickListener(this::onBackClicked);
        // 密码编辑监听
        binding.inputThree.addTextChangedListener(new TextWatcher() {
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
        binding.inputOne.addTextChangedListener(new TextWatcher() {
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
        // Only the name and password fields move focus on the IME Next action. The confirmation
        // field keeps default handling.
        binding.inputTwo.setOnEditorActionListener(this::onEditorActionNext);
        binding.inputThree.setOnEditorActionListener(this::onEditorActionNext);

        binding.inputTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                validateUniqueName();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Uses find, so a match anywhere in the text counts. The pattern is compiled again on every
     * call.
     */
    private boolean containsPattern(String patStr, String text) {
        // 正则表达式匹配器
        Pattern PASSWORD_PATTERN = Pattern.compile(patStr);
        Matcher matcher = PASSWORD_PATTERN.matcher(text);
        return matcher.find();
    }

    /**
     * Scales the frame from 1 to 0 over 195 ms. When it ends, the button is replaced by the
     * set_password.json animation.
     */
    private void animatePasswordTransition() {
        ValueAnimator mAnimator = ValueAnimator.ofFloat(1f, 0f);
        mAnimator.setDuration(195);
        mAnimator.addUpdateListener((ValueAnimator animator) -> {
            if (binding.frameOne == null) {
                return;
            }
            Float v = (Float) animator.getAnimatedValue();
            binding.frameOne.setScaleX(v);
            binding.frameOne.setScaleY(v);
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the button has vanished, set_password.json is shown. navigateAfterLogin
                // runs from the listener passed to addAnimatorListener when that animation ends.
                binding.animationView.setVisibility(View.VISIBLE);
                binding.animationView.setAnimation("set_password.json");
                binding.animationView.playAnimation();
                binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        navigateAfterLogin();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Maps four server error codes to name error strings. Any other code leaves stringResId at 0,
     * and textTwo keeps its current text.
     */
    private void showErrorForCodeText(int errorCode) {
        int stringResId = 0;
        if (binding.textTwo == null) {
            return;
        }

        switch (errorCode) {
            case 105107: {
                stringResId = R.string.UserNameTSTooLong;
                break;
            }
            case 105108: {
                stringResId = R.string.UserNameTSNotMatch;
                break;
            }
            case 105109: {
                stringResId = R.string.UserNameNotAllow;
                break;
            }
            case 105110: {
                stringResId = R.string.UserNameExist;
                break;
            }
            default:
                break;
        }

        if (stringResId != 0) {
            binding.textTwo.setText(ResourceUtils.getStringById(stringResId));
        }
    }

    /**
     * An empty message means the name is acceptable, and a non-empty one means an error. The icon
     * is shown in both cases, and its enabled state tells them apart.
     */
    private void showErrorText(String shortUniqueName) {
        if (binding.textTwo == null) {
            return;
        }
        binding.textTwo.setText(shortUniqueName);
        if (TextUtils.isEmpty(shortUniqueName)) {
            binding.imageFive.setVisibility(View.VISIBLE);
            binding.imageFive.setEnabled(false);
        } else {
            binding.imageFive.setVisibility(View.VISIBLE);
            binding.imageFive.setEnabled(true);
        }
    }

    /**
     * matches() requires the whole name to consist of letters, digits, underscore, dot or space.
     * Example: "bob.smith" passes and "bob-smith" fails on the hyphen.
     */
    private boolean isValidUniqueName(String userName) {
        String ALLOWED_CHARACTERS = "^[A-Za-z0-9_. ]+$";
        // 正则表达式匹配器
        Pattern UNIQUE_NAME_PATTERN = Pattern.compile(ALLOWED_CHARACTERS);
        Matcher matcher = UNIQUE_NAME_PATTERN.matcher(userName);
        return matcher.matches();
    }

    /**
     * Counts character classes: letter, digit, and any character that is neither a word character
     * nor whitespace (underscore counts as a word character, so not as a symbol). It then counts
     * distinct characters. Example: "aaaa1111" has 2 classes but 2 distinct characters, so it
     * fails. "abab1212" has 2 classes and 4 distinct characters, so it passes.
     */
    private boolean isStrongPassword(String password) {
        int count = 0;
        if (containsPattern("[A-Za-z]", password)) {
            count++;
        }
        if (containsPattern("[0-9]", password)) {
            count++;
        }

        if (containsPattern("[^\\w\\s]+", password)) {
            count++;
        }

        int strCount = 0;
        if (!TextUtils.isEmpty(password)) {
            char[] chars = password.toCharArray();
            HashSet<Character> baseSet = new HashSet<>();
            for (char ch : chars) {
                baseSet.add(ch);
            }
            strCount = baseSet.size();
        }

        return count >= 2 && strCount >= 3;
    }


    /**
     * Forwards each touch to the instrumentation hook before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void initData() {

    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * The first condition is true whenever isSignUp is set or isForgot is not. An account with
     * empty info goes to ProfileActivity. Otherwise a missing camera, audio or location permission
     * opens the permissions screen, and with all three granted it opens VideoChatActivity. The
     * forgot flow instead logs out, clears the saved user and, when source.isAccountKit() is true,
     * posts AccountKitForgotEvent. Every branch ends in finish.
     */
    public void navigateAfterLogin() {
        if (isSignUp || (!isSignUp && !isForgot)) {
            if (currentUser != null && currentUser.isCurrentUserInfoEmpty()) {
                startActivity(new Intent(this, ProfileActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                // The permissions are checked in this order, and any single missing one opens the
                // same screen.
                if (!PermissionUtils2.hasCameraPermission()) {
                    ActivityNavigator.openPermissions(this);
                } else if (!PermissionUtils2.hasRecordAudioPermission()) {
                    ActivityNavigator.openPermissions(this);
                } else if (!PermissionUtils2.hasLocationPermission()) {
                    ActivityNavigator.openPermissions(this);
                } else {
                    startActivity(new Intent(this, VideoChatActivity.class));
                    overridePendingTransition(R.anim.slide_up, R.anim.push_up_out);
                }
            }
        } else if (!isSignUp && isForgot) {
            AppManager.getInstance().logout();
            CurrentUserManager.getInstance().saveUser(null);
            if (source != null && source.isAccountKit()) {
                AccountKitForgotEvent.post();
            }
        }
        finish();
    }

    /**
     * Clears bit 2 first, so every outcome except an exact match leaves it cleared. An empty
     * confirmation shows no message and hides the icon. Both values are trimmed before comparing,
     * so edge spaces are ignored. It ends by refreshing the submit button.
     */
    public void validateConfirmPassword() {
        if (binding.inputThree == null) {
            return;
        }
        validationMask &= ~(1 << 2);
        String password = binding.inputThree.getText().toString().trim();
        String confirmPassword = binding.inputOne.getText().toString().trim();
        confirmPasswordLength = confirmPassword.length();
        if (TextUtils.isEmpty(confirmPassword)) {
            binding.textOne.setText("");
            binding.imageThree.setVisibility(View.GONE);
        } else if (!confirmPassword.equals(password)) {
            binding.textOne.setText(ResourceUtils.getStringById(R.string.create_password_confirm_password_error));
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageThree.setEnabled(true);
        } else {
            binding.textOne.setText("");
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageThree.setEnabled(false);
            validationMask |= 1 << 2;
        }
        updateSubmitButton();
    }

    /**
     * While unfocused, the icon stays at full alpha only if the confirmation has text, using the
     * length cached by validateConfirmPassword. Otherwise it dims to 0.25.
     */
    public void updateConfirmFocusAlpha(boolean isFocus) {
        if (binding.imageTwo == null) {
            return;
        }

        if (isFocus) {
            binding.imageTwo.setAlpha(1.0f);
        } else {
            if (confirmPasswordLength > 0) {
                binding.imageTwo.setAlpha(1.0f);
            } else {
                binding.imageTwo.setAlpha(0.25f);
            }
        }
    }


    /**
     * For the Next action, asks the parent for the next focusable view in the forward direction
     * and focuses it. It returns true to consume the action even if none is found or an exception
     * is swallowed. Other actions return false, so default handling runs.
     */
    public boolean onEditorActionNext(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
            try {
                ViewParent viewParent = textView.getParent();
                if (viewParent != null) {
                    View view = viewParent.focusSearch(textView, View.FOCUS_FORWARD);
                    if (view != null) {
                        view.requestFocus(View.FOCUS_FORWARD);
                    }
                }
            } catch (Exception ex) {
            }
            return true;
        }
        return false;
    }

    /**
     * Clears bit 1, then checks the trimmed length and strength in that order. Example: "abc12345"
     * has length 8, 2 classes and 8 distinct characters, so bit 1 is set. It always ends by
     * calling validateConfirmPassword, so the confirmation is compared against the new password.
     */
    public void validatePassword() {
        if (binding.inputThree == null) {
            return;
        }
        validationMask &= ~(1 << 1);
        String password = binding.inputThree.getText().toString().trim();
        passwordLength = password.length();
        if (password.length() < 8) {
            binding.textThree.setText(ResourceUtils.getStringById(R.string.create_password_error));
            binding.imageSeven.setVisibility(View.VISIBLE);
            binding.imageSeven.setEnabled(true);
        } else if (!isStrongPassword(password)) {
            binding.textThree.setText(ResourceUtils.getStringById(R.string.create_password_strong_error));
            binding.imageSeven.setVisibility(View.VISIBLE);
            binding.imageSeven.setEnabled(true);
        } else {
            binding.textThree.setText("");
            binding.imageSeven.setVisibility(View.VISIBLE);
            binding.imageSeven.setEnabled(false);
            validationMask |= 1 << 1;
        }
        validateConfirmPassword();
    }

    /**
     * Bound to imageOne, which onCreate shows only in the forgot flow. Finishing here leads to
     * onDestroy, which logs out in that flow.
     */
    public void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The binding must be inflated before the source flags and views are used. On the early finish
     * path the create-end hook is called before returning, so both paths close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLoginSignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        source = ActivityNavigator.getParcelableExtra(getIntent(), "source", LoginInfo.class);
        if (source != null) {
            isSignUp = !source.isLogin();
            isForgot = source.isForgot();
        }

        currentUser = AppManager.getInstance().getUser();
        if (currentUser == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // 隐藏掉
        binding.overlayView.setVisibility(View.GONE);
        // The overlay consumes every touch while it is visible, which blocks input during a
        // submit.
        binding.overlayView.setOnTouchListener((view, motionEvent) -> true);
        // 如果已经存在 unique name 则显示
        if (!TextUtils.isEmpty(currentUser.getUniqueName())) {
            binding.textEight.setText(currentUser.getUniqueName());
            binding.imageFour.setAlpha(1f);
            // Bit 0 is preset because the name field is hidden and its validator never passes for
            // an existing name.
            validationMask |= 1;
            binding.inputTwo.setVisibility(View.GONE);
            binding.textEight.setVisibility(View.VISIBLE);
        }

        // The back image appears only in the forgot flow, and textSix appears in its place
        // otherwise.
        if (isForgot && !isSignUp) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.textSix.setVisibility(View.GONE);
        } else {
            binding.imageOne.setVisibility(View.GONE);
            binding.textSix.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(currentUser.getUniqueName())) {
            binding.textSeven.setText(R.string.create_password_title);
        } else {
            binding.textSeven.setText(R.string.set_password_title);
        }
        // Starts disabled. The mask is 0, or 1 when a name already exists, so edits must pass the
        // validators first.
        binding.frameOne.setEnabled(false);
        // Reports the page view with the saved "LOGIN_MODE" preference, which defaults to "phone".
        AccountStats.trackPageShown(SharedPrefs.getInstance().getStringWithDefault("LOGIN_MODE", "phone"));
        LaunchTimer.Companion.resetStartup();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * In the forgot flow, every destroy logs out and clears the saved user, including after
     * navigateAfterLogin has already done so.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isSignUp && isForgot) {
            AppManager.getInstance().logout();
            CurrentUserManager.getInstance().saveUser(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
     * Does nothing without source. Otherwise it records the flow's stat, hides the keyboard, and
     * shows the overlay and progress bar. It sends the trimmed password and unique name. A
     * non-empty token goes to setToken when isAccountKit is true and to setUaaToken otherwise, and
     * an empty token sends neither.
     */
    public void onViewClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (source == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (isSignUp) {
            AccountStats.trackSignUpSubmit();
        } else {
            AccountStats.trackPasswordAction("confirm");
        }
        KeyboardVisibilityDetector.hideKeyboard(this, v); // 键盘隐藏掉
        binding.overlayView.setVisibility(View.VISIBLE);
        binding.textFour.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        String password = binding.inputThree.getText().toString().trim();
        String uniqueName = binding.inputTwo.getText().toString().trim();
        String token = source.getToken();
        boolean isAccountKit = source.isAccountKit();
        // 保存密码
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setPassword(password);
        request.setUniqueName(uniqueName);
        if (!TextUtils.isEmpty(token)) {
            if (isAccountKit) {
                request.setToken(token);
            } else {
                request.setUaaToken(token);
            }
        }
        ApiEndpointClient.getApiService()
                .updateProfile(request)
                .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                    @Override
                    public void onResponseSuccess(Call<User> call, User user) {
                        // Stores the returned user before the flow continues.
                        CurrentUserManager.getInstance().updateCurrentProfile(user);
                        // Sign-up navigates immediately. Other flows run
                        // collapseSubmitButtonAnimation, whose chain ends in navigateAfterLogin.
                        if (isSignUp) {
                            navigateAfterLogin();
                        } else {
                            collapseSubmitButtonAnimation();
                        }
                    }

                    @Override
                    public void onResponseFail(Call<User> call, Throwable throwable) {
                        if (binding.textTwo == null || binding.frameOne == null) {
                            return;
                        }

                        // Restores input by hiding the overlay and progress. The button stays
                        // disabled until an edit re-runs a validator and calls updateSubmitButton.
                        binding.frameOne.setEnabled(false);
                        binding.frameOne.setAlpha(0.5f);
                        binding.textFour.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.overlayView.setVisibility(View.GONE);

                        // A timeout message depends on the flow. A ResponseException with code
                        // 105113 asks the user to try again, and every other failure shows the
                        // general network error.
                        if (throwable instanceof TimeoutException) {
                            if (isSignUp) {
                                binding.textTwo.setText(ResourceUtils.getStringById(R.string.xiaoka_progress_net_timeout));
                            } else {
                                binding.textTwo.setText(ResourceUtils.getStringById(R.string.forgot_account_password_fail));
                            }
                        } else if (throwable instanceof ResponseException) {
                            ResponseException exception = (ResponseException) throwable;
                            int errorCode = exception.getErrorCode();
                            if (errorCode == 105113) {
                                binding.textTwo.setText(ResourceUtils.getStringById(R.string.pleaseTryAgain));
                            } else {
                                binding.textTwo.setText(ResourceUtils.getStringById(R.string.error_network));
                            }
                        } else {
                            binding.textTwo.setText(ResourceUtils.getStringById(R.string.error_network));
                        }
                    }
                });
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * While unfocused, the password icon keeps full alpha only if the password has text, using the
     * cached passwordLength. Otherwise it dims to 0.25.
     */
    public void updatePasswordFocusAlpha(boolean isFocus) {
        if (binding.imageSix == null) {
            return;
        }

        if (isFocus) {
            binding.imageSix.setAlpha(1.0f);
        } else {
            if (passwordLength > 0) {
                binding.imageSix.setAlpha(1.0f);
            } else {
                binding.imageSix.setAlpha(0.25f);
            }
        }
    }

    /**
     * Same rule for the name icon, using uniqueNameLength cached by validateUniqueName.
     */
    public void updateUniqueNameFocusAlpha(boolean isFocus) {
        if (binding.imageFour == null) {
            return;
        }

        if (isFocus) {
            binding.imageFour.setAlpha(1.0f);
        } else {
            if (uniqueNameLength > 0) {
                binding.imageFour.setAlpha(1.0f);
            } else {
                binding.imageFour.setAlpha(0.25f);
            }
        }
    }

    /**
     * Clears bit 0 and refreshes the button at once, so submit stays disabled while a name awaits
     * the server. Checks run in order: empty, fewer than 3 characters, sensitive word, allowed
     * characters. The first failure shows its message and returns with no request. Example: "ab"
     * stops at the length check, "bob!" at the character check, and "bob_1" is scheduled.
     */
    public void validateUniqueName() {
        if (binding.inputTwo == null) {
            return;
        }

        validationMask &= ~(1 << 0);
        updateSubmitButton();
        String name = binding.inputTwo.getText().toString().trim();
        uniqueNameLength = name.length();
        // 用户名为空
        if (TextUtils.isEmpty(name)) {
            showErrorText(ResourceUtils.getStringById(R.string.invite_flow_uniquenum_hint));
            return;
        }

        if (name.length() < 3) {
            showErrorText(ResourceUtils.getStringById(R.string.UserNameTSTooLong));
            return;
        }
        if (StringUtils.containsSensitiveWord(name)) {
            showErrorText(ResourceUtils.getStringById(R.string.UserNameKeyword));
            return;
        }

        if (!isValidUniqueName(name)) {
            showErrorText(ResourceUtils.getStringById(R.string.UserNameTSNotMatch));
            return;
        }

        // Clears the message directly and leaves the icon unchanged. The server reply decides the
        // icon and bit 0.
        binding.textTwo.setText("");
        scheduleUserNameCheck(name);
    }
}
