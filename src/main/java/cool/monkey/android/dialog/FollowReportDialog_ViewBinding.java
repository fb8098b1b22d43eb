/*
 * Connects a FollowReportDialog to its views. Each of three required views is cast into the
 * matching field and given a debouncing click listener that forwards to the dialog. The report
 * view calls onReportClicked, the cancel view calls onHideDialogClicked and the dialog container
 * calls onHideReportDialogClicked. unbind may run once: it nulls target first, then the fields,
 * then detaches each listener, and it throws on a repeated call.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowReportDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FollowReportDialog target;

    /**
     * These view references are kept only so unbind can remove the listeners it set.
     */
    private View reportView;
    private View cancelView;
    private View followDialogView;

    @UiThread
    public FollowReportDialog_ViewBinding(FollowReportDialog target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup throw, with the field and method named in the message.
        view = Utils.findRequiredView(source, 2131364235, "field 'mReport' and method 'onReportClicked'");
        target.mReport = Utils.castView(view, 2131364235, "field 'mReport'", TextView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363946, "field 'mCancel' and method 'onHideDialogClicked'");
        target.mCancel = Utils.castView(view, 2131363946, "field 'mCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideDialogClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363538, "field 'mFollowDialog' and method 'onHideReportDialogClicked'");
        target.mFollowDialog = Utils.castView(view, 2131363538, "field 'mFollowDialog'", RelativeLayout.class);
        followDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideReportDialogClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mReport = null;
        target.mCancel = null;
        target.mFollowDialog = null;

        // Removing the listeners stops clicks from reaching a dialog whose fields are now null.
        reportView.setOnClickListener(null);
        reportView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        followDialogView.setOnClickListener(null);
        followDialogView = null;
    }
}
