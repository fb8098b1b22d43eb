/*
 * Attaches the views of one country row to its holder's fields, and later detaches them. The
 * constructor looks up each view by id in the source view and stores it on the holder. unbind may
 * run only once: it clears the stored target and throws if called a second time.
 */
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

public class SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding implements Unbinder {

    private SelectCountryAdapter.SelectCountryAdapterHolder target;

    @UiThread
    public SelectCountryAdapter$SelectCountryAdapterHolder_ViewBinding(SelectCountryAdapter.SelectCountryAdapterHolder target, View source) {
        this.target = target;

        // Each view is looked up by id in the inflated row, so every id must exist in
        // item_select_country.
        target.initialText = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'initialText'", TextView.class);
        target.flagImage = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'flagImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'nameText'", TextView.class);
        target.codeText = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'codeText'", TextView.class);
        // The description string is used only in the error raised when an id is missing or has
        // another view type. It names the holder field being set.
        target.container = Utils.findRequiredViewAsType(source, R.id.lin_row_container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryAdapter.SelectCountryAdapterHolder target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.initialText = null;
        target.flagImage = null;
        target.nameText = null;
        target.codeText = null;
        target.container = null;
    }
}
