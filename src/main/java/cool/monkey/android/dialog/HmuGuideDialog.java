package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.util.StringUtil;

/**
 * A CommitDialog with fixed title, content and button texts. Confirm calls the guide callback.
 */
public class HmuGuideDialog extends CommitDialog {

    public interface GuideCallback {
        void onConfirm();
    }

    private HmuGuideDialog.GuideCallback guideCallback;

    public void setGuideCallback(HmuGuideDialog.GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    protected void onCommit(View view) {
        // The base commit handling runs before the callback; a missing callback is skipped.
        super.onCommit(view);
        if (this.guideCallback != null) {
            this.guideCallback.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All texts and auto-dismiss are set before super.onViewCreated; keep this order.
        setTitleText(getString(2131755493));

        setContentText(StringUtil.getString(2131755492));

        setCancelText(2131755161);

        setCommitText(2131755219);

        setAutoDismiss(true);

        super.onViewCreated(view, savedInstanceState);

    }

}
