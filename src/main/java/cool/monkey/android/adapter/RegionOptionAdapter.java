/*
 * Shows a recyclable list of region options, each row with the region name and a label for its
 * like level, and reports a tapped row to one RegionSelectListener. The adapter hands its context,
 * listener and CurrentUser to each holder when the holder is created. The holder then binds the
 * data and wires the row click.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.util.ResourceUtils;

public class RegionOptionAdapter extends BaseRVAdapter<DiscoverFilterResponse.RegionOption, RegionOptionAdapter.RegionHolder> {
    private Context context;
    private CurrentUser regionConfig;
    private RegionSelectListener listener;

    public RegionOptionAdapter(Context context, CurrentUser regionConfig) {
        this.context = context;
        this.regionConfig = regionConfig;
    }

    @Override
    protected void bindData(RegionHolder holder, DiscoverFilterResponse.RegionOption bean, int position) {
        holder.bindData(bean, position);
    }

    @Override
    protected RegionHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the listener that is current when it is created.
        // setOnRegionSelectListener must therefore run before the list creates holders; holders
        // made earlier keep the earlier value, which may be null.
        return new RegionHolder(LayoutInflater.from(context).inflate(R.layout.dialog_select_district, parent, false), context, listener, regionConfig);
    }

    public void setOnRegionSelectListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called from a row tap with the option bound to that row at that moment.
     */
    public interface RegionSelectListener {
        void onRegionSelected(DiscoverFilterResponse.RegionOption region);
    }

    @NBSInstrumented
    public class RegionHolder extends RecyclerView.ViewHolder {

        private Context context;
        private CurrentUser regionConfig;
        private RegionSelectListener listener;

        TextView nameText;

        TextView levelText;

        public RegionHolder(View itemView, Context context, RegionSelectListener listener, CurrentUser regionConfig) {
            super(itemView);
            levelText = itemView.findViewById(R.id.tv_level);
            nameText = itemView.findViewById(R.id.tv_region_name);
            this.context = context;
            this.regionConfig = regionConfig;
            this.listener = listener;
        }

        /**
         * With no listener set, a tap does nothing.
         */
        private void notifySelected(DiscoverFilterResponse.RegionOption region) {
            if (listener != null) {
                listener.onRegionSelected(region);
            }
        }

        public void bindData(DiscoverFilterResponse.RegionOption item, int position) {
            nameText.setText(item.getName());

            // Like level 1 picks the better label and 2 the best label; any other value, such as 0
            // or 3, keeps the normal label.
            String levelText = ResourceUtils.getStringById(R.string.content_normal);
            switch (item.getLikeLevel()){
                case 1:
                    levelText = ResourceUtils.getStringById(R.string.coutain_level_better);
                    break;
                case 2:
                    levelText = ResourceUtils.getStringById(R.string.coutain_level_best);
                    break;
            }
            this.levelText.setText(levelText);
            // The click listener is replaced on every bind, so a recycled row reports the option
            // it now shows, not the one bound before.
            itemView.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                notifySelected(item);
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }
}
