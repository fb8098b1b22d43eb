/*
 * Supplies a banner with game title rows, each a single TextView showing the title with a leading
 * icon chosen by position.
 */
package cool.monkey.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import cool.monkey.android.R;
import cool.monkey.android.util.ResourceUtils;

import java.util.List;

public class RvcGameTitlesAdapter extends BannerAdapter<String, RvcGameTitlesAdapter.SubscribeHolder> {


    public RvcGameTitlesAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void onBindView(SubscribeHolder holder, String data, int position, int size) {
        // A null title leaves the recycled row showing whatever it showed last.
        if (null != data){
            holder.titleText.setText(data);
            // Position 1 gets the hottest icon and every other position gets the battle icon. The
            // relative variant puts the icon on the start side: left in left-to-right layouts,
            // right in right-to-left.
            if (position == 1 ){
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.ic_rtc_hottest), null, null, null);
            } else {
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.ic_rvc_battle), null, null, null);
            }
        }
    }

    @Override
    public SubscribeHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SubscribeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rtc_game_title_item, parent, false));
    }

    public class SubscribeHolder extends RecyclerView.ViewHolder{

        TextView titleText;

        public SubscribeHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root of rtc_game_title_item to be a TextView.
            titleText = (TextView) itemView;
        }
    }
}
