/*
 * Lists StoryMedia items as cover images. The adapter inflates one image row per holder, and each
 * bind loads the item's cover URL into that row's ImageView with a placeholder, fitted centered
 * and without animation. The context kept by the adapter is used only for inflating rows.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.StoryMedia;

public class DelPhotoAdapter extends BaseRVAdapter<StoryMedia, DelPhotoAdapter.AdapterHolder> {

    private Context context;

    public DelPhotoAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected void bindData(AdapterHolder holder, StoryMedia item, int position) {
        holder.bindItem(item, position);
    }

    @Override
    protected AdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout attributes are not resolved against the
        // list, and RecyclerView gives the view default layout params when it adds it.
        View view = View.inflate(context, 2131558494, null);
        return new AdapterHolder(view);
    }

    public static class AdapterHolder extends RecyclerView.ViewHolder {

        ImageView coverView;

        public AdapterHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.image);
        }

        public void bindItem(final StoryMedia item, int position) {
            // Glide is started from the row view's own context rather than the adapter's; any
            // exception while starting the load is printed and otherwise ignored.
            try {
                Glide.with(itemView.getContext()).load(item.getCoverUrl())
                        .apply(new RequestOptions()
                                .placeholder(2131100793)
                                .fitCenter().dontAnimate())
                        .into(coverView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
