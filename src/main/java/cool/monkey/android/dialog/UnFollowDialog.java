/*
 * Confirms an unfollow. setData supplies the user and tip before the dialog is shown, and
 * onViewCreated reads them to choose full-screen mode and a gender label. The extra button reports
 * confirmation to the OnUnFollowListener, and the close button dismisses. Confirming does not
 * itself dismiss the dialog.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.DialogUnFollowBinding;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class UnFollowDialog extends BaseFragmentDialog {

    private String tip;
    private boolean backCancelable = false;

    private UserProfile user;
    private DialogUnFollowBinding binding;
    private OnUnFollowListener listener;

    /**
     * Told when the user confirms the unfollow with the dialog's extra button.
     */
    public interface OnUnFollowListener {
        void onUnfollowConfirmed();
    }

    /**
     * The user to unfollow (its gender picks the label) and an optional tip; a non-empty tip
     * makes the dialog full screen.
     */
    public void setData(UserProfile user, String tip) {
        this.user = user;
        this.tip = tip;
    }

    public void setOnUnFollowListener(OnUnFollowListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isHostStateSaved() {
        return backCancelable;
    }

    public void onDismissClick(View view) {
        dismissInternal();
    }

    private void bindClickListeners() {
        binding.extraButton.setOnClickListener(this::onExtraClick);
        // the second listener replaces the first one
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.closeButton.setOnClickListener(this::onDismissClick);
    }


    public void onCloseClick(View view) {
        dismissInternal();
    }

    /**
     * With no listener set, the click has no effect.
     */
    public void onExtraClick(View view) {
        if (listener != null) {
            listener.onUnfollowConfirmed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and read later by onViewCreated and bindClickListeners, so
        // those two run only after this.
        binding = DialogUnFollowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setData must run before the view is created, since tip and user are read only here; a
        // null or empty tip keeps the default window flags.
        if (!TextUtils.isEmpty(tip)) {
            updateWindowFlags(true);
        }
        // Any user for whom isMale() is false gets the sister label; with no user, the text keeps
        // its layout value.
        if (binding.genderText != null && user != null) {
            if (user.isMale()) {
                binding.genderText.setText(ResourceUtils.getStringById(R.string.brother));
            } else {
                binding.genderText.setText(ResourceUtils.getStringById(R.string.sister));
            }
        }

        bindClickListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_un_follow;
    }
}
