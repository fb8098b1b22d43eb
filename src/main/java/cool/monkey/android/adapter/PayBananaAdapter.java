/*
 * Lists banana products in a RecyclerView and adds a retry row for empty entries. getItemViewType
 * marks items whose isEmpty() is true as VIEW_TYPE_EMPTY, createHolder inflates an EmptyHolder or
 * an AdapterHolder for that type, and bindData passes each item to the holder's bind. When each
 * holder is created it receives the adapter's listener and theme flag, and product holders also
 * get the tag flag. Taps come back through OnItemActionListener, as onItemClick for a product or
 * as onRetry for the empty row.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.helper.CurrentUserManager;

public class PayBananaAdapter extends BaseRVAdapter<BillingProduct, BaseRVHolder<BillingProduct>> {
    private Context context;
    /**
     * This field is read only when a holder is created, so setOnItemActionListener must be called
     * before rows are built; holders made earlier keep the value they were given.
     */
    OnItemActionListener listener;
    /**
     * When this is false, onBind labels only tag 3.
     */
    private boolean showTags;
    private boolean darkTheme;

    /**
     * 空数据表 viewType
     */
    private static final int VIEW_TYPE_EMPTY = 1;

    public PayBananaAdapter(Context context, boolean showTags, boolean darkTheme) {
        this.context = context;
        this.showTags = showTags;
        this.darkTheme = darkTheme;
    }

    @Override
    public int getItemViewType(int position) {
        // An item that reports isEmpty() becomes the retry row. A null item or a normal product
        // falls through to type 0.
        BillingProduct item = getItem(position);
        if(item != null && item.isEmpty()){
            return VIEW_TYPE_EMPTY;
        }
        return 0;
    }

    @Override
    protected void bindData(BaseRVHolder<BillingProduct> holder, BillingProduct product, int position) {
        holder.bind(product, position);
    }

    @Override
    protected BaseRVHolder<BillingProduct> createHolder(ViewGroup parent, int viewType) {
        // Every non-zero type gets the retry row, not only VIEW_TYPE_EMPTY.
        if(viewType != 0){
            return new EmptyHolder(LayoutInflater.from(context).inflate(2131558503, parent, false), listener, darkTheme);
        }
        return new AdapterHolder(LayoutInflater.from(context).inflate(2131558504, parent, false), listener, showTags, darkTheme);
    }

    /**
     * Shows one product's price, subtitle, tag label and banana icon. Holders are reused for
     * different products, so onBind sets the visibility of most views on both branches of each
     * check.
     */
    public static class AdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(R.id.tv_pay_good_price)
        TextView mGoodPrice;
        @BindView(R.id.tv_pay_good_des)
        TextView mGoodDes;
        @BindView(R.id.ll_pay_popular_tag)
        LinearLayout mGoodPopular;
        @BindView(R.id.tv_pay_buy_des)
        TextView mGoodBuyDes;
        @BindView(R.id.iv_banana_icon)
        ImageView mBananaIcon;
        @BindView(R.id.iv_golden_banana_icon)
        ImageView mGoldBananaIcon;
        @BindView(R.id.ll_gold_banana_tag)
        View mGoldBanana;
        @BindView(R.id.fl_banana_btn)
        View mBananaBtn;
        @BindView(R.id.tv_pay_product_des)
        TextView mProductDes;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;

        OnItemActionListener listener;
        private boolean showTags;
        private boolean darkTheme;

        public AdapterHolder(View itemView, OnItemActionListener listener, boolean showTags, boolean darkTheme) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            this.showTags = showTags;
            this.darkTheme = darkTheme;
        }

        private void onItemClicked(BillingProduct product, int position, View view) {
            Tracker.onClick(view);
            // With no listener the tap is only tracked. With a listener it is passed on only while
            // the golden badge is hidden.
            if (listener != null) {
                // clicks are ignored while the golden banana badge is shown
                if(mGoldBanana.getVisibility() == View.GONE)
                    listener.onItemClick(product, position);
            }
        }

        @Override
        protected void onBind(BillingProduct data, int position) {
            // The background is chosen again on every bind, from the theme flag the holder was
            // given.
            itemView.setBackground(ResourceUtils.getDrawableById(darkTheme ? 2131100169 : 2131099743));
            mGoodPrice.setText(data.getPrice());
            if (TextUtils.isEmpty(data.getSubtitle())) {
                mGoodDes.setVisibility(View.GONE);
            } else {
                // New-user offers draw the subtitle with strike-through, plus anti-aliasing.
                if (data.isNewUser()) {
                    Paint paint = mGoodDes.getPaint();
                    if (paint != null) {
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }else {
                    Paint paint = mGoodDes.getPaint();
                    if (paint != null) {
                        // setFlags replaces the whole flag set, so 0 removes strike-through left
                        // over from a reused new-user row; anti-aliasing goes with it.
                        paint.setFlags(0);
                    }
                }
                mGoodDes.setVisibility(View.VISIBLE);
                mGoodDes.setText(data.getSubtitle());
            }
            if (showTags){
                // For example, tag 3 shows the best-value label with its own pair of backgrounds.
                // Tags 1 and 4 share the llProduct background and differ only in label. Any other
                // value hides the label.
                int tag = data.getTag();
                if (tag == 1) {
                    mProductDes.setBackground(ResourceUtils.getDrawableById(2131232133));
                    mProductDes.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.banana_tag_popular));
                    mProductDes.setVisibility(View.VISIBLE);
                    llProduct.setBackground(ResourceUtils.getDrawableById(2131232193));
                } else if(tag == 3) {
                    mProductDes.setBackground(ResourceUtils.getDrawableById(2131232134));
                    mProductDes.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.banana_tag_best_value));
                    mProductDes.setVisibility(View.VISIBLE);
                    llProduct.setBackground(ResourceUtils.getDrawableById(2131232222));
                }else if (tag == 4){
                    mProductDes.setBackground(ResourceUtils.getDrawableById(2131232000));
                    mProductDes.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.banana_tag_limited));
                    mProductDes.setVisibility(View.VISIBLE);
                    llProduct.setBackground(ResourceUtils.getDrawableById(2131232193));
                }else {
                    mProductDes.setVisibility(View.GONE);
                    llProduct.setBackground(ResourceUtils.getDrawableById(2131232193));
                }
            }else {
                // Without showTags only tag 3 is labelled. For other tags the label is hidden and
                // llProduct keeps the background it already had.
                if (data.getTag() == 3) {
                    mProductDes.setBackground(ResourceUtils.getDrawableById(2131232134));
                    mProductDes.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.banana_tag_best_value));
                    mProductDes.setVisibility(View.VISIBLE);
                    llProduct.setBackground(ResourceUtils.getDrawableById(2131232222));
                }else {
                    mProductDes.setVisibility(View.GONE);
                }
            }
            // The popular tag is hidden for every product; nothing in this method shows it.
            mGoodPopular.setVisibility(View.GONE);
            // String.valueOf turns getContent() into the text for the count.
            mGoodBuyDes.setText(String.valueOf(data.getContent()));
            // Feature type 18 replaces the plain banana icon with the golden one and hides the
            // count.
            if(data.getFeatureType() == 18){
                mGoodBuyDes.setVisibility(View.GONE);
                mBananaIcon.setVisibility(View.GONE);
                mGoldBananaIcon.setVisibility(View.VISIBLE);
                UserInfo userInfo = CurrentUserManager.getInstance().getCurrentUser();
                // When the current user isGoldenBanana(), the buy button gives way to the badge
                // and the price reads as free. Because mGoldBanana is now visible, onItemClicked
                // drops taps on this row.
                if(userInfo != null && userInfo.isGoldenBanana()){
                    mBananaBtn.setVisibility(View.GONE);
                    mGoldBanana.setVisibility(View.VISIBLE);
                    mGoodDes.setVisibility(View.GONE);
                    mGoodPopular.setVisibility(View.GONE);
                    mGoodPrice.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.banana_price_free));
                }else {
                    mBananaBtn.setVisibility(View.VISIBLE);
                    mGoldBanana.setVisibility(View.GONE);
                }
            }else {
                // Other products restore the icon, count, button and badge that a reused golden
                // row may have changed.
                mGoodBuyDes.setVisibility(View.VISIBLE);
                mBananaIcon.setVisibility(View.VISIBLE);
                mGoldBananaIcon.setVisibility(View.GONE);
                mBananaBtn.setVisibility(View.VISIBLE);
                mGoldBanana.setVisibility(View.GONE);
            }
            // The lambda captures data and position as they are at bind time, so a row that moves
            // without being bound again reports its old position.
            itemView.setOnClickListener(view -> onItemClicked(data, position, view));
        }
    }


    /**
     * Row shown for an empty item. It uses only the theme background and a retry click, and
     * ignores the item and its position.
     */
    public static class EmptyHolder extends BaseRVHolder<BillingProduct> {
        private boolean darkTheme;
        @BindView(R.id.tv_retry)
        TextView mRetryView;

        OnItemActionListener listener;

        public EmptyHolder(View itemView, OnItemActionListener listener, boolean darkTheme) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            this.darkTheme = darkTheme;
        }

        private void onRetryClicked(View view) {
            Tracker.onClick(view);
            // With no listener the retry tap is only tracked.
            if (listener != null) {
                listener.onRetry();
            }
        }


        @Override
        protected void onBind(BillingProduct data, int position) {
            itemView.setBackground(ResourceUtils.getDrawableById(darkTheme ? 2131100169 : 2131099743));
            mRetryView.setOnClickListener(view -> onRetryClicked(view));
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a chosen product (with its adapter position) and for the retry row.
     */
    public interface OnItemActionListener {
        void onItemClick(BillingProduct product, int position);
        void onRetry();
    }
}
