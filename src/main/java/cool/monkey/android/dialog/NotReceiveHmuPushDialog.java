/*
 * A CommitDialog that tells the user HMU pushes were not received. The right button runs the base
 * click handling and then asks an optional callback to open the push settings.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class NotReceiveHmuPushDialog extends CommitDialog {

    public interface PushSettingsCallback {
        void onOpenSettings();
    }

    private PushSettingsCallback pushSettingsCallback;


    public void setPushSettingsCallback(PushSettingsCallback pushSettingsCallback) {
        this.pushSettingsCallback = pushSettingsCallback;
    }

    @Override
    protected void onRightClick(View view) {
        // Base handling comes first. Opening the settings screen is left to the caller through the
        // callback, and a null callback skips it.
        super.onRightClick(view);
        if (pushSettingsCallback != null) {
            pushSettingsCallback.onOpenSettings();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the title and the right "got it" label are set; the left button's text is left as
        // the base class provides it.
        setTitle(getString(cool.monkey.android.R.string.hmu_push_not_received_title));

        setRightButtonTextRes(cool.monkey.android.R.string.got_it);


        super.onViewCreated(view, savedInstanceState);

    }
}
