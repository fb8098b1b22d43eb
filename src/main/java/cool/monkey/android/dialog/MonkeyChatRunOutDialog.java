/*
 * Shows the "run out of chances" dialog with the free-chat count from the current user's general
 * configs, and closes itself once the right button is tapped.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.helper.CurrentUserManager;

public class MonkeyChatRunOutDialog extends CommitDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        GeneralConfigs config = CurrentUserManager.getInstance().getGeneralConfigs();
        // Falls back to 5 when the configs are missing. The next line does the same for a zero or
        // negative count, so a config count of 0 still shows 5.
        int freeCount = (null != config) ? config.getMCFreeCount() : 5;
        freeCount = (freeCount > 0) ? freeCount : 5;
        setMessage(getString(R.string.dialog_run_out_of_chance, String.valueOf(freeCount)));
        setRightButtonTextRes(R.string.dialog_run_out_of_chance_positive);
        setDismissOnTouch(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Dismisses only after the base right-click handling has run.
        dismissInternal();
    }
}
