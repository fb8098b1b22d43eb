/*
 * Preconfigures the inherited commit dialog with a title saying photos stay set after a gender
 * change, a cancel label on the left button and dismissal on touch, all applied before the base
 * onViewCreated runs.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class ProfileNextDialog extends CommitDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.your_photos_will_remain_set_after_you_change_your_gender));
        setLeftButtonTextRes(R.string.cancel_v2);
        setDismissOnTouch(true);
        super.onViewCreated(view, savedInstanceState);
    }
}
