/*
 * Connects an AppearDeleteAccountActivity to a layout with a remind-time text and two clickable
 * texts. The view with id resume is stored as mDelete and calls onResumeClicked(); the cancel view
 * is stored as mCancel and calls onCancelClicked(). unbind clears the three activity fields and
 * detaches both click listeners, and calling it twice throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppearDeleteAccountActivity_ViewBinding implements Unbinder {
    private AppearDeleteAccountActivity target;

    private View view2131363992;

    private View view2131363942;

    @UiThread
    public AppearDeleteAccountActivity_ViewBinding(final AppearDeleteAccountActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.mRemindTime = Utils.findRequiredViewAsType(source, R.id.remind_time, "field 'mRemindTime'", TextView.class);
        // One lookup feeds both the mDelete field and the click handler, so both refer to the same
        // view.
        view = Utils.findRequiredView(source, R.id.resume, "field 'mDelete' and method 'onResumeClicked'");
        target.mDelete = Utils.castView(view, R.id.resume, "field 'mDelete'", TextView.class);
        view2131363992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onResumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancelClicked'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        view2131363942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppearDeleteAccountActivity target = this.target;
        // target is null only after an earlier unbind, so this guard makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRemindTime = null;
        target.mDelete = null;
        target.mCancel = null;

        // Listeners are removed through the kept views because the activity's mDelete and mCancel
        // were nulled just above.
        view2131363992.setOnClickListener(null);
        view2131363992 = null;
        view2131363942.setOnClickListener(null);
        view2131363942 = null;
    }
}
