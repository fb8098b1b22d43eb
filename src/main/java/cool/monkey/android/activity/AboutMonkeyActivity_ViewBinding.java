/*
 * Wires an AboutMonkeyActivity to its layout. The constructor looks up one text field and six
 * clickable views inside the given root view, and sends every one of those clicks to the single
 * onViewClicked(View) handler, which gets the clicked view so it can tell them apart. unbind
 * reverses the wiring and may run only once per binding; a second call throws. The six view fields
 * keep the clickable views so their listeners can still be detached after the activity's own
 * references are cleared.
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

/**
 * Construct this on the UI thread after the activity's content view exists. Every lookup is
 * required and throws IllegalStateException naming the field or method if the view is missing or
 * has the wrong type.
 */
public class AboutMonkeyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private AboutMonkeyActivity target;

    private View view2131362526;

    private View view2131362981;

    private View view2131362962;

    private View view2131362918;

    private View view2131362837;

    private View view2131362848;

    @UiThread
    public AboutMonkeyActivity_ViewBinding(final AboutMonkeyActivity target, View source) {
        this.target = target;

        View view;
        // monkeyVersions is the only view stored on the activity here; the six clickable views are
        // held only by this class.
        target.monkeyVersions = Utils.findRequiredViewAsType(source, R.id.monkey_versions, "field 'monkeyVersions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362526 = view;
        // Debouncing listener: once a click from any such listener is handled, further clicks are
        // ignored until the main thread re-enables them, so a quick double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_logs, "method 'onViewClicked'");
        view2131362981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_about, "method 'onViewClicked'");
        view2131362962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_get_blocked, "method 'onViewClicked'");
        view2131362918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.how_to_user_coin, "method 'onViewClicked'");
        view2131362837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.how_to_get_coin, "method 'onViewClicked'");
        view2131362848 = view;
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
        AboutMonkeyActivity target = this.target;
        // Reading target and then nulling it makes a repeated call fail here instead of clearing
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monkeyVersions = null;

        // Removing each listener drops the anonymous class that captures target, so the views no
        // longer keep the activity reachable.
        view2131362526.setOnClickListener(null);
        view2131362526 = null;
        view2131362981.setOnClickListener(null);
        view2131362981 = null;
        view2131362962.setOnClickListener(null);
        view2131362962 = null;
        view2131362918.setOnClickListener(null);
        view2131362918 = null;
        view2131362837.setOnClickListener(null);
        view2131362837 = null;
        view2131362848.setOnClickListener(null);
        view2131362848 = null;
    }
}
