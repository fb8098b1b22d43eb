/*
 * Binds CardFilerDialog's done, boys, girls and both text views and its root layout. Each view is
 * stored in a dialog field and gets a debounced listener that calls a no-argument dialog method.
 * unbind nulls the five fields and detaches the five listeners once, and calling it again throws.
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

import cool.monkey.android.R;

public class CardFilerDialog_ViewBinding implements Unbinder {
    private CardFilerDialog target;

    private View doneView;

    private View boysView;

    private View girlsView;

    private View bothView;

    private View rootView;

    @UiThread
    public CardFilerDialog_ViewBinding(final CardFilerDialog target, View source) {
        this.target = target;

        View view;
        // These handlers take no arguments, so the listener discards the clicked view v.
        view = Utils.findRequiredView(source, R.id.str_down_text, "field 'mDoneView' and method 'onDownClicked'");
        target.mDoneView = Utils.castView(view, R.id.str_down_text, "field 'mDoneView'", TextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownClicked();
            }
        });
        // Each of the three choice views calls its own handler, so the dialog learns which choice
        // was tapped from the method called rather than from a view.
        view = Utils.findRequiredView(source, R.id.str_boys, "field 'mBoysView' and method 'onBoysClicked'");
        target.mBoysView = Utils.castView(view, R.id.str_boys, "field 'mBoysView'", TextView.class);
        boysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoysClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.str_girls, "field 'mGirlsView' and method 'onGirlsClicked'");
        target.mGirlsView = Utils.castView(view, R.id.str_girls, "field 'mGirlsView'", TextView.class);
        girlsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGirlsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.str_both, "field 'mBothView' and method 'onBothClicked'");
        target.mBothView = Utils.castView(view, R.id.str_both, "field 'mBothView'", TextView.class);
        bothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBothClicked();
            }
        });
        // Setting a click listener makes a view clickable and lets it consume taps on itself, so a
        // container's listener only gets taps that no clickable child inside it takes.
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRootView' and method 'onRootViewClicked'");
        target.mRootView = Utils.castView(view, R.id.rl_root, "field 'mRootView'", RelativeLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFilerDialog target = this.target;
        // A null target means unbind already ran, and throwing keeps a second call from reaching
        // views whose references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoneView = null;
        target.mBoysView = null;
        target.mGirlsView = null;
        target.mBothView = null;
        target.mRootView = null;

        // Detaching each listener releases the final target it captured, so the views no longer
        // keep the dialog alive.
        doneView.setOnClickListener(null);
        doneView = null;
        boysView.setOnClickListener(null);
        boysView = null;
        girlsView.setOnClickListener(null);
        girlsView = null;
        bothView.setOnClickListener(null);
        bothView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
