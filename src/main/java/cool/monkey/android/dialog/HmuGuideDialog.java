/*
 * A CommitDialog that explains HMU. It shows a title, a message, a Cancel button and a confirm
 * button. A right-button click runs the base class handling and then notifies an optional
 * GuideCallback.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.util.ResourceUtils;

public class HmuGuideDialog extends CommitDialog {

    public interface GuideCallback {
        void onConfirm();
    }

    private HmuGuideDialog.GuideCallback guideCallback;

    public void setGuideCallback(HmuGuideDialog.GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    protected void onRightClick(View view) {
        // The base handling runs first. A null callback is skipped, so the dialog still works
        // without one.
        super.onRightClick(view);
        if (this.guideCallback != null) {
            this.guideCallback.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The title is read with getString and the message with ResourceUtils.getStringById; all
        // four texts come from string resources and are set before super.onViewCreated.
        setTitle(getString(cool.monkey.android.R.string.hmu_guide_title));

        setMessage(ResourceUtils.getStringById(cool.monkey.android.R.string.hmu_guide_content));

        setLeftButtonTextRes(cool.monkey.android.R.string.cancel);

        setRightButtonTextRes(cool.monkey.android.R.string.hmu_guide_confirm);


        super.onViewCreated(view, savedInstanceState);

    }

}
