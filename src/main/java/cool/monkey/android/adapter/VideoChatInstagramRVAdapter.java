/*
 * Shows each InstagramItem as one rounded image loaded with Glide. createHolder inflates the row
 * layout, and the holder binds its avatar view through ButterKnife. bindData then loads the item's
 * image URL into that view and attaches a click listener that only reports the click. The holder
 * receives the adapter but does not keep it.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.response.InstagramItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class VideoChatInstagramRVAdapter
        extends BaseRVAdapter<InstagramItem, VideoChatInstagramRVAdapter.VideoChatInstagramRVAdapterHolder> {

    public interface ItemCallback {
    }

    @Override
    protected VideoChatInstagramRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new VideoChatInstagramRVAdapterHolder(this, LayoutInflater.from(parent.getContext()).inflate(cool.monkey.android.R.layout.item_video_chat_instagram_adapter, parent, false));
    }

    @Override
    protected void bindData(VideoChatInstagramRVAdapterHolder holder, InstagramItem appGift, int position) {
        Context context = holder.itemView.getContext();
        // Exceptions from building or starting the load are caught and ignored, so binding still
        // goes on to set the click listener.
        try {
            // A missing attributes bean passes a null model to Glide, which then shows the
            // placeholder drawable because no fallback or error drawable is set. RoundedCorners(2)
            // is applied after fitCenter scaling, and dontAnimate turns off the transition.
            Glide.with(context).load(appGift.getAttributesBean() == null ? null : appGift.getAttributesBean().getImageUrl()).apply(
                    new RequestOptions()
                            .placeholder(2131231566)
                            .fitCenter()
                            .dontAnimate()
                            .transform(new RoundedCorners(2))
            )
                    .into(holder.mAvatar);
        } catch (Exception e) {
        }
        // A new listener replaces the old one on every bind. It only passes the view to the applog
        // Tracker.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
            }
        });
    }

    public static class VideoChatInstagramRVAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(2131362514)
        ImageView mAvatar;

        public VideoChatInstagramRVAdapterHolder(VideoChatInstagramRVAdapter adapter, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
