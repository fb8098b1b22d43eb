package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

/**
 * ButterKnife binder for the holder. It writes the holder's fields directly, so those fields must
 * stay non-private and in this package.
 */
public class SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding implements Unbinder {

    private SelectCountryAdapter.SelectCountryAdapterHolder target;

    @UiThread
    public SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding(SelectCountryAdapter.SelectCountryAdapterHolder target, View source) {
        this.target = target;

        // Each view is looked up by id in the inflated row, so every id must exist in
        // country_item.
        target.mGroupView = Utils.findRequiredViewAsType(source, R.id.group_view, "field 'mGroupView'", TextView.class);
        target.mFlagView = Utils.findRequiredViewAsType(source, R.id.flag_view, "field 'mFlagView'", ImageView.class);
        target.mCountryNameView = Utils.findRequiredViewAsType(source, R.id.country_name_view, "field 'mCountryNameView'", TextView.class);
        target.mCountryCodeView = Utils.findRequiredViewAsType(source, R.id.country_code_view, "field 'mCountryCodeView'", TextView.class);
        target.mCountryItem = Utils.findRequiredViewAsType(source, R.id.country_item, "field 'mCountryItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryAdapter.SelectCountryAdapterHolder target = this.target;
        // Calling unbind a second time is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the holder keeps no row views after unbind.
        target.mGroupView = null;
        target.mFlagView = null;
        target.mCountryNameView = null;
        target.mCountryCodeView = null;
        target.mCountryItem = null;
    }
}
