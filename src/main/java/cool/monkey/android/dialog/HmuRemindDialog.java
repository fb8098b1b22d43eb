package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A CommitDialog with a fixed title and two buttons; it has no content text. Confirm calls the
 * remind callback.
 */
public class HmuRemindDialog extends CommitDialog {

    public interface RemindCallback {
        void onConfirm();
    }

    private HmuRemindDialog.RemindCallback remindCallback;

    public void setRemindCallback(HmuRemindDialog.RemindCallback remindCallback) {
        this.remindCallback = remindCallback;
    }

    @Override
    protected void onCommit(View view) {
        // Base handling comes first; the callback is optional.
        super.onCommit(view);
        if (this.remindCallback != null) {
            this.remindCallback.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated; keep this order.
        setTitleText(getString(2131755488));

        setCancelText(2131756174);

        setCommitText(2131756237);

        setAutoDismiss(true);

        super.onViewCreated(view, savedInstanceState);

    }

}
