/*
 * Shows BillingProduct rows with a price, an optional subtitle, a count and a popular badge taken
 * from each item, and tracks one selected product. The selection is kept both in each item's
 * selected flag and in the cached selectedItem field. findSelectedItem prefers the cache and
 * otherwise scans the items for the first flagged one. A click on an unselected row flags it,
 * caches it, unflags the previous pick and redraws the whole list. AdapterHolder.onBind then
 * copies each item's flag onto that row's views.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.billing.BillingProduct;

/**
 * Adapter for a list of BillingProduct where a click makes the clicked item the selected one and
 * clears the flag on the previous one.
 */
public class SuperDMAdapter extends BaseRVAdapter<BillingProduct, SuperDMAdapter.AdapterHolder> {


    /**
     * Last product made selected by a click. It stays null until a click changes the selection, so
     * a flag already set in the data is found by scanning instead.
     */
    private BillingProduct selectedItem;

    @Override
    protected void bindData(AdapterHolder holder, BillingProduct item, int position) {
        holder.bindData(item, position);
    }

    @Override
    protected AdapterHolder createHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        return new AdapterHolder(LayoutInflater.from(context).inflate(2131558621, parent, false));
    }

    public BillingProduct findSelectedItem() {

        if (selectedItem != null) {
            return selectedItem;
        }

        int count = getItemCount();

        // Linear scan that returns the first flagged item. For example, flags [false, true, true]
        // return index 1. An empty list or no flag gives null.
        for (int i = 0; i < count; i = i + 1) {

            BillingProduct bannerItem = getItem(i);

            if (bannerItem.isSelected()) {
                return bannerItem;
            }
        }

        return null;
    }

    @Override
    protected void handleItemClick(AdapterHolder holder, int position) {

        BillingProduct selectedItem = findSelectedItem();
        BillingProduct bannerItem = getItem(position);

        // Identity comparison. Clicking the row that is already selected changes nothing and skips
        // the redraw.
        if (bannerItem != selectedItem) {

            bannerItem.setSelected(true);
            this.selectedItem = bannerItem;

            // Null on the first pick when no item was flagged, so there is nothing to clear.
            if (selectedItem != null) {
                selectedItem.setSelected(false);
            }

            // A full refresh rebinds both the old and the new rows, so both show their changed
            // flags.
            notifyDataSetChanged();
        }

        // Runs whether or not the selection changed, so the base class's click handling still
        // happens on repeat clicks.
        super.handleItemClick(holder, position);
    }

    public static class AdapterHolder extends BaseRVHolder<BillingProduct> {

        @BindView(2131364202)
        TextView mProductPriceText;

        @BindView(2131364200)
        TextView mProductDesText;

        @BindView(2131364201)
        LinearLayout mProductPopularLL;

        @BindView(2131363585)
        TextView mProductBuyCount;

        @BindView(2131363584)
        LinearLayout mItemAll;

        @BindView(2131363586)
        TextView mProductBuyDes;

        @BindView(2131363434)
        View mBuyCountGroup;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(BillingProduct item, int position) {

            // A null price view counts as unbound views. The other views are used below without
            // their own null checks.
            if (item == null || mProductPriceText == null) {
                return;
            }

            mProductPriceText.setText(String.valueOf(item.getBananaPrice()));

            String content = item.getSubtitle();

            // A null or empty subtitle hides the description so it takes no space.
            if (TextUtils.isEmpty(content)) {
                mProductDesText.setVisibility(View.GONE);
            } else {
                mProductDesText.setVisibility(View.VISIBLE);
                mProductDesText.setText(content);
            }

            mProductBuyCount.setText(String.valueOf(item.getContent()));

            mProductPopularLL.setVisibility(item.isPopular() ? View.VISIBLE : View.GONE);


            // One flag sets the selected state of the row and its count views together, so their
            // state-dependent appearance changes as one.
            boolean selected = item.isSelected();

            mItemAll.setSelected(selected);
            mProductBuyCount.setSelected(selected);
            mProductBuyDes.setSelected(selected);
            mBuyCountGroup.setSelected(selected);


        }
    }
}
