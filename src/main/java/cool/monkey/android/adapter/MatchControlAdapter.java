/*
 * Shows a list of billing products in one of three row layouts and tracks which product the user
 * has picked. getItemViewType sorts each product into unlimited, subscription or plain,
 * createHolder inflates the matching holder, and bindData hands the product to the holder's bind.
 * A click goes through handleItemClick, which moves the selected flag from the old product to the
 * new one, redraws every row and reports to the SelectionListener. Each holder reads isSelected to
 * dim or highlight its row.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.util.DimenUtils;

public class MatchControlAdapter extends BaseRVAdapter<BillingProduct, BaseRVHolder<BillingProduct>> {
    private Context context;
    /**
     * Caches the last clicked product so getSelectedItem need not scan the list. It stays null
     * until the first click that changes the selection.
     */
    private BillingProduct selectedItem;
    /**
     * handleItemClick calls this without a null check, so it has to be assigned before any row can
     * be clicked.
     */
    SelectionListener listener;

    /**
     * isUnlimited is checked before isSub, so a product that is both gets type 2 and the unlimited
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isUnlimited()) {
            return 2;
        } else if (getItem(position).isSub()) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindData(BaseRVHolder<BillingProduct> holder, BillingProduct item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected BaseRVHolder<BillingProduct> createHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for inflation. Any view type other than 1 or 3, not only 2,
        // falls through to the unlimited holder.
        context = parent.getContext();
        if (viewType == 1) {
            return new AdapterHolder(LayoutInflater.from(context).inflate(R.layout.view_millions_products_item, parent, false));
        } else if (viewType == 3) {
            return new SubAdapterHolder(LayoutInflater.from(context).inflate(R.layout.view_match_vip_purchase_premiun_plan_item, parent, false));
        } else {
            return new UnlimitedAdapterHolder(LayoutInflater.from(context).inflate(R.layout.view_premium_unlimited, parent, false));
        }
    }

    /**
     * Returns the cached choice if there is one. Otherwise it returns the first item already
     * flagged as selected, for example a default set before the first click. It returns null if no
     * item is flagged.
     */
    public BillingProduct getSelectedItem() {
        if (selectedItem != null) {
            return selectedItem;
        }
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            BillingProduct item = getItem(i);
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void handleItemClick(BaseRVHolder<BillingProduct> holder, int position) {
        // Positions outside the list, such as a stale one from a removed row, are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        BillingProduct oldItem = getSelectedItem();
        BillingProduct newItem = getItem(position);
        // The identity check means tapping the current choice only raises onItemReselected and
        // leaves all flags as they are.
        if (newItem == oldItem) {
            listener.onItemReselected(oldItem);
            return;
        }
        // The new flag is set and cached before the old one is cleared, so at most one product
        // stays flagged after a switch.
        newItem.setSelected(true);
        selectedItem = newItem;
        if (oldItem != null) {
            oldItem.setSelected(false);
        }
        // Every row is rebound because two rows changed look: the old row is dimmed and the new
        // one is highlighted.
        notifyDataSetChanged();
        listener.onItemSelected(newItem);
    }

    public static class SubAdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(2131364364)
        TextView mProductPriceText;
        @BindView(2131364483)
        TextView thenView;
        @BindView(2131364237)
        TextView labelView;
        @BindView(2131364466)
        TextView subtitleView;
        @BindView(2131364488)
        TextView mTvTipsView;

        public SubAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(BillingProduct matchPurchaseProduct, int pos) {
            if (matchPurchaseProduct == null) {
                return;
            }

            SkuDetails skuDetails = matchPurchaseProduct.getSkuDetails();
            if (skuDetails == null) return;

            // The title is used as a format pattern with the value from skuDetails.a() as its
            // argument.
            String title = matchPurchaseProduct.getExtraValue("title");
            String fullPrice = skuDetails.a();
            String text = String.format(title, fullPrice);
            // If the title has no placeholder, text equals title and is shown plainly. Otherwise
            // the part after the first fullPrice.length() characters is drawn at 20dp. For
            // example, "%s/mo" with "$4.99" gives "$4.99/mo", and characters 5 to 8 ("/mo") get
            // the size span.
            if (!text.equals(title)) {
                Spannable spannable = new SpannableStringBuilder(text);
                spannable.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPixel(20)), fullPrice.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProductPriceText.setText(spannable);
            } else {
                mProductPriceText.setText(text);
            }
            // The bottom_right extra is a pattern that is filled with the product's price.
            thenView.setText(String.format(matchPurchaseProduct.getExtraValue("bottom_right"), matchPurchaseProduct.getPrice()));
            labelView.setText(matchPurchaseProduct.getExtraValue("top_right"));

            String subtitle = matchPurchaseProduct.getSubtitle();
            // A missing subtitle becomes an empty pattern, so format yields an empty string
            // instead of failing.
            if (subtitle == null) {
                subtitle = "";
            }
            subtitleView.setText(String.format(subtitle, skuDetails.b()));
            mTvTipsView.setText(matchPurchaseProduct.getExtraValue("bottom_left"));


            // Unselected rows are drawn at half opacity. The adapter rebinds all rows after each
            // selection change, so these values are refreshed.
            if (matchPurchaseProduct.isSelected()) {
                itemView.setAlpha(1);
            } else {
                itemView.setAlpha(0.5f);
            }
        }
    }

    public static class UnlimitedAdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(2131364364)
        TextView mProductPriceText;

        @BindView(2131364466)
        TextView mSubtitle;

        @BindView(2131364297)
        TextView mTitleView;

        public UnlimitedAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(BillingProduct matchPurchaseProduct, int pos) {
            if (matchPurchaseProduct == null) {
                return;
            }
            // The price number is shown as plain text, without currency formatting.
            mProductPriceText.setText(String.valueOf(matchPurchaseProduct.getBananaPrice()));
            mSubtitle.setText(matchPurchaseProduct.getSubtitle());
            String title = matchPurchaseProduct.getExtraValue("title");
            mTitleView.setText(title);

            // The same half-opacity scheme as the subscription rows marks which product is chosen.
            if (matchPurchaseProduct.isSelected()) {
                itemView.setAlpha(1);
            } else {
                itemView.setAlpha(0.5f);
            }
        }
    }

    public static class AdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(2131364364)
        TextView mProductPriceText;
        @BindView(2131364362)
        TextView mProductDesText;
        @BindView(2131364363)
        LinearLayout mProductPopularLL;
        @BindView(2131363718)
        TextView mProductBuyCount;
        @BindView(2131363717)
        LinearLayout mItemAll;
        @BindView(2131363719)
        TextView mProductBuyDes;

        @BindView(R.id.buy_count_group)
        View mBuyCountGroup;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(BillingProduct matchPurchaseProduct, int pos) {
            if (matchPurchaseProduct == null) {
                return;
            }
            // Binding stops early when the price view is absent, leaving the row as it was.
            if (mProductPriceText == null) {
                return;
            }
            mProductPriceText.setText(String.valueOf(matchPurchaseProduct.getBananaPrice()));
            String subtitle = matchPurchaseProduct.getSubtitle();
            // Rows without a subtitle hide the description view entirely so it takes up no space.
            if (TextUtils.isEmpty(subtitle)) {
                mProductDesText.setVisibility(View.GONE);
            } else {
                mProductDesText.setVisibility(View.VISIBLE);
                mProductDesText.setText(subtitle);
            }

            mProductBuyCount.setText(String.valueOf(matchPurchaseProduct.getContent()));


            mProductPopularLL.setVisibility(matchPurchaseProduct.isPopular() ? View.VISIBLE : View.GONE);


            // Selection is passed to the views through their selected state instead of alpha.
            // mBuyCountGroup is optional in its binding, so this line assumes the layout provides
            // it.
            boolean isSelected = matchPurchaseProduct.isSelected();

            mItemAll.setSelected(isSelected);
            mProductBuyCount.setSelected(isSelected);
            mProductBuyDes.setSelected(isSelected);
            mBuyCountGroup.setSelected(isSelected);

        }
    }

    /**
     * onItemSelected reports a change of choice. onItemReselected reports a tap on the product
     * that is already chosen.
     */
    public interface SelectionListener {
        void onItemSelected(BillingProduct item);
        void onItemReselected(BillingProduct item);
    }

}
