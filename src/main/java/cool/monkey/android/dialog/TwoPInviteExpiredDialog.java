/*
 * Configures NewCommitDialog as an invite-expired notice with its own icon, end title, subtitle
 * and an OK label on the secondary button. Each setter runs after super.onViewCreated, when the
 * base view exists.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class TwoPInviteExpiredDialog extends NewCommitDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIcon(R.drawable.ic_two_p_video_forbidden);
        setTitle(getString(R.string.end));
        setSubtitle(getString(R.string.two_p_invite_expired_dialog_title));
        setSecondaryText(getString(R.string.dialog_ok_button));
    }
}
