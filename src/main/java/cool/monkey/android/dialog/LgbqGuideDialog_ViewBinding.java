/*
 * Connects LgbqGuideDialog's fields to the views of an inflated layout and routes that layout's
 * clicks to the dialog. The constructor looks up the title text, the commit button and a layout,
 * and stores the two clickable views. It sends button clicks to onOkClicked and layout clicks to
 * onCancelClicked, both through debouncing listeners. unbind undoes all of this once, clearing the
 * target's fields and both listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LgbqGuideDialog_ViewBinding implements Unbinder {
    private LgbqGuideDialog target;

    private View commitView;

    private View lgbqAllView;

    @UiThread
    public LgbqGuideDialog_ViewBinding(final LgbqGuideDialog target, View source) {
        this.target = target;

        target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mMessageTitle'", TextView.class);
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error message.
        View commitBit = Utils.findRequiredView(source, R.id.commit_bit, "field 'mCommitBit' and method 'onOkClicked'");
        target.mCommitBit = Utils.castView(commitBit, R.id.commit_bit, "field 'mCommitBit'", TextView.class);
        this.commitView = commitBit;
        commitBit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClicked(v);
            }
        });
        View lgbqAll = Utils.findRequiredView(source, R.id.lgbq_all, "field 'mLgbqAll' and method 'onCancelClicked'");
        target.mLgbqAll = Utils.castView(lgbqAll, R.id.lgbq_all, "field 'mLgbqAll'", RelativeLayout.class);
        this.lgbqAllView = lgbqAll;
        lgbqAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        LgbqGuideDialog target = this.target;
        // A null target means unbind has already run, so a second call throws instead of repeating
        // the work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mMessageTitle = null;
        target.mCommitBit = null;
        target.mLgbqAll = null;

        // Removing the listeners drops the anonymous listeners, which each reference the dialog.
        commitView.setOnClickListener(null);
        commitView = null;

        lgbqAllView.setOnClickListener(null);
        lgbqAllView = null;
    }
}
