/*
 * Binds RVCGuidelinesDialog's countdown text and agree row from the inflated layout and sends
 * debounced clicks on the row to onViewClicked. unbind clears both fields and the listener, and it
 * throws if called a second time.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RVCGuidelinesDialog_ViewBinding implements Unbinder {
    private RVCGuidelinesDialog target;

    private View llAgreeView;

    @UiThread
    public RVCGuidelinesDialog_ViewBinding(final RVCGuidelinesDialog target, View source) {
        this.target = target;

        target.agreeCountDown = Utils.findRequiredViewAsType(source, R.id.agree_count_down, "field 'agreeCountDown'", TextView.class);
        View llAgree = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and fails with the description if
        // it is not.
        target.llAgree = Utils.castView(llAgree, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
        this.llAgreeView = llAgree;
        llAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        RVCGuidelinesDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling agreeCountDown is what lets TickRunnable see that the view is gone and cancel
        // its timer.
        target.agreeCountDown = null;
        target.llAgree = null;

        llAgreeView.setOnClickListener(null);
        llAgreeView = null;
    }
}
