/*
 * Binds GenderOptionDialog's image, title, mKK and container views into its fields. It attaches
 * debouncing click listeners to mKK and the container, forwarding to onKKClicked and
 * onHidleClicked. The image and title get no listeners, so only two views are kept for later
 * cleanup. unbind may run once: it nulls target and all four fields, then detaches both listeners.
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

public class GenderOptionDialog_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind; a second call throws.
     */
    private GenderOptionDialog target;

    private View kkView;
    private View genderOptionDialogView;

    @UiThread
    public GenderOptionDialog_ViewBinding(GenderOptionDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the view is missing or is of another type.
        target.mGenderImageView = Utils.findRequiredViewAsType(source, 2131362594, "field 'mGenderImageView'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, 2131364337, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131364385, "field 'mKK' and method 'onKKClicked'");
        target.mKK = Utils.castView(view, 2131364385, "field 'mKK'", TextView.class);
        kkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKKClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363543, "field 'mGenderOptionDialog' and method 'onHidleClicked'");
        target.mGenderOptionDialog = Utils.castView(view, 2131363543, "field 'mGenderOptionDialog'", RelativeLayout.class);
        genderOptionDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHidleClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderOptionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGenderImageView = null;
        target.mTitle = null;
        target.mKK = null;
        target.mGenderOptionDialog = null;

        // Detaching the listeners prevents clicks from reaching the dialog after its fields are
        // nulled.
        kkView.setOnClickListener(null);
        kkView = null;
        genderOptionDialogView.setOnClickListener(null);
        genderOptionDialogView = null;

    }
}
