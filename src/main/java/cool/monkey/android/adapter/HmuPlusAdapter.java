/*
 * Shows BillingProduct rows with one highlighted row, and reports a product to the listener only
 * when a row that is already highlighted is tapped again. bindData sets each row's selected state
 * from selectedPosition, fills the row through holder.bind and attaches a click handler.
 * onItemClicked ignores dimmed rows, fires the listener on a repeat tap, moves selectedPosition
 * and redraws every row. The holder's onBind dims free products when the current user has no free
 * uses left, and that alpha is what onItemClicked checks.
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
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.data.billing.BillingProduct;

/**
 * Single-selection list of BillingProduct items; selectedPosition marks the highlighted row and
 * starts at 0.
 */
public class HmuPlusAdapter extends BaseRVAdapter<BillingProduct, HmuPlusAdapter.AdapterHolder> {
    private Context context;
    /**
     * Changed only by onItemClicked.
     */
    private int selectedPosition;

    /**
     * When null, taps only move the highlight.
     */
    OnItemClickListener clickListener;

    public interface OnItemClickListener{
        void onItemClick(BillingProduct data, int position);
    }

    /**
     * Example: with row 0 highlighted, a tap on row 2 skips the listener, sets selectedPosition to
     * 2 and redraws; a second tap on row 2 calls onItemClick with row 2's product and position 2.
     */
    private void onItemClicked(HmuPlusAdapter.AdapterHolder holder, int position, BillingProduct data, View v) {
        // The exact float comparison works because onBind sets alpha to exactly 1 or 0.5f; a
        // dimmed row can be neither selected nor reported.
        if (holder.itemGroup.getAlpha() != 1) {
            return;
        }
        if (clickListener != null && selectedPosition == position) {
            clickListener.onItemClick(data, position);
        }
        selectedPosition = position;
        // A full rebind is needed so the old row drops its highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(HmuPlusAdapter.AdapterHolder holder, BillingProduct data, int position) {
        // Selection is applied on every bind because recycled holders keep the selected state of
        // the row they showed before.
        holder.updateSelection(selectedPosition == position);
        holder.bind(data, position);
        // The lambda captures this bind's position and data; every selection change rebinds all
        // rows, so the captured values are refreshed each time.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, data, v));
    }

    @Override
    protected HmuPlusAdapter.AdapterHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still gives the view proper layout params.
        return new HmuPlusAdapter.AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hmu_play_dialog, parent, false));
    }

    public static class AdapterHolder extends BaseRVHolder<BillingProduct> {
        @BindView(R.id.tv_banana_price)
        TextView tvBananaPrice;
        @BindView(R.id.n_good_des)
        TextView nGoodDes;
        @BindView(R.id.m_good_popular)
        LinearLayout mGoodPopular;
        @BindView(R.id.m_good_buy_time)
        TextView mGoodBuyTime;
        @BindView(R.id.item_group)
        LinearLayout itemGroup;
        @BindView(R.id.m_unit)
        TextView mUnit;
        @BindView(R.id.m_dur_group)
        View mDurGroup;
        @BindView(R.id.icon_priceBanana)
        View iconPriceBanana;

        public AdapterHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the selected state on the group and three children together, so their
         * state-dependent drawables and colors switch as one.
         */
        public void updateSelection(boolean selected) {
            itemGroup.setSelected(selected);
            mUnit.setSelected(selected);
            mGoodBuyTime.setSelected(selected);
            mDurGroup.setSelected(selected);
        }

        @Override
        protected void onBind(BillingProduct data, int position) {

            // A zero banana price marks a free product: it shows the free text, hides the banana
            // icon, and is dimmed to 0.5 when the user's free count is zero or below.
            if(data.getBananaPrice() == 0){
                tvBananaPrice.setText(ResourceUtils.getStringById(R.string.monkey_free));
                iconPriceBanana.setVisibility(View.GONE);
                if(CurrentUserManager.getInstance().getCurrentUser().getHmuFreeCount() > 0){
                    itemGroup.setAlpha(1);
                }else{
                    itemGroup.setAlpha(0.5f);
                }
            }else{
                // Paid rows are always fully opaque, so onItemClicked always accepts them.
                iconPriceBanana.setVisibility(View.VISIBLE);
                itemGroup.setAlpha(1);
                tvBananaPrice.setText(String.valueOf(data.getBananaPrice()));
            }
            mGoodBuyTime.setText(String.valueOf(data.getContent()));

            mGoodPopular.setVisibility(data.isPopular() ? View.VISIBLE : View.GONE);
            // isEmpty is true for both null and an empty subtitle, and either case hides the
            // description view.
            if (TextUtils.isEmpty(data.getSubtitle())) {
                nGoodDes.setVisibility(View.GONE);
            }else {
                nGoodDes.setVisibility(View.VISIBLE);
                nGoodDes.setText(data.getSubtitle());
            }
        }
    }

}
