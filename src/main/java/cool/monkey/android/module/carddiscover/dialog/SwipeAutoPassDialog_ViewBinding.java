/*
 * ButterKnife binding that routes taps on the commit view to onCommitClick, and removes that click
 * handler on unbind.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwipeAutoPassDialog_ViewBinding implements Unbinder {
    private SwipeAutoPassDialog target;

    private View commitView;

    @UiThread
    public SwipeAutoPassDialog_ViewBinding(final SwipeAutoPassDialog target, View source) {
        this.target = target;

        View view;
        // Fails when the commit view is absent, and the message names the handler method.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onCommitClick'");
        commitView = view;
        // The debouncing listener collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The click listener captured the constructor parameter, not this field, so nulling the
        // field alone would not stop clicks; the listener is removed next.
        target = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
