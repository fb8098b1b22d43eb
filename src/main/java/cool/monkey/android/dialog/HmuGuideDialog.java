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
        setTitleText(getString(cool.monkey.android.R.string.hmu_guide_title));

        setContentText(StringUtil.getString(cool.monkey.android.R.string.hmu_guide_content));

        setCancelText(cool.monkey.android.R.string.cancel);

        setCommitText(cool.monkey.android.R.string.hmu_guide_confirm);

        setAutoDismiss(true);

        super.onViewCreated(view, savedInstanceState);

    }

}
