/*
 * Attaches debounced click listeners to BananaMerchTipsDialog's two views, both routed to
 * onViewClicked, and keeps the views so unbind can detach them. The dialog has no bound fields, so
 * unbind only clears the target and the listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class BananaMerchTipsDialog_ViewBinding implements Unbinder {
    private BananaMerchTipsDialog target;

    private View faqView;

    private View actionView;

    @UiThread
    public BananaMerchTipsDialog_ViewBinding(final BananaMerchTipsDialog target, View source) {
        this.target = target;

        View view;
        // Only a method is bound to this id, so the view is found but never cast or stored on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClicked'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_action, "method 'onViewClicked'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second call throw; no local copy is needed because no
        // dialog fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        faqView.setOnClickListener(null);
        faqView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
