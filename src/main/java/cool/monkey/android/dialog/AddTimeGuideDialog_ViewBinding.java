/*
 * Binds AddTimeGuideDialog's image, title, mKK button and container. Only mKK gets a listener,
 * which forwards debounced taps to onKKClicked, so unbind has just one listener to detach.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class AddTimeGuideDialog_ViewBinding implements Unbinder {
    private AddTimeGuideDialog target;

    /**
     * This is the only stored view, because mKK is the only bound view with a listener.
     */
    private View kkView;

    @UiThread
    public AddTimeGuideDialog_ViewBinding(final AddTimeGuideDialog target, View source) {
        this.target = target;

        View view;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.add_time_guid_iv, "field 'mImageView'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.add_time_guid_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_time_dialog_kk, "field 'mKK' and method 'onKKClicked'");
        target.mKK = Utils.castView(view, R.id.add_time_dialog_kk, "field 'mKK'", TextView.class);
        kkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKKClicked(v);
            }
        });
        // A missing id or a non-RelativeLayout view here throws IllegalStateException after mKK
        // already has its listener.
        target.mAddTimeGuideDialog = Utils.findRequiredViewAsType(source, R.id.add_time_dialog, "field 'mAddTimeGuideDialog'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTimeGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTitle = null;
        target.mKK = null;
        target.mAddTimeGuideDialog = null;

        // The other three fields had no listeners, so nulling them above is all they need.
        kkView.setOnClickListener(null);
        kkView = null;
    }
}
