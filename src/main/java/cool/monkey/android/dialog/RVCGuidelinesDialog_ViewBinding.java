package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import d.b_2;
import d.c_2;

/**
 * Binds the countdown label and the agree row, and sends row clicks to onViewClicked.
 */
public class RVCGuidelinesDialog_ViewBinding implements Unbinder {
    private RVCGuidelinesDialog target;

    private View llAgreeView;

    @UiThread
    public RVCGuidelinesDialog_ViewBinding(final RVCGuidelinesDialog target, View source) {
        this.target = target;

        target.agreeCountDown = c_2.d(source, R.id.agree_count_down, "field 'agreeCountDown'", TextView.class);
        View llAgree = c_2.c(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
        target.llAgree = c_2.b(llAgree, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
        this.llAgreeView = llAgree;
        llAgree.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call nulls target.
        RVCGuidelinesDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Once agreeCountDown is null, the next countdown tick cancels its timer.
        target.agreeCountDown = null;
        target.llAgree = null;

        // The row view is held separately so its listener can be removed after the dialog fields
        // are cleared.
        llAgreeView.setOnClickListener(null);
        llAgreeView = null;
    }
}
