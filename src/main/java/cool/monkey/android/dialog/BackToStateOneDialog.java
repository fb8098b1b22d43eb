/*
 * Builds on CommitDialog to ask whether to go back to state one, and notifies a BackListener when
 * the left button is pressed.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class BackToStateOneDialog extends CommitDialog {

    private BackListener listener;


    @Override
    protected void onLeftClick(View v) {
        // The base handling runs first, and the listener is called only if one was set.
        super.onLeftClick(v);
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.back_to_state_1_tip));
        // The left button carries the confirm text and triggers onBack, while the middle button
        // carries the cancel text.
        setMiddleButtonTextRes(R.string.common_cancel);
        setLeftButtonTextRes(R.string.social_accept_profile_upload_success_dialog_confirm_text);
        setDismissOnTouch(false);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    public interface BackListener {
        void onBack();
    }

}
