/*
 * ButterKnife binding for the filter dialog. It fills the recycler view and the filter-all text
 * view, and routes the filter-all click to onFilterAllClick. Two overlay views both route to
 * onRootClick. unbind clears the dialog fields, removes every click listener and drops the held
 * views, and a second call throws.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwipeFilterDialog_ViewBinding implements Unbinder {
    private SwipeFilterDialog target;

    private View filterAllView;

    private View rootOverlay;

    private View rootOverlayAlt;

    @UiThread
    public SwipeFilterDialog_ViewBinding(final SwipeFilterDialog target, View source) {
        this.target = target;

        // Each required lookup fails with a message naming the field or method when its id is
        // absent.
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the mFilterAll field and its click handler; the view is then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.filter_all, "field 'mFilterAll' and method 'onFilterAllClick'");
        target.mFilterAll = Utils.castView(view, R.id.filter_all, "field 'mFilterAll'", TextView.class);
        filterAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterAllClick();
            }
        });
        // The two overlays share the onRootClick handler, so a tap on either one reaches the same
        // method.
        view = Utils.findRequiredView(source, R.id.root_overlay, "method 'onRootClick'");
        rootOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.root_overlay_alt, "method 'onRootClick'");
        rootOverlayAlt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwipeFilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the work, so a repeated unbind throws rather than touching
        // nulled views.
        this.target = null;

        target.mRecyclerView = null;
        target.mFilterAll = null;

        // Listeners are removed because they hold the dialog captured at bind time.
        filterAllView.setOnClickListener(null);
        filterAllView = null;
        rootOverlay.setOnClickListener(null);
        rootOverlay = null;
        rootOverlayAlt.setOnClickListener(null);
        rootOverlayAlt = null;
    }
}
