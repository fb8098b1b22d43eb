/*
 * Lists billing products as selectable rows showing price, optional subtitle, count and a popular
 * badge. Tapping a row marks it selected, unmarks the previous selection and redraws the list.
 * getSelectedItem returns the product remembered from the last tap, or failing that the first
 * product whose own flag is set. Each holder reads the selected flag from its product when bound,
 * so the views change only through the rebind that notifyDataSetChanged triggers.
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

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.billing.BillingProduct;

public class KnockAdapter extends BaseRVAdapter<BillingProduct, KnockAdapter.AdapterHolder> {
    private Context context;
    /**
     * Stays null until the first tap that changes the selection. Until then the selection comes
     * from the products' own flags.
     */
    private BillingProduct selectedItem;

    public KnockAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(AdapterHolder holder, BillingProduct bananaProduct, int position) {
        holder.bindData(bananaProduct, position);
    }

    @Override
    protected AdapterHolder createHolder(ViewGroup viewGroup, int i) {
        return new AdapterHolder(LayoutInflater.from(this.context).inflate(R.layout.item_knock_list, viewGroup, false));
    }

    /**
     * Example: with no tap yet and items 0 to 2 where only item 1 is flagged, item 1 is returned;
     * with none flagged the result is null. Once a tap has set selectedItem, it is returned
     * without scanning the list.
     */
    public BillingProduct getSelectedItem() {
        if (this.selectedItem != null) {
            return this.selectedItem;
        }
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            BillingProduct bananaProductItem = getItem(i);
            if (bananaProductItem.isSelected()) {
                return bananaProductItem;
            }
        }
        return null;
    }

    @Override
    protected void handleItemClick(AdapterHolder adapterHolder, int position) {
        BillingProduct selectedProduct = getSelectedItem();
        BillingProduct clickedProduct = getItem(position);
        // Products are compared by reference, so tapping the already selected row changes nothing
        // and skips the refresh.
        if (clickedProduct != selectedProduct) {
            clickedProduct.setSelected(true);
            this.selectedItem = clickedProduct;
            if (selectedProduct != null) {
                selectedProduct.setSelected(false);
            }
            // The whole list is refreshed because the previously selected row can sit at any
            // position.
            notifyDataSetChanged();
        }
        // Base click handling runs after the selection is updated, whether or not the selection
        // changed.
        super.handleItemClick(adapterHolder, position);
    }

    public static class AdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(R.id.buy_count_group)
        View mBuyCountGroup;
        @BindView(R.id.item_all)
        LinearLayout mItemAll;
        @BindView(R.id.product_buy_count)
        TextView mProductBuyCount;
        @BindView(R.id.product_des)
        TextView mProductDesText;
        @BindView(R.id.product_popular)
        LinearLayout mProductPopularLL;
        @BindView(R.id.product_price)
        TextView mProductPriceText;

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind(BillingProduct bItem, int i) {
            // Null products are skipped and the row keeps whatever the previous bind showed.
            if (bItem != null && this.mProductPriceText != null) {
                this.mProductPriceText.setText(String.valueOf(bItem.getBananaPrice()));
                String subtitle = bItem.getSubtitle();
                // A null or empty subtitle hides the description entirely rather than leaving a
                // blank line.
                if (TextUtils.isEmpty(subtitle)) {
                    this.mProductDesText.setVisibility(View.GONE);
                } else {
                    this.mProductDesText.setVisibility(View.VISIBLE);
                    this.mProductDesText.setText(subtitle);
                }
                this.mProductBuyCount.setText(String.valueOf(bItem.getContent()));
                LinearLayout linearLayout = this.mProductPopularLL;
                linearLayout.setVisibility(bItem.isPopular() ? View.VISIBLE : View.GONE);
                // The one flag is applied to the row, the count and the count group, so all three
                // always show the same selected state.
                boolean itemIsSelected = bItem.isSelected();
                this.mItemAll.setSelected(itemIsSelected);
                this.mProductBuyCount.setSelected(itemIsSelected);
                this.mBuyCountGroup.setSelected(itemIsSelected);
            }
        }
    }
}
