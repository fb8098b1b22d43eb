/*
 * Ban notice built on CommitDialog: it sets its title and a single got-it button before the base
 * view setup, and always closes on that button.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class DeviceBannedDialog extends CommitDialog {

    private long banExpireTime;

    @Override
    protected void onLeftClick(View view) {
        super.onLeftClick(view);
        // Closes even when a button listener returned true and kept the base from dismissing.
        dismissInternal();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A positive expiry time is formatted into the first message; zero or negative uses the
        // second one.
        if (banExpireTime > 0) {
            setTitle(getString(R.string.device_banned_tip1, banExpireTime));
        } else {
            setTitle(getString(R.string.device_banned_tip2));
        }
        setLeftButtonTextRes(R.string.got_it);
        setDismissOnTouch(true);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setBanExpireTime(long banExpireTime) {
        this.banExpireTime = banExpireTime;
    }

}
