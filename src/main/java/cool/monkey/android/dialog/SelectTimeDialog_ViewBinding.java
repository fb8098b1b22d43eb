/*
 * Connects a SelectTimeDialog to its inflated views: the constructor looks up each required view
 * by id, stores it in the dialog's field after a type check, and wires mBaseALL to onCloseClicked
 * and mStartCountDown to onStartCountDownClicked. It keeps those two clickable views so unbind can
 * detach their listeners and clear every field. The dialog holds this object as its Unbinder and
 * calls unbind from onDestroyView.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTimeDialog_ViewBinding implements Unbinder {
    private SelectTimeDialog target;
    private View baseView;
    private View countDownView;

    @UiThread
    public SelectTimeDialog_ViewBinding(final SelectTimeDialog target, View source) {
        this.target = target;

        // The lookup throws, quoting the field description, if the view is missing or has another
        // type, so a layout mismatch shows up at bind time.
        target.mSelectTimeALL = Utils.findRequiredViewAsType(source, 2131362989, "field 'mSelectTimeALL'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, 2131363514, "field 'mBaseALL' and method 'onCloseClicked'");
        target.mBaseALL = Utils.castView(view, 2131363514, "field 'mBaseALL'", RelativeLayout.class);
        baseView = view;
        // DebouncingOnClickListener drops a click that comes right after another handled click, so
        // a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked(p0);
            }
        });
        target.mSelectTimeDuration = Utils.findRequiredViewAsType(source, 2131364273, "field 'mSelectTimeDuration'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, 2131364294, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, 2131364014, "field 'mEndTime'", TextView.class);
        target.mSelectTimeSeekBar = Utils.findRequiredViewAsType(source, 2131363691, "field 'mSelectTimeSeekBar'", SeekBar.class);
        target.mStoryLikeSlideGroup = Utils.findRequiredViewAsType(source, 2131363717, "field 'mStoryLikeSlideGroup'", StoryLikeSlideGroup.class);
        view = Utils.findRequiredView(source, 2131364291, "field 'mStartCountDown' and method 'onStartCountDownClicked'");
        target.mStartCountDown = Utils.castView(view, 2131364291, "field 'mStartCountDown'", TextView.class);
        countDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartCountDownClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTimeDialog target = this.target;
        // target is cleared first, so a second unbind throws here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectTimeALL = null;
        target.mBaseALL = null;
        target.mSelectTimeDuration = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mSelectTimeSeekBar = null;
        target.mStoryLikeSlideGroup = null;
        target.mStartCountDown = null;

        // Detaching the listeners stops the kept views from referencing the dialog once it is
        // unbound.
        this.baseView.setOnClickListener(null);
        this.baseView = null;
        this.countDownView.setOnClickListener(null);
        this.countDownView = null;
    }
}
