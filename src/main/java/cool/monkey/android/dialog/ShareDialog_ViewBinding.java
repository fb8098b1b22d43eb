/*
 * Binds a ShareDialog's two views by id, routing mStartShare to onShareClicked and mShareDialog to
 * onHideDialogClicked, each through a debouncing click listener. It keeps both views so unbind can
 * clear the fields and detach the listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;
    private View shareView;
    private View shareDialogView;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the view is missing, and castView throws if it is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, 2131363007, "field 'mStartShare' and method 'onShareClicked'");
        target.mStartShare = Utils.castView(view, 2131363007, "field 'mStartShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363593, "field 'mShareDialog' and method 'onHideDialogClicked'");
        target.mShareDialog = Utils.castView(view, 2131363593, "field 'mShareDialog'", RelativeLayout.class);
        shareDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideDialogClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of reaching the released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartShare = null;
        target.mShareDialog = null;

        // Detaching the listeners drops the views' references to the dialog.
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.shareDialogView.setOnClickListener(null);
        this.shareDialogView = null;
    }
}
