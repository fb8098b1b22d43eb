/*
 * Connects the about dialog's layout to AboutUsDialog. The constructor looks up six required views
 * under source, stores each in a dialog field, keeps its own reference to it and attaches a
 * debounced click listener that calls the matching dialog method with the clicked view. unbind
 * reverses all of this exactly once: it nulls the dialog's fields and detaches every listener, and
 * a second call throws.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

/**
 * 关于我们 dialog
 */
public class AboutUsDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private AboutUsDialog target;

    /**
     * These private view references exist so unbind can still reach each view to detach its
     * listener after the dialog's own field has been nulled.
     */
    private View rateUsView;

    private View supportView;

    private View snapchatView;

    private View instagramView;

    private View safetyView;

    private View aboutUsView;

    @UiThread
    public AboutUsDialog_ViewBinding(final AboutUsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent under source. castView throws the same way when the view is not a
        // LinearLayout, so a layout mismatch fails here at bind time rather than at the first
        // click.
        view = Utils.findRequiredView(source, R.id.about_dialog_rate_us, "field 'mRataUs' and method 'onRataUsClicked'");
        target.mRataUs = Utils.castView(view, R.id.about_dialog_rate_us, "field 'mRataUs'", LinearLayout.class);
        rateUsView = view;
        // DebouncingOnClickListener drops further debounced taps until a posted runnable
        // re-enables clicks, so a fast double tap calls onRataUsClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRataUsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_dialog_support, "field 'mSupport' and method 'onSupportClicked'");
        target.mSupport = Utils.castView(view, R.id.about_dialog_support, "field 'mSupport'", LinearLayout.class);
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_dialog_snapchat, "field 'mSnapchat' and method 'onSnapchatClicked'");
        target.mSnapchat = Utils.castView(view, R.id.about_dialog_snapchat, "field 'mSnapchat'", LinearLayout.class);
        snapchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSnapchatClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_dialog_instagram, "field 'mInstgram' and method 'onInstgramClicked'");
        target.mInstgram = Utils.castView(view, R.id.about_dialog_instagram, "field 'mInstgram'", LinearLayout.class);
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInstgramClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_dialog_safety, "field 'mSafety' and method 'onSafetyClicked'");
        target.mSafety = Utils.castView(view, R.id.about_dialog_safety, "field 'mSafety'", LinearLayout.class);
        safetyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSafetyClicked(v);
            }
        });
        // The same fail-fast lookup is used here, but this view is checked as a RelativeLayout
        // rather than a LinearLayout.
        view = Utils.findRequiredView(source, R.id.about_dialog, "field 'mAboutUs' and method 'onHideAboutUsDialogClicked'");
        target.mAboutUs = Utils.castView(view, R.id.about_dialog, "field 'mAboutUs'", RelativeLayout.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideAboutUsDialogClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsDialog target = this.target;
        // Copying target to a local and nulling the field before anything else makes a second call
        // throw instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRataUs = null;
        target.mSupport = null;
        target.mSnapchat = null;
        target.mInstgram = null;
        target.mSafety = null;
        target.mAboutUs = null;

        // Each anonymous listener captures target, so a listener left attached would keep the
        // dialog reachable through its view after unbind.
        rateUsView.setOnClickListener(null);
        rateUsView = null;
        supportView.setOnClickListener(null);
        supportView = null;
        snapchatView.setOnClickListener(null);
        snapchatView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        safetyView.setOnClickListener(null);
        safetyView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
    }
}
