/*
 * Supplies a banner with subscription cards, each showing a cover image, title and description
 * from a SubscribeData item. The cover comes either from a ready drawable or from a Glide load of
 * the icon URL.
 */
package cool.monkey.android.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import cool.monkey.android.R;
import cool.monkey.android.data.SubscribeData;

import java.util.List;

public class SubscribeAdapter extends BannerAdapter<SubscribeData, SubscribeAdapter.SubscribeHolder> {


    public SubscribeAdapter(List<SubscribeData> data) {
        super(data);
    }

    @Override
    public void onBindView(SubscribeHolder holder, SubscribeData data, int position, int size) {
        // Logs each bind with the item, its position and the banner's item count.
        Log.i("Subscribe", "SubscribeData : "+ data +" position : " + position + " size \uff1a "+ size);
        // A null item leaves the recycled card showing its previous content.
        if (null != data){
            // A ready drawable takes precedence. Otherwise a non-empty icon URL is loaded with
            // Glide. With neither, the cover is cleared.
            if (data.getDrawable() == null) {
                if (data.getIcon() != null && !data.getIcon().isEmpty()) {
                    try {
                        // Glide ties the load to the view's context and replaces any earlier
                        // request on the same view, so a recycled card does not keep an old cover.
                        // A thrown exception is caught here.
                        Glide.with(holder.coverImage.getContext())
                                .load(data.getIcon())
                                .into(holder.coverImage);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // Clearing first cancels any pending Glide request for this view, so a
                        // load started for an earlier item cannot set its image after the cover is
                        // emptied.
                        Glide.with(holder.coverImage.getContext()).clear(holder.coverImage);
                    } catch (Exception e) {
                    }
                    holder.coverImage.setImageDrawable(null);
                }
            }else {
                holder.coverImage.setImageDrawable(data.getDrawable());
            }
            holder.titleText.setText(data.getTitle());
            holder.descText.setText(data.getDes());
        }
    }

    @Override
    public SubscribeHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SubscribeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.countdown_layout, parent, false));
    }

    public class SubscribeHolder extends RecyclerView.ViewHolder{

        ImageView coverImage;
        TextView descText;
        TextView titleText;

        public SubscribeHolder(@NonNull View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_des);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        }
    }
}
