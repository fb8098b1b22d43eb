/*
 * Shows a dialog for editing the user's first name, validating each edit live and sending the
 * trimmed name to the profile API on save. ButterKnife binding in onCreateView fills the view
 * fields and routes text changes to onTextChageed and clicks to onSaveClicked and
 * onHideDialogClicked; onDestroyView unbinds them, after which those fields are null. Validation
 * state lives in the views themselves: a passing name hides mNameRemind and selects mSave, any
 * error or info message shows mNameRemind again, and onSaveClicked sends only while mNameRemind is
 * invisible. Results are reported through the optional SaveListener.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.stats.AppEventLogger;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.helper.CurrentUserManager;

import analytics.AnalyticsTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class EditFirstNameDialog extends BaseFragmentDialog {

    /**
     * Supplies the current first name and rename lock; while it is null, onResume leaves the field
     * alone and the unchanged-name check in onTextChageed is skipped.
     */
    private CurrentUser user;

    @BindView(2131362223)
    EditText mFirstNameEditText;

    @BindView(2131364257)
    TextView mSave;

    @BindView(2131363532)
    RelativeLayout mDialog;

    private boolean touchOutsideDismissible;

    @BindView(2131364225)
    TextView mNameRemind;

    /**
     * Set in onCreateView and used by onDestroyView to clear the bound fields and listeners.
     */
    Unbinder unbinder;

    /**
     * @param string
     * @return whether the string contains one of the listed special characters
     */
    private boolean hasSpecialChar(String string) {
        // The brackets make this one character class, so find succeeds as soon as any single
        // character from the class occurs anywhere in the string.
        String regex = "[-`._*,;$%#@!-)(&^~{}|~`:\"<>/?+= \u00b7\uff0a\uff0c\\\\(\\\\)\uff1b\uff04\uff05\uff03@\uff01\uff3f\uff5e\uff08\uff09\uff06\uff3e\uff5b\uff5d\uff1a\u2018\u2019\u201c\u201d  \uff1c\uff1e \uff0f\uff1f\uff0b\uff1d   \\[\\]]";
        // The pattern is compiled again on every call, and this method runs on every text change
        // that reaches this check.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    public boolean containsDigit(String s) {
        // matches needs the whole string to fit, and the surrounding .* let the digits sit
        // anywhere, so "Ann3" gives true and "Anna" gives false.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public void setUser(CurrentUser user) {
        this.user = user;
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; notifySaved and notifySaveFailed do nothing while it is null.
     */
    private SaveListener listener;

    public void showInfoRemind(String text) {
        // unbind nulls mSave together with mNameRemind, so this guard stops late network callbacks
        // from touching views after the dialog's view is destroyed.
        if (mSave == null) {
            return;
        }
        // Deselecting mSave and showing mNameRemind both mean onSaveClicked will not send until a
        // later edit passes validation.
        mSave.setSelected(false);
        mSave.setTextColor(ResourceUtils.getColorById(2131099729));
        mNameRemind.setVisibility(View.VISIBLE);
        mNameRemind.setText(text);
        // Differs from showErrorRemind only in the text colour resource; it blocks saving just the
        // same.
        mNameRemind.setTextColor(ResourceUtils.getColorById(2131100282));
    }

    public void showErrorRemind(String text) {
        if (mSave == null) {
            return;
        }
        mSave.setSelected(false);
        mSave.setTextColor(ResourceUtils.getColorById(2131099729));
        mNameRemind.setVisibility(View.VISIBLE);
        mNameRemind.setText(text);
        mNameRemind.setTextColor(ResourceUtils.getColorById(2131100095));
    }

    public void setTouchOutsideDismissible(boolean touchOutsideDismissible) {
        this.touchOutsideDismissible = touchOutsideDismissible;
    }

    @Override
    protected int getLayoutId() {
        return 2131558575;
    }

    @Override
    protected boolean isHostStateSaved() {
        // Hands the base dialog the flag from setTouchOutsideDismissible, which stays false unless
        // that setter is called.
        return touchOutsideDismissible;
    }

    public void notifySaveFailed() {
        if (listener != null) {
            listener.onFirstNameSaveFailed();
        }
    }

    public void notifySaved(String name) {
        if (listener != null) {
            listener.onFirstNameSaved(name);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @BindView fields before onResume and the text-change handler use
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the handlers and remind methods check
        // mSave or mFirstNameEditText first.
        unbinder.unbind();
    }

    @OnClick
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (user != null && mFirstNameEditText != null) {
            // setText fires the bound text watcher, so onTextChageed validates the stored name at
            // once; an unchanged valid name shows the unchanged info message.
            mFirstNameEditText.setText(user.getFirstName());
            // The name was changed recently, so editing is locked for now
            if (user.getUpdateUsernameTime() > 0L) {
                // Running after setText lets this lock message replace whatever message that
                // validation just showed.
                showInfoRemind(ResourceUtils.getFormattedString(R.string.first_name_change_limit, user.getUpdateUsernameTime()));
                // The field can no longer take keyboard focus, and the visible remind text also
                // keeps onSaveClicked from sending.
                mFirstNameEditText.setFocusable(false);
            } else {
                // Restores focus in case an earlier resume of this dialog made the field
                // non-focusable.
                mFirstNameEditText.setFocusable(true);
            }
        }
    }

    @OnClick
    public void onSaveClicked(View view) {

        if (mFirstNameEditText == null) {
            return;
        }
        // The remind text is hidden only when the entered name passed validation
        if (mNameRemind.getVisibility() == View.INVISIBLE) {
            // Trimmed the same way as in onTextChageed, so the value sent is the one that was
            // validated.
            String name = mFirstNameEditText.getText().toString().trim();

            UpdateProfileRequest profileUpdateRequest = new UpdateProfileRequest();
            profileUpdateRequest.setFirstName(name);

            // The call is enqueued asynchronously, so these callbacks may run after the dialog's
            // views were unbound; the remind methods guard against that.
            ApiEndpointClient.getApiService().updateProfile(profileUpdateRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User response) {
                    // The shared current profile is refreshed from the server's returned user
                    // before the listener hears of the save.
                    CurrentUserManager.getInstance().updateCurrentProfile(response);
                    notifySaved(name);
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable t) {
                    if (t instanceof ResponseException) {
                        ResponseException apiException = (ResponseException) t;
                        // Only these four server codes show a message in the dialog. Any other
                        // code, or a throwable that is not a ResponseException, leaves the remind
                        // text as it was.
                        switch (apiException.getErrorCode()) {
                            case 105103:
                                showErrorRemind(ResourceUtils.getStringById(R.string.signup_error_blank_name));
                                break;
                            case 105104:
                                showErrorRemind(ResourceUtils.getStringById(R.string.name_contain_special_char));
                                break;
                            case 105105:
                                showErrorRemind(ResourceUtils.getStringById(R.string.signup_error_too_long_name));
                                break;
                            case 105106:
                                showErrorRemind(ResourceUtils.getStringById(R.string.error_name_not_allowed));
                                break;
                        }
                    }
                    // Called on every failure, whether or not a message was mapped above.
                    notifySaveFailed();
                    // The null check protects getMessage; both trackers receive the same event
                    // name, key and message.
                    if (t != null) {
                        AnalyticsTracker.getInstance().trackEvent("ERROR_POPUP_SHOW", "firstname_reason", t.getMessage());
                        AppEventLogger.logEventParam("ERROR_POPUP_SHOW", "firstname_reason", t.getMessage());
                    }
                }
            });
        }
    }

    @OnTextChanged
    public void onTextChageed() {
        if (mFirstNameEditText == null) {
            return;
        }

        // The trimmed text is what gets checked. Leading and trailing spaces are therefore
        // ignored, and the space check below only catches inner spaces.
        String name = mFirstNameEditText.getText().toString().trim();
        // An entry of only spaces, such as "   ", trims to empty and gets the blank-name error.
        if (TextUtils.isEmpty(name)) {
            showErrorRemind(ResourceUtils.getStringById(R.string.signup_error_blank_name));
        } else {
            // Both branches run the same chain of checks. Here, all-digit names are rejected first.
            if (StringUtils.isValidUsername(name)) {
                // When isNumeric accepts the name, this numeric-name message takes priority over
                // the digit message further down.
                if (StringUtils.isNumeric(name)) {
                    showErrorRemind(ResourceUtils.getStringById(R.string.first_name_numeric));
                } else {
                    // The whole name is checked for special characters and digits here
                    if (name.contains(" ")) {
                        showErrorRemind(ResourceUtils.getStringById(R.string.first_name_contains_space));
                    } else if (hasSpecialChar(name)) {
                        showErrorRemind(ResourceUtils.getStringById(R.string.name_contain_special_char));
                    } else if (containsDigit(name)) {
                        showErrorRemind(ResourceUtils.getStringById(R.string.first_name_contains_digit));
                    } else if (name.length() < 3) {
                        showErrorRemind(ResourceUtils.getStringById(R.string.signup_error_too_short_name));
                    } else {
                        // A valid name equal to the stored one shows an info message, which keeps
                        // mNameRemind visible and so still blocks saving.
                        if (user != null && name.equals(user.getFirstName())) {
                            showInfoRemind(ResourceUtils.getStringById(R.string.first_name_unchanged));
                        } else {
                            // Together with its twin in the other branch, this is the only place
                            // that hides mNameRemind, which is what onSaveClicked requires.
                            mSave.setSelected(true);
                            mSave.setTextColor(ResourceUtils.getColorById(R.color.black));
                            mNameRemind.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // Reached when isValidUsername rejects the name. The same checks follow, minus the
                // numeric one, so a name that passes them still enables saving.
                if (name.contains(" ")) {
                    showErrorRemind(ResourceUtils.getStringById(R.string.first_name_contains_space));
                } else if (hasSpecialChar(name)) {
                    showErrorRemind(ResourceUtils.getStringById(R.string.name_contain_special_char));
                } else if (containsDigit(name)) {
                    showErrorRemind(ResourceUtils.getStringById(R.string.first_name_contains_digit));
                } else if (name.length() < 3) {
                    showErrorRemind(ResourceUtils.getStringById(R.string.signup_error_too_short_name));
                } else {
                    if (user != null && name.equals(user.getFirstName())) {
                        showInfoRemind(ResourceUtils.getStringById(R.string.first_name_unchanged));
                    } else {
                        mSave.setSelected(true);
                        mSave.setTextColor(ResourceUtils.getColorById(R.color.black));
                        mNameRemind.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Implemented by the host to learn the outcome; onFirstNameSaved receives the trimmed name
     * that was sent.
     */
    public interface SaveListener {

        void onFirstNameSaved(String name);

        void onFirstNameSaveFailed();

    }
}
