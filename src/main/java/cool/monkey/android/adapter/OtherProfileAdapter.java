/*
 * Lists stories as cover thumbnails with like counts. Each holder is built with the adapter's
 * context and a flag that hides the count. Full binds pass null payloads, and partial binds pass
 * the payload list. bindStory uses that difference to reload the image only on a full bind and
 * otherwise refresh only the like count. findPositionByStoryId maps a story id back to a row
 * index, starting from a hinted position.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.util.StringUtils;

import java.util.List;

public class OtherProfileAdapter extends BaseRVAdapter<Story, OtherProfileAdapter.OtherProfileAdapterHolderPayloads> {
    private Context context;
    private boolean hideLikeCount;

    /**
     * The context is used both to inflate rows and to start image loads. hideLikeCount applies to
     * every row.
     */
    public OtherProfileAdapter(Context context, boolean hideLikeCount) {
        this.context = context;
        this.hideLikeCount = hideLikeCount;
    }

    @Override
    protected void bindData(OtherProfileAdapter.OtherProfileAdapterHolderPayloads holder, Story story, int position) {
        // Null payloads mark this as a full bind in bindStory.
        holder.bindStory(story, null, position);
    }

    @Override
    protected boolean onPayloadBind(OtherProfileAdapter.OtherProfileAdapterHolderPayloads holder, Story story, @NonNull List<Object> payloads, int position) {
        // Returning true means the payload bind is treated as handled.
        holder.bindStory(story, payloads, position);
        return true;
    }

    /**
     * The size argument is used as a guessed index. If it is out of range the method returns 0
     * without searching. If it is in range and matches, it returns at once. Otherwise it scans
     * from the start. For example, ids [7, 9, 12] with hint 1 and id 12 give 2. A missing id or
     * any exception also gives 0, which is the same as a match at the first row.
     */
    public int findPositionByStoryId(int size, long StoryId) {
        try {
            if (size < 0 || size >= getItemCount()) {
                return 0;
            }
            if (items.get(size).getStoryId() == StoryId) {
                return size;
            }
            for (int i = 0; i < items.size(); i++) {
                if (StoryId == items.get(i).getStoryId()) {
                    return i;
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected OtherProfileAdapter.OtherProfileAdapterHolderPayloads createHolder(ViewGroup parent, int viewType) {
        // Every row uses the same story layout, whatever the viewType.
        return new OtherProfileAdapter.OtherProfileAdapterHolderPayloads(LayoutInflater.from(context).inflate(R.layout.item_home_story, parent, false), context, hideLikeCount);
    }


    /**
     * Being non-static, each holder also holds a reference to its adapter.
     */
    public class OtherProfileAdapterHolderPayloads extends RecyclerView.ViewHolder {
        private Context context;
        @BindView(2131363623)
        RoundedImageView mImageView;
        @BindView(2131364246)
        TextView mLikeCountTextView;
        @BindView(2131363003)
        LinearLayout mLikeCountLinearLayout;

        private boolean hideLikeCount;

        public OtherProfileAdapterHolderPayloads(View itemView, Context context, boolean hideLikeCount) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.hideLikeCount = hideLikeCount;
        }

        public void bindStory(Story story, List<Object> payloads, int position) {
            // Visibility is set on both branches because recycled holders may carry the state from
            // an earlier bind.
            if (hideLikeCount) {
                mLikeCountLinearLayout.setVisibility(View.GONE);
            } else {
                mLikeCountLinearLayout.setVisibility(View.VISIBLE);
            }
            // Only a bind with no payloads reloads the cover. A payload bind skips the image load
            // and refreshes just the count.
            if ((payloads == null || payloads.isEmpty()) && story != null) {
                String thumbUrl = story.getCoverThumbUrl();
                mLikeCountTextView.setText(StringUtils.formatCount(story.getLikeCount()));
                // Any exception thrown while starting the Glide load is ignored, so the rest of
                // the bind still takes effect.
                try {
                    RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.gray_background_corner_14)
                        .fitCenter()
                        .dontAnimate();

                    Glide
                        .with(context)
                        .load(thumbUrl)
                        .apply(options)
                        .into(mImageView);
                } catch (Exception e) {
                }
            } else if (story != null) {
                // A payload update touches only the like count, so the already loaded cover stays
                // in place.
                mLikeCountTextView.setText(StringUtils.formatCount(story.getLikeCount()));
            }


        }
    }
}
