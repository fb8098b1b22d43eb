/*
 * Fills an Instagram dialog list in which every row except the last shows the item's image as a
 * rounded avatar, and the last row hides the avatar and shows the Instagram logo. Click listeners
 * are set on both views on every bind, so a recycled row always carries the listener for its
 * current item.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.response.InstagramItem;
import cool.monkey.android.util.ActivityNavigator;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class InstagramDialogRVAdapter extends BaseRVAdapter<InstagramItem, InstagramDialogRVAdapter.InstagramDialogRVAdapterHolder>{


    public interface ActionCallback {
    }

    @Override
    protected void bindData(InstagramDialogRVAdapterHolder holder, InstagramItem item, int pos) {
        final Context context = holder.itemView.getContext();
        // The last item shows the Instagram logo instead of an avatar
        if (pos == getItemCount() - 1) {
            // Example: with four items, only position 3 takes this branch. Both visibilities are
            // set in each branch because holders are reused and may arrive in the other state.
            holder.mAvatar.setVisibility(View.GONE);
            holder.mInstagramLogo.setVisibility(View.VISIBLE);
        } else {
            holder.mAvatar.setVisibility(View.VISIBLE);
            holder.mInstagramLogo.setVisibility(View.GONE);
            // The image is requested only when the item, its attributes and the URL are all
            // non-null; otherwise the avatar view is left as it was.
            if (item != null && item.getAttributesBean() != null && item.getAttributesBean().getImageUrl() != null) {
                // Any exception from starting the image request is swallowed, so a failing request
                // cannot abort the bind or the listener setup below.
                try {
                    Glide.with(context).load(item.getAttributesBean().getImageUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.avatar_male_default).fitCenter().dontAnimate().transform(new RoundedCorners(2))).into(holder.mAvatar);
                } catch (Exception ignored) {
                }
            }
        }
        holder.mInstagramLogo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Opens Instagram for the item's id only when both are non-null; the click is
                // reported to the Tracker first in either case.
                if (item != null && item.getId() != null) {
                    ActivityNavigator.openInstagram(context, item.getId());
                }
            }
        });
        holder.mAvatar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The avatar click is only reported to the Tracker and triggers nothing else.
                Tracker.onClick(view);
            }
        });
    }

    @Override
    protected InstagramDialogRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new InstagramDialogRVAdapterHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.instagram_dialog_item, parent, false));
    }

    public static class InstagramDialogRVAdapterHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item)
        RelativeLayout mItem;

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.follow_ig)
        TextView mFollowIg;
        @BindView(R.id.instagram_logo)
        LinearLayout mInstagramLogo;

        public InstagramDialogRVAdapterHolder(InstagramDialogRVAdapter instagramDialogRVAdapter, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
