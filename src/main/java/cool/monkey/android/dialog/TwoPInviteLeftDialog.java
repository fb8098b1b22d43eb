/*
 * Both overrides only call super, so this dialog behaves exactly like NewCommitDialog with
 * whatever content the base class or caller supplies.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class TwoPInviteLeftDialog extends NewCommitDialog {
    @Override
    protected void onPrimaryClick(View view) {
        super.onPrimaryClick(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
