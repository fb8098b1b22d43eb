/*
 * A CommitDialog with a title and two buttons, and no message. The right button runs the base
 * class click handling and then calls an optional RemindCallback.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class HmuRemindDialog extends CommitDialog {

    public interface RemindCallback {
        void onConfirm();
    }

    private HmuRemindDialog.RemindCallback remindCallback;

    public void setRemindCallback(HmuRemindDialog.RemindCallback remindCallback) {
        this.remindCallback = remindCallback;
    }

    @Override
    protected void onRightClick(View view) {
        // The callback fires only after super has handled the click; a null callback means nothing
        // more happens.
        super.onRightClick(view);
        if (this.remindCallback != null) {
            this.remindCallback.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Unlike the guide dialog, no message is set, and both button labels are specific to this
        // reminder.
        setTitle(getString(cool.monkey.android.R.string.hmu_remind_title));

        setLeftButtonTextRes(cool.monkey.android.R.string.hmu_remind_cancel);

        setRightButtonTextRes(cool.monkey.android.R.string.hmu_remind_confirm);


        super.onViewCreated(view, savedInstanceState);

    }

}
