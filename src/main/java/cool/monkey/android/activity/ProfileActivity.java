/*
 * Collects a first name, birthday and gender for the current user and gates a submit control on
 * them. It then sends them in an update-profile request before moving on to video chat. onCreate
 * binds the layout, reads the LoginInfo "source" extra and the current user, wires the listeners
 * and pre-fills the form from the user's stored fields. Text watchers and row taps feed
 * validateNickname, onBirthdayChanged and the gender selectors, and each of them ends in
 * updateSubmitButton, which sets formValid. onNextClicked checks formValid and the age, then
 * submitProfile posts the request. Success stores the returned profile and leaves through
 * goToVideoChat; failure maps error codes onto fifthLabel or a dialog.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.databinding.ActivityProfileBinding;
import cool.monkey.android.dialog.BirthdayPickerDialog;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.ProfileNextDialog;
import cool.monkey.android.dialog.UnderAgeDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.helper.NicknameValidator;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.TimeUtils2;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * The annotation goes with the instrumentation begin and end calls that wrap each lifecycle method
 * and the event dispatch below. The screen's own logic lives in the listeners and the submit flow.
 */
@NBSInstrumented
public class ProfileActivity extends BaseInviteCallActivity {
    private ActivityProfileBinding binding;
    /**
     * Created lazily by showLoadingDialog and set back to null on every dismiss, so the first show
     * after a dismiss builds a new dialog.
     */
    private Dialog loadingDialog;
    /**
     * Created once and reused by showNextDialog; goToVideoChat dismisses it and onDestroy only
     * drops the reference.
     */
    private ProfileNextDialog nextDialog;
    /**
     * Rebuilt on every birthday-row tap; only the latest picker is kept for onDestroy to dismiss.
     */
    private BirthdayPickerDialog datePickerDialog;

