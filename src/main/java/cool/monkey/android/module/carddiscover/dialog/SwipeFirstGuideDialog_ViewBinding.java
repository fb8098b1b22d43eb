/*
 * ButterKnife binding for the first-guide dialog. It stores the first and last views on the dialog
 * and routes taps on two buttons to onFirstClick and onLastClick. unbind nulls those fields,
 * removes both listeners and throws if called twice.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwipeFirstGuideDialog_ViewBinding implements Unbinder {
    private SwipeFirstGuideDialog target;

    private View firstButton;

    private View lastButton;

    @UiThread
    public SwipeFirstGuideDialog_ViewBinding(final SwipeFirstGuideDialog target, View source) {
        this.target = target;

        // Stored as plain View with no cast; the lookup fails with the field name if the id is
        // absent.
        target.mFirstView = Utils.findRequiredView(source, R.id.first_view, "field 'mFirstView'");
        target.mLastView = Utils.findRequiredView(source, R.id.last_view, "field 'mLastView'");
        View view;
        // The buttons are kept only in this binding so their listeners can be removed; the dialog
        // never receives them.
        view = Utils.findRequiredView(source, R.id.first_button, "method 'onFirstClick'");
        firstButton = view;
        // Debounced, so a burst of taps triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.last_button, "method 'onLastClick'");
        lastButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLastClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwipeFirstGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, and later calls hit the check above and throw.
        this.target = null;

        target.mFirstView = null;
        target.mLastView = null;

        // Removing the listeners releases the dialog that the click handlers captured at bind
        // time.
        firstButton.setOnClickListener(null);
        firstButton = null;
        lastButton.setOnClickListener(null);
        lastButton = null;
    }
}
