/*
 * Reuses the NewCommitDialog layout and only replaces its icon with the busy drawable, set after
 * super.onViewCreated so the base view already exists.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class TwoPInviteBusyDialog extends NewCommitDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIcon(R.drawable.ic_two_p_busy);
    }
}
