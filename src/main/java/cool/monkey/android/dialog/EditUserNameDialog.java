/*
 * Lets the user edit a unique name in a dialog, checking each text change locally and sending the
 * name to the profile endpoint on save. onTextChageed decides whether the name is valid and, when
 * it passes, hides the reminder view; onSaveClicked treats that hidden reminder as its go-ahead,
 * so the reminder's visibility is the state the two methods share. A successful update refreshes
 * the current profile and reports the name through NameChangeListener. A failure shows a mapped
 * reminder, asks the listener to dismiss and logs the error message. ButterKnife fills the view
 * fields in onCreateView and clears them in onDestroyView.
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
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.stats.AppEventLogger;
import cool.monkey.android.helper.CurrentUserManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

import analytics.AnalyticsTracker;

public class EditUserNameDialog extends BaseFragmentDialog {

    @BindView(2131364259)
    TextView mSave;
    @BindView(2131364230)
    TextView mNameRemind;
    @BindView(2131363534)
    RelativeLayout mDialog;
    @BindView(2131362227)
    EditText mEditUserName;

    /**
     * Receives the dismiss and saved-name callbacks; it may stay null, and both notify methods
     * then do nothing.
     */
    private NameChangeListener listener;

    /**
     * Read back by isDismissible; false until setDismissible is called.
     */
    private boolean dismissible;

    /**
     * Set in onCreateView and released in onDestroyView; a second unbind throws, so each bind must
     * be paired with exactly one unbind.
     */
    Unbinder unbinder;

    /**
     * Requires the whole string to be one or more characters, each an ASCII letter, digit,
     * underscore or dot: "john.doe_1" matches, while "john doe" and "josé" do not. The caller
     * checks the minimum length, and the pattern is compiled again on every call.
     */
    private boolean isValidUserName(String editText) {
        Pattern pattern;
        Matcher matcher;
        String USERNAME_PATTERN = "^[A-Za-z0-9_.]+$";

        pattern = Pattern.compile(USERNAME_PATTERN);
        matcher = pattern.matcher(editText);
        return matcher.matches();
    }

    public void setListener(NameChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the name as not savable: deselects and recolors the save view, then shows the given
     * message in the reminder view. The null check covers calls from a network callback that
     * arrive after the views were unbound.
     */
    public void showNameRemind(String remindMsg) {
        if (mSave == null) {
            return;
        }
        mSave.setSelected(false);
        mSave.setTextColor(ResourceUtils.getColorById(2131099729));
        mNameRemind.setVisibility(View.VISIBLE);
        mNameRemind.setText(remindMsg);
        mNameRemind.setTextColor(ResourceUtils.getColorById(2131100095));
    }

    @Override
    protected int getLayoutId() {
        return 2131558578;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }
    protected boolean isDismissible() {
        return dismissible;
    }

    /**
     * Forwards to the listener's onDismiss; the failure path of a save calls it.
     */
    public void onDismissRequested() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    /**
     * Reports the saved name to the listener; this is the trimmed text that was sent.
     */
    public void notifyNameSaved(String name) {
        if (this.listener != null) {
            this.listener.onNameSaved(name);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base inflation, because it looks up views inside the returned
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners, so later callbacks see null views and return
        // early.
        unbinder.unbind();
    }

    @OnClick({2131363534})
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({2131364259})
    public void onSaveClicked(View view) {
        if (mEditUserName == null) {
            return;
        }
        // Sends only while the reminder is hidden, and onTextChageed hides it only for a focused,
        // trimmed name of at least three valid characters; while any reminder is showing, a tap
        // does nothing.
        if (mNameRemind.getVisibility() == View.INVISIBLE) {
            // Trimmed the same way as in onTextChageed, so the checked text and the sent text
            // match.
            String name = mEditUserName.getText().toString().trim();
            UpdateProfileRequest profileUpdateRequest = new UpdateProfileRequest();
            profileUpdateRequest.setUniqueName(name);

            ApiEndpointClient.getApiService().updateProfile(profileUpdateRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User response) {
                    // Stores the server's user before notifying, so the listener reads the updated
                    // profile.
                    CurrentUserManager.getInstance().updateCurrentProfile(response);
                    EditUserNameDialog.this.notifyNameSaved(name);
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable e) {
                    // Map the server's error codes to the matching reminder text
                    if (e instanceof ResponseException) {
                        ResponseException exception = (ResponseException) e;
                        if (exception != null) {
                            // Codes not listed here show no reminder, but the dismiss and logging
                            // below still run. Code 105107 reuses the same empty-name text as the
                            // local check.
                            switch (exception.getErrorCode()) {
                                case 105108:
                                    showNameRemind(ResourceUtils.getStringById(R.string.user_name_error_105108));
                                    break;
                                case 105107:
                                    showNameRemind(ResourceUtils.getStringById(R.string.user_name_empty));
                                    break;
                                case 105109:
                                    showNameRemind(ResourceUtils.getStringById(R.string.user_name_error_105109));
                                    break;
                                case 105110:
                                    showNameRemind(ResourceUtils.getStringById(R.string.user_name_error_105110));
                                    break;
                            }
                        }
                    }
                    // Runs for every failure, including those that just showed a reminder above.
                    onDismissRequested();

                    // The message is logged under the same event name and key to both trackers; a
                    // null throwable skips the logging.
                    if (e == null) return;
                    AnalyticsTracker.getInstance().trackEvent("ERROR_POPUP_SHOW", "username_reason", e.getMessage());
                    AppEventLogger.logEventParam("ERROR_POPUP_SHOW", "username_reason", e.getMessage());
                }
            });
        }

    }

    @OnTextChanged(value = {2131362227}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChageed() {
        if (mEditUserName == null) {
            return;
        }

        // Example: "  ab " trims to "ab", length 2, and gets the too-short reminder, while "ab.c"
        // passes both checks and hides the reminder.
        String name = mEditUserName.getText().toString().trim();

        // Without focus no branch runs, so changes made to an unfocused field leave the reminder
        // and the save state as they were.
        if (TextUtils.isEmpty(name) && mEditUserName.hasFocus()) {
            showNameRemind(ResourceUtils.getStringById(R.string.user_name_empty));
        } else if (mEditUserName.hasFocus()) {
            if (name.length() < 3) {
                showNameRemind(ResourceUtils.getStringById(R.string.user_name_too_short));
            } else if (isValidUserName(name)) {
                mSave.setSelected(true);
                mSave.setTextColor(ResourceUtils.getColorById(R.color.black));
                // INVISIBLE, not GONE, is the exact value onSaveClicked checks before sending.
                mNameRemind.setVisibility(View.INVISIBLE);
            } else {
                showNameRemind(ResourceUtils.getStringById(R.string.user_name_invalid));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (mEditUserName != null) {
            // Empties the field before the base call restores saved state. The change also reaches
            // the text watcher, which shows the empty-name reminder only if the field has focus.
            mEditUserName.setText("");
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Implemented by the dialog's host: onDismiss is called after a failed save, and onNameSaved
     * with the sent name after a successful one.
     */
    public interface NameChangeListener {

        public void onDismiss();

        public void onNameSaved(String name);
    }
}
