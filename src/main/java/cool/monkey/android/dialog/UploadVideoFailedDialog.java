/*
 * Upload-failure dialog built on CommitDialog. Cancel is the middle button, and the left button
 * retries the failed story upload through StoryUploader after the base click handling.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import cool.monkey.android.manager.StoryUploader;

public class UploadVideoFailedDialog extends CommitDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The texts and touch dismissal are set before the base onViewCreated runs.
        setTitle(getString(R.string.upload_failed));
        setMessageRes(R.string.video_upload_failed_msg);
        setMiddleButtonTextRes(R.string.cancel);
        setLeftButtonTextRes(R.string.try_again);
        setDismissOnTouch(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLeftClick(View v) {
        super.onLeftClick(v);
        StoryUploader.getInstance().retryUpload();
    }
}
