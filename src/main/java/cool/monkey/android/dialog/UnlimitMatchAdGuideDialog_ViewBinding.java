/*
 * Binds an UnlimitMatchAdGuideDialog to its inflated view. It fills the dialog's tvUnlimitMatchAd
 * field and routes the cancel and join buttons to onCancelClick and onJoinClick through debounced
 * listeners. unbind reverses this once, clearing the field, the listeners and its own references;
 * a second call throws.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class UnlimitMatchAdGuideDialog_ViewBinding implements Unbinder {
    private UnlimitMatchAdGuideDialog target;
    private View cancelButton;
    private View joinButton;

    @UiThread
    public UnlimitMatchAdGuideDialog_ViewBinding(final UnlimitMatchAdGuideDialog unlimitMatchAdGuideDialog, View view) {
        this.target = unlimitMatchAdGuideDialog;
        // Throws when the id is missing or the view is not a TextView, so the field is never left
        // unset after construction.
        unlimitMatchAdGuideDialog.tvUnlimitMatchAd = Utils.findRequiredViewAsType(view, R.id.tv_unlimit_match_ad, "field 'tvUnlimitMatchAd'", TextView.class);
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.cancelButton = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unlimitMatchAdGuideDialog.onCancelClick(v);
            }
        });
        View joinView = Utils.findRequiredView(view, R.id.btn_join, "method 'onJoinClick'");
        this.joinButton = joinView;
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unlimitMatchAdGuideDialog.onJoinClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the field can still be cleared on the dialog after target is nulled.
        UnlimitMatchAdGuideDialog unlimitMatchAdGuideDialog = this.target;
        if (unlimitMatchAdGuideDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the field stops the dialog from holding the text view after its view is gone.
        unlimitMatchAdGuideDialog.tvUnlimitMatchAd = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.joinButton.setOnClickListener(null);
        this.joinButton = null;
    }
}
