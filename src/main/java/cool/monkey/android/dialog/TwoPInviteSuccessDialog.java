/*
 * Coin-icon success notice whose title and subtitle depend on the invite type passed to the
 * constructor. Type 1 selects the "add" strings, and any other value selects the plain ones. Both
 * variants use OK as the secondary label.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class TwoPInviteSuccessDialog extends NewCommitDialog {
    /**
     * Stored only in a field, not in the fragment arguments; 0 unless the int constructor was
     * used.
     */
    private int inviteType;

    public TwoPInviteSuccessDialog() {
    }

    /**
     * Fragments recreated by the framework use the no-argument constructor, so after re-creation
     * the type is 0 and the plain strings show.
     */
    public TwoPInviteSuccessDialog(int type) {
        this.inviteType = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setIcon(R.drawable.icon_coin);
        // Example: new TwoPInviteSuccessDialog(1) shows the "add" texts, while new
        // TwoPInviteSuccessDialog(2) or the default constructor shows the plain texts.
        if (1 == inviteType) {
            setTitle(getString(R.string.two_p_invite_success_title_add));
            setSubtitle(getString(R.string.two_p_invite_success_subtitle_add));
            setSecondaryText(getString(R.string.dialog_ok_button));
        } else {
            setTitle(getString(R.string.two_p_invite_success_title));
            setSubtitle(getString(R.string.two_p_invite_success_subtitle));
            setSecondaryText(getString(R.string.dialog_ok_button));
        }
    }
}
