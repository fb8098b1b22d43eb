/*
 * Attaches the six view fields of KnockAdapter.AdapterHolder to views found by resource id, and
 * nulls them on unbind. Five fields are cast to TextView or LinearLayout. buy_count_group is only
 * required to exist and is kept as a plain View. unbind may run only once.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

public class KnockAdapter$AdapterHolder_ViewBinding implements Unbinder {
    private KnockAdapter.AdapterHolder target;

    @UiThread
    public KnockAdapter$AdapterHolder_ViewBinding(KnockAdapter.AdapterHolder target, View source) {
        this.target = target;
        target.mProductPriceText = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceText'", TextView.class);
        target.mProductDesText = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'mProductDesText'", TextView.class);
        target.mProductPopularLL = Utils.findRequiredViewAsType(source, R.id.product_popular, "field 'mProductPopularLL'", LinearLayout.class);
        target.mProductBuyCount = Utils.findRequiredViewAsType(source, R.id.product_buy_count, "field 'mProductBuyCount'", TextView.class);
        target.mItemAll = Utils.findRequiredViewAsType(source, R.id.item_all, "field 'mItemAll'", LinearLayout.class);
        // findRequiredView checks only that the id exists, not the view type.
        target.mBuyCountGroup = Utils.findRequiredView(source, R.id.buy_count_group, "field 'mBuyCountGroup'");
    }

    @Override
    @CallSuper
    public void unbind() {
        KnockAdapter.AdapterHolder target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mProductPriceText = null;
        target.mProductDesText = null;
        target.mProductPopularLL = null;
        target.mProductBuyCount = null;
        target.mItemAll = null;
        target.mBuyCountGroup = null;
    }
}
