/*
 * Binds FrozenDialog's description view into descView and hooks a confirm view, which has no
 * field, to onViewClicked through a debouncing listener. unbind may run once: it clears descView,
 * detaches the listener and throws if called again.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrozenDialog_ViewBinding implements Unbinder {
    private FrozenDialog target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View confirmView;

    @UiThread
    public FrozenDialog_ViewBinding(FrozenDialog target, View source) {
        this.target = target;

        View view;
        // The required lookup throws when the view is absent or is not a TextView.
        target.descView = Utils.findRequiredViewAsType(source, 2131362181, "field 'descView'", TextView.class);
        view = Utils.findRequiredView(source, 2131362111, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FrozenDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.descView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
