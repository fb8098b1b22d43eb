/*
 * Shows VideoClip thumbnails with their durations, with an optional header cell first when
 * hasHeader is set. The header adds one to the count, takes view type 1 at position 0 and uses the
 * header layout. handleItemClick turns adapter positions into data positions and sends header taps
 * to headerClickListener. getItem also takes off the header offset and reads through getVideoAt,
 * which returns null when the index is out of range.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.VideoClip;
import cool.monkey.android.util.MediaUtils;

public class LocalVideoInfoAdapter extends BaseRVAdapter<VideoClip, LocalVideoInfoAdapter.LocalVideoInfoAdapterHolder> {
    private boolean hasHeader;
    private Context context;

    public LocalVideoInfoAdapter(Context context) {
        this.context = context;
    }

    public class LocalVideoInfoAdapterHolder extends RecyclerView. ViewHolder {
        RoundedImageView thumbView;
        TextView durationView;
        private Context context;

        public LocalVideoInfoAdapterHolder(View view, Context context) {
            super(view);
            thumbView = (RoundedImageView)  view.findViewById(R.id.video_thumb);
            durationView = (TextView)  view.findViewById(R.id.video_durat);
            this.context = context;
        }

        public void bind(VideoClip data, int dataPosition) {
            if (null != data) {
                // The clip duration is divided by 1,000,000 before formatting; for example,
                // 5,000,000 becomes 5.
                durationView.setText(MediaUtils.formatDuration(data.getDuration() / 1000000L));
                String thunbPath = data.getThumbPath();
                try {
                    // From Android Q the clip is loaded by Uri. Before Q the thumbnail path is
                    // used, or the video's own path when that is empty. Load exceptions are
                    // swallowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Glide.with(context)
                                .load(data.getUri())
                                .apply(new RequestOptions().placeholder(R.drawable.videos_default).fitCenter().dontAnimate())
                                .into(thumbView);
                    } else {
                        Glide.with(context)
                                .load(TextUtils.isEmpty(thunbPath) ? data.getPath() : thunbPath)
                                .apply(new RequestOptions().placeholder(R.drawable.videos_default).fitCenter().dontAnimate())
                                .into(thumbView);
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    private View.OnClickListener headerClickListener;

    private int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }

    @Override
    protected void handleItemClick(LocalVideoInfoAdapterHolder holder, int headerPosition) {
        // Example with a header: adapter position 0 gives -1 and goes to the header listener, and
        // position 3 goes to the base class as data position 2.
        int dataPostion = headerPosition - getHeaderCount();
        if (dataPostion < 0) {
            if (headerClickListener != null) {
                headerClickListener.onClick(holder.itemView);
            }
        } else {
            super.handleItemClick(holder, dataPostion);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void bindData(LocalVideoInfoAdapterHolder holder, VideoClip data, int adapterPosition) {
        holder.bind(data, adapterPosition);
    }

    @Override
    protected LocalVideoInfoAdapterHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new LocalVideoInfoAdapterHolder(LayoutInflater.from(context).inflate(R.layout.layout_video_header, parent, false),context);
        } else {
            return new LocalVideoInfoAdapterHolder(LayoutInflater.from(context).inflate(R.layout.view_video_holder, parent, false),context);
        }
    }

    @Override
    public VideoClip getItem(int position) {
        int dataPosition = position - getHeaderCount();
        // Example with a header: position 0 gives index -1, so null is returned.
        return getVideoAt(dataPosition);
    }

    public VideoClip getVideoAt(int index) {
        // An out-of-range index such as -1 returns null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }
}
