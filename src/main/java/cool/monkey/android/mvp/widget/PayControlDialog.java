/*
 * Sets up the base confirm dialog's title, both button labels and dismiss-on-touch from string
 * resources, then lets CommitDialog's onViewCreated run with those settings in place.
 */
package cool.monkey.android.mvp.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.dialog.CommitDialog;

public class PayControlDialog extends CommitDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(2131954082));
        setRightButtonTextRes(2131952016);
        setLeftButtonTextRes(2131954073);
        setDismissOnTouch(true);

        super.onViewCreated(view, savedInstanceState);
    }
}
