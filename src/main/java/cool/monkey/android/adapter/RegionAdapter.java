/*
 * Lists selectable regions and enforces who may pick which one. The adapter keeps the current
 * user, the listener and the selected RegionConfig. createHolder passes the user and listener to
 * each RegionHolder, and bind reads the selection from the adapter when it draws checkbox state.
 * Taps go through handleSelection, which reports onRegionSelected, onVipRequired or onRvcBanned.
 * setSelectedRegion stores the new choice and redraws every row.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.RegionConfig;

public class RegionAdapter extends BaseRVAdapter<RegionConfig, RegionAdapter.RegionHolder> {


    /**
     * Non-static so bind can read the adapter's selectedRegion. The user and listener are copies
     * taken when the holder is created.
     */
    public class RegionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_region)
        TextView tvRegionName;
        @BindView(R.id.cb_item_select_region)
        CheckBox cbItemSelectRegion;
        @BindView(R.id.cb_item_select_region_vip)
        CheckBox cbItemSelectRegionVip;
        @BindView(R.id.tv_region_free)
        TextView tvRegionFree;
        private Context context;
        private CurrentUser user;
        private RegionActionListener listener;

        public RegionHolder(View itemView, Context context, RegionActionListener listener, CurrentUser user) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.user = user;
            this.listener = listener;
        }

        private void onRegionClicked(int position, RegionConfig data, View view) {
            Tracker.onClick(view);
            handleSelection(position, data.getKey());
        }

        /**
         * Rules: with no listener nothing happens. Position 0 is always selected. Otherwise a
         * banned user gets onRvcBanned, then a VIP gets onRegionSelected, else onVipRequired. For
         * example, a non-VIP, unbanned user tapping position 2 triggers onVipRequired.
         */
        private void handleSelection(int position, String region) {
            if (listener != null) {
                // the first region is free for everyone
                if (position == 0) {
                    listener.onRegionSelected(region);
                } else {
                    if (user.isRVCBan()) {
                        listener.onRvcBanned();
                    } else {
                        if (user.isMonkeyVip()) {
                            listener.onRegionSelected(region);
                        } else {
                            listener.onVipRequired();
                        }
                    }
                }
            }
        }

        public void bind(RegionConfig data, int position) {
            // Compared by reference, so only the same RegionConfig instance counts as selected,
            // not an equal copy.
            boolean hasSelect = selectedRegion == data;
            tvRegionName.setText(data.getName());
            tvRegionFree.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Exactly one of the two checkboxes is visible, chosen by VIP status.
            cbItemSelectRegion.setVisibility(user.isMonkeyVip() ? View.GONE : View.VISIBLE);
            cbItemSelectRegionVip.setVisibility(user.isMonkeyVip() ? View.VISIBLE : View.GONE);
            if (user.isMonkeyVip()) {
                // For a banned user every row except the first is disabled and unselected,
                // whatever the selection.
                if (user.isRVCBan() && position > 0) {
                    cbItemSelectRegionVip.setEnabled(false);
                    cbItemSelectRegionVip.setSelected(false);
                } else {
                    cbItemSelectRegionVip.setSelected(hasSelect);
                    cbItemSelectRegionVip.setEnabled(true);
                }
            } else {
                if (user.isRVCBan() && position > 0) {
                    cbItemSelectRegion.setEnabled(false);
                    cbItemSelectRegion.setSelected(false);
                } else {
                    cbItemSelectRegion.setSelected(hasSelect);
                    cbItemSelectRegion.setEnabled(true);
                }
            }
            // The row and both checkboxes share one handler, so a tap anywhere on the row applies
            // the same rules.
            itemView.setOnClickListener(view -> onRegionClicked(position, data, view));
            cbItemSelectRegionVip.setOnClickListener(view -> onRegionClicked(position, data, view));
            cbItemSelectRegion.setOnClickListener(view -> onRegionClicked(position, data, view));
        }
    }

    private RegionActionListener listener;

    /**
     * The region whose row is drawn as selected; bind reads it on every redraw.
     */
    private RegionConfig selectedRegion;

    private Context context;

    private CurrentUser user;

    public RegionAdapter(Context context,CurrentUser user) {
        this.context = context;
        this.user = user;
    }

    @Override
    protected void bindData(RegionHolder holder, RegionConfig data, int position) {
        holder.bind(data, position);
    }

    @Override
    protected RegionHolder createHolder(ViewGroup parent, int viewType) {
        // Holders take the listener present at creation, so call setListener before the list is
        // shown.
        return new RegionHolder(LayoutInflater.from(context).inflate(2131558719, parent, false), context, listener, user);
    }

    public void setListener(RegionActionListener listener) {
        this.listener = listener;
    }

    public interface RegionActionListener {
        void onRegionSelected(String region);

        void onVipRequired();

        void onRvcBanned();
    }

    /**
     * Redraws every row, because the previously selected row must be cleared as well as the new
     * one checked.
     */
    public void setSelectedRegion(RegionConfig data) {
        this.selectedRegion = data;
        notifyDataSetChanged();
    }

}