    /**
     * Holds the result of the last updateSubmitButton run. onNextClicked reads this flag instead
     * of re-checking the fields, so it is current only while every field change ends in
     * updateSubmitButton.
     */
    private boolean formValid;
    /**
     * 0 means unset and blocks submit; 1 is female and 2 is male. submitProfile sends any value
     * other than 1 as "male".
     */
    private int gender;
    /**
     * Read from the boolean "data" extra in onCreate; while true, selectMale and selectFemale
     * ignore taps.
     */
    private boolean fromFacebook;
    private CurrentUser user;
    /**
     * Set only in the picker's onConfirm, and onNextClicked computes the age from it. A birthday
     * written into firstLabel by fillFromFacebook leaves this value unchanged.
     */
    private long birthdayMillis;
    /**
     * Login data from the "source" extra. It may be null, in which case submitProfile attaches no
     * token to the request.
     */
    private LoginInfo authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The begin and end instrumentation calls bracket the whole body of onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        authInfo = ActivityNavigator.getParcelableExtra(getIntent(), "source", LoginInfo.class);
        user = CurrentUserManager.getInstance().getCurrentUser();
        // fourthImage is fully opaque while nameInput has focus. On focus loss it dims to 0.25 only if nameInput holds
        // nothing but whitespace.
        binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.fourthImage.setAlpha(1f);
                } else {
                    if (TextUtils.isEmpty(binding.nameInput.getText().toString().trim())) {
                        binding.fourthImage.setAlpha(0.25f);
                    } else {
                        binding.fourthImage.setAlpha(1f);
                    }
                }
            }
        });
        // Listeners are attached before fillFromFacebook sets any text. The setText calls there
        // therefore fire the watchers, which run validateNickname and onBirthdayChanged on the
        // pre-filled values.
        initListeners();
        fillFromFacebook();
        // Read after fillFromFacebook has run, and that method does not consult this flag.
        fromFacebook = getIntent().getBooleanExtra("data", false);
        if (fromFacebook) {
            if (user != null) {
                // Gender is taken from isFemale and overwrites whatever fillFromFacebook chose;
                // for example, isFemale true gives 1. updateSubmitButton then re-evaluates the
                // form with it.
                if (user.isFemale()) {
                    gender = 1;
                } else {
                    gender = 2;
                }
                updateSubmitButton();
            }
        }
        LaunchTimer.Companion.resetStartup();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Touch and key events are reported to the instrumentation before normal dispatch, and the
     * superclass result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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

    /**
     * Unlike the other lifecycle hooks, stop uses a single instrumentation call placed before
     * super.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Every change to nameInput or firstLabel re-runs its check, and each check ends in updateSubmitButton. This
     * keeps contentLayout in step with the current input.
     */
    private void initListeners() {
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateNickname();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.firstLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onBirthdayChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // firstRow opens the birthday picker. thirdRow selects female (gender 1) and fourthRow
        // selects male (gender 2).
        binding.firstRow.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onBirthdayClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.thirdRow.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            selectFemale();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthRow.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            selectMale();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Taps on the background only hide the keyboard. contentLayout acts as the submit control,
        // and its taps pass through onNextClicked's formValid check.
        binding.rootLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideKeyboard();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.contentLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onNextClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * A new dialog is built on each call but shown only when ActivityNavigator.isActive(this) is
     * true; otherwise it is dropped unshown.
     */
    private void showChildrenProtectionDialog() {
        ChildrenProtectionDialog dialog = new ChildrenProtectionDialog();
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(this.getSupportFragmentManager());
        }
    }

    /**
     * Confirming writes firstLabel, whose watcher runs onBirthdayChanged and updateSubmitButton,
     * and then sets birthdayMillis. Cancelling only dismisses the picker and leaves both
     * untouched.
     */
    private void showBirthdayPicker() {
        datePickerDialog = new BirthdayPickerDialog(this, R.style.CommonDialog, true);
        datePickerDialog.setListener(new BirthdayPickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel(BirthdayPickerDialog d) {
                d.dismiss();
            }

            @Override
            public void onConfirm(BirthdayPickerDialog d, String year, String month, String day,
                                  long time, int minor) {
                // firstLabel shows year-month-day exactly as the picker passes the parts. submitProfile
                // sends this same text as the birthday.
                binding.firstLabel.setText(year + "-" + month + "-" + day);
                // The same parts are parsed at midnight; for example, year "1990", month "05" and
                // day "01" become "1990-05-01 00:00:00" before TimeUtils.parseMillis.
                String birthdayStr = year + "-" + month + "-" + day + " 00:00:00";
                birthdayMillis = TimeUtils.parseMillis(birthdayStr);
                d.dismiss();
            }
        });
        datePickerDialog.show();
    }

    public void onBirthdayClicked() {
        showBirthdayPicker();
    }

    /**
     * firstImage dims to 0.25 only while firstLabel is empty. Untrimmed text is tested, as in updateSubmitButton, so
     * whitespace counts as set.
     */
    public void onBirthdayChanged() {
        if (TextUtils.isEmpty(binding.firstLabel.getText().toString())) {
            binding.firstImage.setAlpha(0.25f);
        } else {
            binding.firstImage.setAlpha(1f);
        }
        updateSubmitButton();
    }

    /**
     * Rules run in order, and only the first failing rule's message goes into fifthLabel. fifthLabel is hidden only
     * when every rule passes. When nameInput is null nothing is updated.
     */
    public void validateNickname() {
        if (binding.nameInput == null) {
            return;
        }
        // The name is trimmed before every rule, so only inner spaces are checked; "  Bob " is
        // checked as "Bob".
        String name = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showNameError(ResourceUtils.getStringById(R.string.signup_error_blank_name));
        } else {
            // Any non-empty name restores fourthImage, even when a later rule fails.
            binding.fourthImage.setAlpha(1f);
            // Latin names check reserved words first, then special characters before digits. Other
            // names skip the reserved check and test digits first. In both branches a name shorter
            // than 3 characters is rejected last.
            if (NicknameValidator.isLatinName(name)) {
                if (NicknameValidator.isReservedName(name)) {
                    showNameError(ResourceUtils.getStringById(R.string.signup_colon_reserved));
                } else if (containsSpecialChars(name)) {
                    showNameError(ResourceUtils.getStringById(R.string.birthday_hint_your_name));
                } else if (containsDigits(name)) {
                    showNameError(ResourceUtils.getStringById(R.string.name_contain_special_char));
                } else if (name.length() < 3) {
                    showNameError(ResourceUtils.getStringById(R.string.signup_error_too_short_name));
                } else {
                    // updateSubmitButton treats any state of fifthLabel other than VISIBLE as "no error".
                    binding.fifthLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                if (containsDigits(name)) {
                    showNameError(ResourceUtils.getStringById(R.string.name_contain_special_char));
                } else if (containsSpecialChars(name)) {
                    showNameError(ResourceUtils.getStringById(R.string.birthday_hint_your_name));
                } else if (name.length() < 3) {
                    showNameError(ResourceUtils.getStringById(R.string.signup_error_too_short_name));
                } else {
                    binding.fifthLabel.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Called on every path, so the enabled state of contentLayout reflects fifthLabel as left by this pass.
        updateSubmitButton();
    }

    /**
     * Copies the current user's first name, birthday and gender into the form. A birthday for
     * which TimeUtils.isAdult is false leaves firstLabel empty. An empty gender, or one that is
     * neither male nor female, leaves gender at 0. Nothing happens when there is no current user
     * or no nameInput.
     */
    public void fillFromFacebook() {
        if (user != null) {
            if (binding.nameInput != null) {
                binding.nameInput.setText(user.getFirstName());
                String fbBirthday = user.getFacebookBirthday();
                if (TimeUtils.isAdult(fbBirthday)) {
                    binding.firstLabel.setText(fbBirthday);
                }
                if (!TextUtils.isEmpty(user.getFacebookGender())) {
                    // Applies the same alpha and text colors as selectMale, but without showing
                    // the next dialog.
                    if (user.isFacebookMale()) {
                        binding.secondImage.setAlpha(0.5f);
                        binding.thirdImage.setAlpha(1f);
                        binding.secondLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_light_text));
                        binding.thirdLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_dim_text));
                        gender = 2;
                    } else if (user.isFacebookFemale()) {
                        binding.secondImage.setAlpha(1f);
                        binding.thirdImage.setAlpha(0.5f);
                        binding.secondLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_dim_text));
                        binding.thirdLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_light_text));
                        gender = 1;
                    }
                }
                updateSubmitButton();
            }
        }
    }

    /**
     * Does nothing when fromFacebook is true. Otherwise it shows the next dialog on every tap,
     * then sets secondImage to half alpha, thirdImage to opaque and gender to 2.
     */
    public void selectMale() {
        if (fromFacebook) {
            return;
        }
        showNextDialog();
        binding.secondImage.setAlpha(0.5f);
        binding.thirdImage.setAlpha(1f);
        binding.secondLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_light_text));
        binding.thirdLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_dim_text));
        gender = 2;
        updateSubmitButton();
    }

    /**
     * Mirror of selectMale with secondImage and thirdImage swapped. Sets gender to 1.
     */
    public void selectFemale() {
        if (fromFacebook) {
            return;
        }
        showNextDialog();
        binding.secondImage.setAlpha(1f);
        binding.thirdImage.setAlpha(0.5f);
        binding.secondLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_dim_text));
        binding.thirdLabel.setTextColor(ResourceUtils.getColorById(R.color.semi_light_text));
        gender = 1;
        updateSubmitButton();
    }

    /**
     * contentLayout is enabled (alpha 1) only when fifthLabel is not VISIBLE, nameInput's trimmed text has at least 3
     * characters, firstLabel is non-empty and gender is nonzero. For example, "  Al" fails.
     */
    public void updateSubmitButton() {
        // firstLabel is tested untrimmed, so a birthday made only of whitespace still counts as
        // set.
        if (binding.fifthLabel.getVisibility() != View.VISIBLE
                && !TextUtils.isEmpty(binding.nameInput.getText().toString())
                && binding.nameInput.getText().toString().trim().length() >= 3
                && !TextUtils.isEmpty(binding.firstLabel.getText().toString())
                && gender != 0) {
            // Alpha is the only visual change. The control stays clickable, and onNextClicked
            // turns taps away through formValid.
            binding.contentLayout.setAlpha(1f);
            formValid = true;
        } else {
            binding.contentLayout.setAlpha(0.5f);
            formValid = false;
        }
    }

    /**
     * Taps on a dimmed contentLayout stop here. An age below 18, computed from birthdayMillis, shows
     * UnderAgeDialog and nothing is submitted.
     */
    public void onNextClicked() {
        if (!formValid) {
            return;
        }
        // birthdayMillis stays 0 unless the picker was confirmed, so in that case the age comes
        // from new Date(0).
        boolean isMinor = TimeUtils2.getAge(new Date(birthdayMillis)) < 18;
        if (isMinor) {
            new UnderAgeDialog().showInternal(getSupportFragmentManager());
            return;
        }
        submitProfile();
    }

    /**
     * Uses nameInput's window token to hide the soft keyboard. It does nothing if nameInput or the
     * input method service is missing.
     */
    public void hideKeyboard() {
        if (binding.nameInput != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.nameInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * A visible fifthLabel is what disables submit, so updateSubmitButton runs right after it is shown.
     */
    public void showNameError(String text) {
        if (binding.fifthLabel == null) {
            return;
        }
        binding.fifthLabel.setVisibility(View.VISIBLE);
        binding.fifthLabel.setText(text);
        updateSubmitButton();
    }

    /**
     * One ProfileNextDialog instance is reused. Showing is skipped while the activity is not
     * active, so the instance can exist without ever being shown.
     */
    public void showNextDialog() {
        if (nextDialog == null) {
            nextDialog = new ProfileNextDialog();
        }
        if (ActivityNavigator.isActive(this)) {
            nextDialog.showInternal(this.getSupportFragmentManager());
        }
    }

    /**
     * Permissions are checked in the order audio, camera, location, and any missing one opens the
     * permissions screen instead of video chat. In every branch the next dialog and the loading
     * dialog are closed and this activity finishes.
     */
    public void goToVideoChat() {
        if (!PermissionUtils2.hasRecordAudioPermission()) {
            ActivityNavigator.openPermissions(ProfileActivity.this);
        } else if (!PermissionUtils2.hasCameraPermission()) {
            ActivityNavigator.openPermissions(ProfileActivity.this);
        } else if (!PermissionUtils2.hasLocationPermission()) {
            ActivityNavigator.openPermissions(ProfileActivity.this);
        } else {
            startActivity(new Intent(this, VideoChatActivity.class));
            overridePendingTransition(R.anim.activity_launch_anim_in, R.anim.activity_launch_anim_out);
        }
        if (nextDialog != null) {
            nextDialog.dismissInternal();
        }
        dismissLoadingDialog();
        finish();
    }

    /**
     * find() searches anywhere in content, so a single character from the class is enough for
     * true. The pattern is compiled again on every call.
     */
    public boolean containsSpecialChars(String content) {
        String regex = "[-`._*,;$%#@!-)(&^~{}|~`:\"<>/?+=\u00b7\uff0a\uff0c\\\\(\\\\)\uff1b\uff04\uff05\uff03@\uff01\uff3f\uff5e\uff08\uff09\uff06\uff3e\uff5b\uff5d\uff1a\u2018\u2019\u201c\u201d\uff1c\uff1e\uff0f\uff1f\uff0b\uff1d\\[\\]]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        return m.find();
    }

    /**
     * matches() must cover the whole string, so the surrounding .* let a digit sit anywhere;
     * "ab3c" gives true and "abc" gives false.
     */
    public boolean containsDigits(String text) {
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
        }
        // Guards the case where createSquareDialog returned null.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next showLoadingDialog creates
            // a fresh one.
            loadingDialog = null;
        }
    }

    /**
     * Dialog references are cleared and the birthday picker and loading dialog are dismissed so
     * that none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        if (nextDialog != null) {
            // Only the reference is dropped here; the dialog itself is dismissed in goToVideoChat.
            nextDialog = null;
        }
        dismissLoadingDialog();
    }

    /**
     * Runs at the end of every failure path of the update request. The success path closes the
     * loading dialog through goToVideoChat instead.
     */
    public void onRequestFinished() {
        dismissLoadingDialog();
    }

    /**
     * Merges the returned profile into the current user and saves it only when
     * updateCurrentProfile reports a change. Navigation to video chat happens either way.
     */
    public void onProfileUpdated(User profile) {
        CurrentUserManager manager = CurrentUserManager.getInstance();
        boolean updated = manager.updateCurrentProfile(profile);
        if (updated) {
            CurrentUserManager.getInstance().saveUser(manager.getCurrentUser());
        }
        goToVideoChat();
    }

    /**
     * Shows the loading dialog, then builds the request from the trimmed name, firstLabel's text
     * as shown and the gender. The result arrives asynchronously in the callback below.
     */
    public void submitProfile() {

        showLoadingDialog();


        // Without a session token the user is signed out to login with reason "database_error",
        // and no request is sent.
        String token = CurrentUserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            ActivityNavigator.signOutToLogin(this, "database_error", null);
            dismissLoadingDialog();
            return;
        }
        UpdateProfileRequest profileRequest = new UpdateProfileRequest();
        profileRequest.setFirstName(binding.nameInput.getText().toString().trim());
        profileRequest.setBirthday(binding.firstLabel.getText().toString());
        // Every value other than 1 is sent as "male"; formValid guarantees gender is 1 or 2 by the
        // time this runs.
        profileRequest.setGender(gender == 1 ? "female" : "male");

        // authToken stays "" when authInfo is null, and an empty token sets neither token field.
        String authToken = "";
        boolean isFb;
        if (authInfo != null) {
            authToken = authInfo.getToken();
        }
        isFb = authInfo != null && authInfo.isAccountKit();
        // Account Kit logins send the token as "token", all others as the UAA token
        if (!TextUtils.isEmpty(authToken)) {
            if (isFb) {
                profileRequest.setToken(authToken);
            } else {
                profileRequest.setUaaToken(authToken);
            }
        }


        profileRequest.setAutoCreateUname(true);

        ApiEndpointClient.getApiService().updateProfile(profileRequest)
                .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                    @Override
                    public void onResponseSuccess(Call<User> call, User profile) {
                        // Stats are reported after onProfileUpdated, which by then has already
                        // called finish.
                        onProfileUpdated(profile);
                        ProfileStats.reportAccountInfoVerify(true, null);
                    }

                    @Override
                    public void onResponseFail(Call<User> call, Throwable throwable) {
                        // Only ResponseException failures are reported to stats and mapped to UI.
                        // A known code shows a message in fifthLabel or the children protection dialog.
                        // Unknown codes and other throwables only close the loading dialog.
                        int errorCode = 0;
                        // isInstance is false for a null throwable, so null is handled like any
                        // other non-ResponseException failure.
                        if (ResponseException.class.isInstance(throwable)) {
                            ResponseException responseException = (ResponseException) throwable;
                            if (responseException != null) {
                                errorCode = responseException.getErrorCode();
                                ProfileStats.reportAccountInfoVerify(false, String.valueOf(errorCode));
                                // Each listed 1051xx code puts one message into fifthLabel through
                                // showNameError, which also disables submit. 101109 shows the
                                // children protection dialog instead, and only 105117 also reports
                                // a name submit failure.
                                switch (errorCode) {
                                    case 101109:
                                        showChildrenProtectionDialog();
                                        break;
                                    case 105103:
                                        showNameError(ResourceUtils.getStringById(R.string.signup_error_blank_name));
                                        break;
                                    case 105104:
                                        showNameError(ResourceUtils.getStringById(R.string.birthday_hint_your_name));
                                        break;
                                    case 105105:
                                        showNameError(ResourceUtils.getStringById(R.string.signup_error_too_long_name));
                                        break;
                                    case 105106:
                                        showNameError(ResourceUtils.getStringById(2131952418));
                                        break;
                                    case 105117:
                                        showNameError(ResourceUtils.getStringById(R.string.gnews_002));
                                        ProfileStats.reportEditProfileSubmitFailed("name");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        onRequestFinished();
                    }
                });
    }

    /**
     * Returns null, so this activity supplies no lifecycle listener to its base class.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }
}
