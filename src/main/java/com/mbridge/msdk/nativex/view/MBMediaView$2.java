/*
 * Click listener that logs each click with Tracker, then passes it to MBMediaView through
 * access$35100.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

final class MBMediaView$2 implements View.OnClickListener {
    final MBMediaView val$a;

    MBMediaView$2(MBMediaView mBMediaView) {
        this.val$a = mBMediaView;
    }

    @Override
    public final void onClick(View view) {
        // Logging runs before the media view's own handling.
        Tracker.onClick(view);
        MBMediaView.access$35100(this.val$a);
    }
}
