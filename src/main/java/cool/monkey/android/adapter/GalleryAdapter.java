/*
 * Shows LocalImage thumbnails, with an optional header cell first. When hasHeader is on, the count
 * grows by one and position 0 gets view type 1. createHolder inflates the header layout for that
 * type and flags the holder, so bindClickListener gives it headerClickListener and not the base
 * click handling. Before every full or payload bind, the adapter-wide highlightIndex and
 * singleSelect are copied into the holder, which reads only its own copies. getItem and
 * refreshItem shift by the header count.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.LocalImage;

import java.util.List;

public class GalleryAdapter extends BaseRVAdapter<LocalImage, GalleryAdapter.GalleryAdapterHolderPayloads> {
    private Context context;
    private boolean hasHeader;
    public GalleryAdapter(Context context) {
        this.context=context;
    }
    public class GalleryAdapterHolderPayloads extends RecyclerView.ViewHolder {
        /**
         * Per-holder copies, set by setSelectionState before each bind.
         */
        private int highlightIndex;
        private boolean singleSelect;
        TextView durationView;
        TextView orderText;
        TextView selectedMark;
        ImageView thumbView;
        boolean isHeader;

        private Context context;

        public GalleryAdapterHolderPayloads(View view,Context context) {
            super(view);
            durationView = (TextView) view.findViewById(2131364435);
            orderText = (TextView) view.findViewById(R.id.select_text);

            selectedMark = (TextView) view.findViewById(R.id.selected_mark);

            thumbView =  view.findViewById(R.id.thumb_view);

            this.context=context;

        }

        /**
         * A null image leaves the views as they were.
         */
        public void bind(LocalImage image, List<Object> payloads, int dataPosition) {

            if (image != null) {
                // From Android Q the image is loaded by Uri, and before Q by file path. Load
                // exceptions are swallowed, and the placeholder or old image stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = image.getUri();
                    try {
                        Glide.with(context)
                                .load(uri)
                                .apply(new RequestOptions().placeholder(R.drawable.ic_multimedia_empty).fitCenter().dontAnimate())
                                .into(thumbView);
                    } catch (Exception ignore) {
                    }
                } else {
                    String path = image.getPath();
                    try {
                        Glide.with(context)
                                .load(path)
                                .apply(new RequestOptions().placeholder(R.drawable.ic_multimedia_empty).fitCenter().dontAnimate())
                                .into(thumbView);
                    } catch (Exception ignore) {
                    }
                }
                // A select position above 0 marks the image as selected and is shown as its order.
                // Example: 3 shows "3", and if highlightIndex is also 3 the thumbnail is dimmed to
                // 0.6 alpha.
                int index = image.getSelectPosition();
                if (index > 0) {
                    selectedMark.setSelected(true);
                    orderText.setText(String.valueOf(index));
                    durationView.setVisibility(View.GONE);
                    orderText.setVisibility(View.VISIBLE);

                    selectedMark.setVisibility(View.VISIBLE);
                    if (index == highlightIndex) {
                        thumbView.setAlpha(0.6f);
                    } else {
                        thumbView.setAlpha(1.0f);
                    }
                } else {
                    // Unselected images: in single-select mode the mark is hidden. In multi-select
                    // mode an empty mark is shown unless the image is low quality. In both modes,
                    // low-quality images show durationView.
                    if (singleSelect) {
                        selectedMark.setVisibility(View.GONE);
                        orderText.setVisibility(View.GONE);
                        durationView.setVisibility(image.isLowQuality() ? View.VISIBLE : View.GONE);
                        selectedMark.setSelected(false);
                        thumbView.setAlpha(1.0f);
                    } else {
                        orderText.setVisibility(View.GONE);
                        selectedMark.setSelected(false);
                        durationView.setVisibility(image.isLowQuality() ? View.VISIBLE : View.GONE);
                        selectedMark.setVisibility(image.isLowQuality() ? View.GONE : View.VISIBLE);
                        thumbView.setAlpha(1.0f);
                    }
                }
            }
        }

        public void setSelectionState(int highlightIndex, boolean singleSelect) {
            this.highlightIndex = highlightIndex;
            this.singleSelect = singleSelect;
        }
    }
    /**
     * Set through setItemClickListener and used only by the header cell.
     */
    private View.OnClickListener headerClickListener;

    public int getHighlightIndex() {
        return highlightIndex;
    }

    @Override
    public LocalImage getItem(int position) {
        // Example with a header: position 1 maps to items[0], and position 0 maps to -1, which
        // returns null. Any out-of-range index also returns null.
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= 0 && dataPosition < items.size()) {
            return items.get(dataPosition);
        }
        return null;
    }

    private int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }

    public void refreshItem(int position) {
        // Takes a data position and adds the header offset to get the adapter position.
        notifyItemChanged(position + getHeaderCount());
    }

    private int highlightIndex;
    private boolean singleSelect;

    public void setHighlightIndex(int index) {
        this.highlightIndex = index;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setHasHeader(boolean hasHeader) {
        // Returns early when nothing changes, to avoid a full refresh.
        if (this.hasHeader == hasHeader) {
            return;
        }

        this.hasHeader = hasHeader;
        // Every position moves by one when the header is turned on or off, so the base class is
        // told and the whole list is redrawn.
        setHeaderOffsetEnabled(hasHeader);
        notifyDataSetChanged();
    }

    @Override
    protected void bindClickListener(final GalleryAdapterHolderPayloads holder) {
        // isHeader is set only by createHolder for view type 1.
        if (holder.isHeader) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (headerClickListener != null) {
                        headerClickListener.onClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            super.bindClickListener(holder);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            // 1 marks the header cell and 0 an image cell; createHolder chooses the layout by
            // these values.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void bindData(GalleryAdapterHolderPayloads holder, LocalImage data, int position) {
        // The state is pushed before bind because the holder reads only its own copies.
        holder.setSelectionState(highlightIndex, singleSelect);
        holder.bind(data, null, position);
    }

    @Override
    protected boolean onPayloadBind(GalleryAdapterHolderPayloads holder, LocalImage data, @NonNull List<Object> payloads, int position) {
        holder.setSelectionState(highlightIndex, singleSelect);
        holder.bind(data, payloads, position);
        return true;
    }

    @Override
    protected GalleryAdapterHolderPayloads createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            GalleryAdapterHolderPayloads holder = new GalleryAdapterHolderPayloads(LayoutInflater.from(context).inflate(R.layout.layout_gallery_gem_header, parent, false),context);
            holder.isHeader = true;
            return holder;
        } else {
            return new GalleryAdapterHolderPayloads(LayoutInflater.from(context).inflate(R.layout.view_gallery_gem_holder, parent, false),context);
        }
    }

}
