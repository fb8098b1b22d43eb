/*
 * Connects a FreeRVCGuideDialog to three required views and forwards their clicks through
 * debouncing listeners. The commit view fills mCommitBit and calls onOkClicked. The cancel view
 * fills mCancel and, like a third area view that has no field, calls onCancelClicked. unbind is
 * allowed once: it nulls target and both fields, then detaches all three listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeRVCGuideDialog_ViewBinding implements Unbinder {
    private FreeRVCGuideDialog target;

    private View commitView;
    private View cancelView;
    /**
     * Held only for unbind, since this view is bound to a method and not to a field.
     */
    private View cancelAreaView;

    @UiThread
    public FreeRVCGuideDialog_ViewBinding(FreeRVCGuideDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131362111, "field 'mCommitBit' and method 'onOkClicked'");
        target.mCommitBit = Utils.castView(view, 2131362111, "field 'mCommitBit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362026, "field 'mCancel' and method 'onCancelClicked'");
        target.mCancel = Utils.castView(view, 2131362026, "field 'mCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked(v);
            }
        });
        // The description names only a method, because no field receives this view.
        view = Utils.findRequiredView(source, 2131363556, "method 'onCancelClicked'");
        cancelAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeRVCGuideDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mCommitBit = null;
        target.mCancel = null;

        commitView.setOnClickListener(null);
        commitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        // Detached like the others even though no field pointed at it, so it can no longer call
        // onCancelClicked.
        cancelAreaView.setOnClickListener(null);
        cancelAreaView = null;

    }
}
