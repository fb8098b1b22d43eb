/*
 * Shows a dialog for editing the user's Snapchat name. Each text change re-checks the entry and
 * selects the save button only for an acceptable new name. A save click sends the trimmed name to
 * the profile API. ButterKnife binding in onCreateView fills the view fields and wires the
 * handlers, and onDestroyView releases them. Outcomes go to the optional SaveListener, and a
 * success first updates the shared current profile.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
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
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.stats.AppEventLogger;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.helper.CurrentUserManager;

import analytics.AnalyticsTracker;

import retrofit2.Call;

public class EditSnapchatDialog extends BaseFragmentDialog {

    /**
     * Needed for validation: onTextChageed returns early while it is null, so the save button is
     * never selected without a user.
     */
    private CurrentUser user;

    @BindView(2131362226)
    EditText mSnapchatEditText;

    @BindView(2131364258)
    TextView mSave;

    @BindView(2131363533)
    RelativeLayout mSnapchatDialog;

    private boolean touchOutsideDismissible;

    @BindView(2131364229)
    TextView tvRemind;

    /**
     * Set in onCreateView and used by onDestroyView to clear the bound fields and listeners.
     */
    Unbinder unbinder;

    public void setUser(CurrentUser user) {
        this.user = user;
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    private SaveListener listener;

    /**
     * Returns early once the views are unbound; otherwise it deselects save and shows the message
     * in the error colour.
     */
    public void showErrorRemind(String text) {
        if (mSave == null) {
            return;
        }
        mSave.setSelected(false);
        mSave.setTextColor(ResourceUtils.getColorById(2131099729));
        tvRemind.setVisibility(View.VISIBLE);
        tvRemind.setText(text);
        tvRemind.setTextColor(ResourceUtils.getColorById(2131100095));
    }

    public void setTouchOutsideDismissible(boolean touchOutsideDismissible) {
        this.touchOutsideDismissible = touchOutsideDismissible;
    }

    @Override
    protected int getLayoutId() {
        return 2131558577;
    }

    @Override
    protected boolean isHostStateSaved() {
        // Hands the base dialog the flag from setTouchOutsideDismissible, which stays false unless
        // that setter is called.
        return touchOutsideDismissible;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSnapchatEditText != null && user != null) {
            // setText fires the text watcher, so the stored name is validated at once. Because it
            // equals the user's name, save stays deselected, and a stored name under 3 characters
            // also shows the invalid message.
            mSnapchatEditText.setText(user.getSnapchatUserName());
        }
    }

    @OnClick
    public void onSaveClicked(View view) {
        // The save button is selected only when the entered name passed validation
        if (mSave.isSelected()) {
            if (mSnapchatEditText == null) {
                return;
            }
            // Trimmed here, although onTextChageed checked the untrimmed text, so " abc" passes as
            // 4 characters and is sent as "abc".
            String snapchatName = mSnapchatEditText.getText().toString().trim();

            UpdateProfileRequest profileUpdateRequest = new UpdateProfileRequest();
            profileUpdateRequest.setSnapChatName(snapchatName);

            ApiEndpointClient.getApiService().updateProfile(profileUpdateRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User response) {
                    // The shared profile is refreshed from the server's returned user before the
                    // listener is told.
                    CurrentUserManager.getInstance().updateCurrentProfile(response);
                    // The mSnapchatEditText check skips the listener when the reply arrives after
                    // the views were unbound.
                    if (listener != null && mSnapchatEditText != null) {
                        listener.onSnapchatNameSaved(snapchatName);
                    }
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable t) {
                    // A failure shows no message in the dialog; only the listener and both
                    // trackers hear of it.
                    if (listener != null) {
                        listener.onSaveFailed();
                    }
                    AnalyticsTracker.getInstance().trackEvent("ERROR_POPUP_SHOW", "snapchat_reason", t.getMessage());
                    AppEventLogger.logEventParam("ERROR_POPUP_SHOW", "snapchat_reason", t.getMessage());
                }
            });
        }
    }

    @OnTextChanged
    public void onTextChageed() {
        if (user == null || mSnapchatEditText == null) {
            return;
        }

        String userName = user.getSnapchatUserName();
        // Not trimmed, unlike the value that onSaveClicked sends.
        String snapchatName = mSnapchatEditText.getText().toString();

        // Anything under 3 characters, such as "ab", is rejected before the other checks run.
        if (snapchatName.length() < 3) {
            mSave.setSelected(false);
            mSave.setTextColor(ResourceUtils.getColorById(2131099729));
            showErrorRemind(ResourceUtils.getStringById(R.string.snapchat_name_invalid));
        } else {

            // An unchanged name disables save without touching the remind text, so any earlier
            // message stays visible.
            if (snapchatName.equals(userName)) {
                mSave.setSelected(false);
                mSave.setTextColor(ResourceUtils.getColorById(2131099729));
            } else if (!StringUtils.isValidUsername(snapchatName)) {
                mSave.setSelected(false);
                mSave.setTextColor(ResourceUtils.getColorById(2131099729));
                showErrorRemind(ResourceUtils.getStringById(R.string.snapchat_name_too_long));
            } else {
                // Only this branch selects save and hides the remind text, and onSaveClicked sends
                // only while save is selected.
                mSave.setSelected(true);
                mSave.setTextColor(ResourceUtils.getColorById(R.color.black));
                tvRemind.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * onSnapchatNameSaved receives the trimmed name that was sent.
     */
    public interface SaveListener {

        void onSaveFailed();

        void onSnapchatNameSaved(String name);
    }

}
