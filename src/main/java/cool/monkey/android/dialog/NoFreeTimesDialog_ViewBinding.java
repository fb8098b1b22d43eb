/*
 * Connects the two buttons of a NoFreeTimesDialog layout to the dialog's onCancelClick and
 * onJoinClick handlers through debounced click listeners. It keeps the button references so unbind
 * can detach those listeners later. Build one binder per inflated view, and call unbind on it only
 * once.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class NoFreeTimesDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats a null here as the sign of an earlier call and throws.
     */
    private NoFreeTimesDialog target;
    private View cancelButton;
    private View joinButton;

    @UiThread
    public NoFreeTimesDialog_ViewBinding(final NoFreeTimesDialog noFreeTimesDialog, View view) {
        this.target = noFreeTimesDialog;
        // Throws if the layout lacks this id; the quoted text names the handler in that error.
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.cancelButton = cancelView;
        // Debouncing drops further clicks until the main thread runs the posted reset, so one tap
        // cannot fire the handler twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                noFreeTimesDialog.onCancelClick(v);
            }
        });
        View joinView = Utils.findRequiredView(view, R.id.btn_join, "method 'onJoinClick'");
        this.joinButton = joinView;
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                noFreeTimesDialog.onJoinClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.joinButton.setOnClickListener(null);
        this.joinButton = null;
    }
}
