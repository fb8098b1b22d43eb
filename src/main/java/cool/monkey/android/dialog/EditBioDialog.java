/*
 * Shows an editable profile bio in a fragment dialog. It fills the field with the stored bio once
 * per created view, tracks remaining characters as the user types, and sends the trimmed text to
 * the profile update endpoint when save is tapped. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView, which also resets the one-time fill flag. Results reach an
 * optional BioListener: onBioSaved with the sent text after the server's user replaces the current
 * profile, or onBioSaveFailed on error, which is also logged to two analytics trackers. Callers
 * set profile, listener and dismissible before showing.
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
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.stats.AppEventLogger;
import cool.monkey.android.helper.CurrentUserManager;

import retrofit2.Call;

import analytics.AnalyticsTracker;

public class EditBioDialog extends BaseFragmentDialog {

    /**
     * Save outcome callback; both notify methods check for null, so running without a listener is
     * allowed.
     */
    public interface BioListener {
        void onBioSaved(String bio);
        void onBioSaveFailed();
    }

    @BindView(R.id.edit_bio_dialog)
    RelativeLayout mBioDialog;
    @BindView(R.id.edit_bio)
    EditText mEditBio;
    @BindView(R.id.remind_bio_word)
    TextView mRemindBio;
    @BindView(R.id.save_bio)
    TextView mSave;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView; the binding throws
     * if it is unbound twice.
     */
    Unbinder unbinder;

    private UserInfo profile;
    private BioListener listener;
    private boolean dismissible;
    /**
     * True once the stored bio has been written into the field for the current view; reset in
     * onDestroyView so a recreated view is filled again.
     */
    private boolean bioShown;

    public void setProfile(UserInfo profile) {
        this.profile = profile;
    }

    public void setListener(BioListener listener) {
        this.listener = listener;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void notifyBioSaveFailed() {
        if (listener != null) {
            listener.onBioSaveFailed();
        }
    }

    public void notifyBioSaved(String word) {
        if (listener != null) {
            listener.onBioSaved(word);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558573;
    }
    /**
     * Returns the value from setDismissible, false until it is set.
     */
    protected boolean isDismissible() {
        return dismissible;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class; until this runs the bound fields are null,
        // which is why the handlers check mEditBio.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbind so the next view's first resume repeats the fill.
        bioShown = false;
        unbinder.unbind();
    }

    /**
     * A click on the root layout, edit_bio_dialog, closes the dialog through dismissInternal.
     */
    @OnClick(R.id.edit_bio_dialog)
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after the view is created the stored bio fills the field. The save
        // button is marked active even when nothing changed.
        if (profile != null && mEditBio != null && !bioShown) {
            bioShown = true;
            mEditBio.setText(profile.getBio());
            mSave.setSelected(true);
            mSave.setTextColor(ResourceUtils.getColorById((R.color.black)));
        }
    }

    /**
     * Reads and trims the text, sends it as the bio, and reports from the asynchronous callback;
     * for example, '  hi ' is both sent and reported as 'hi'.
     */
    @OnClick(R.id.save_bio)
    public void onSaveClicked(View view) {
        // Returns silently once the views are unbound, so a late click sends nothing.
        if (mEditBio == null) {
            return;
        }
        String word = mEditBio.getText().toString().trim();
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setBio(word);
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User response) {
                CurrentUserManager.getInstance().updateCurrentProfile(response);
                // The listener receives the locally trimmed text, not a bio read back from the
                // response.
                notifyBioSaved(word);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable e) {
                notifyBioSaveFailed();
                AnalyticsTracker.getInstance().trackEvent("ERROR_POPUP_SHOW", "bio_reason", e.getMessage());
                AppEventLogger.logEventParam("ERROR_POPUP_SHOW", "bio_reason", e.getMessage());
            }
        });
    }

    @OnTextChanged(R.id.edit_bio)
    public void onTextChageed() {
        if (mEditBio == null) {
            return;
        }
        // Any change, including one back to empty text, marks save as active.
        mSave.setSelected(true);
        mSave.setTextColor(ResourceUtils.getColorById((R.color.black)));
        String word = mEditBio.getText().toString().trim();
        // Remaining count is 140 minus the trimmed length; for example, 'hello ' trims to 5
        // characters and shows 135.
        mRemindBio.setText(String.valueOf(140 - word.length()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
