/*
 * Inviter-offline notice built on NewCommitDialog. setTips stores the inviter's name, and
 * onViewCreated formats it into the title. The name must therefore be set before the view is
 * created. The dialog sets a cancel label on the secondary button and a free-coin label on the
 * primary one.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class TwoPInviteOfflineDialog extends NewCommitDialog {
    private String inviterName;

    public void setTips(String inviterName) {
        this.inviterName = inviterName;
    }

    @Override
    protected void onPrimaryClick(View view) {
        super.onPrimaryClick(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setIcon(R.drawable.ic_two_p_offline);
        // If setTips was never called, the null name is formatted into the title as the text
        // "null".
        setTitle(getString(R.string.two_p_inviter_offline_title, inviterName));
        setSubtitle(getString(R.string.two_p_inviter_offline_subtitle));
        setSecondaryText(getString(R.string.dialog_cancel_button));
        setPrimaryText(getString(R.string.two_p_get_free_coin));
    }
}
