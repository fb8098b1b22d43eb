/*
 * Shows share targets as image-only rows in a recyclable list and reports the tapped row's
 * position to an OnMediaClickListener. The adapter's context is used to look up images by name. It
 * is handed, with the listener, to each holder when the holder is created.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.databinding.ItemShareMediaBinding;
import cool.monkey.android.util.ResourceUtils;
import share.ShareMediaItem;

public class ShareMediaAdapter extends BaseRVAdapter<ShareMediaItem, ShareMediaAdapter.ViewHolder> {

    private OnMediaClickListener listener;
    private Context context;

    public ShareMediaAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, ShareMediaItem bean, int position) {
        holder.bind(bean, position);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Holders keep the listener that is current when they are created, so
        // setOnMediaClickListener must come before rows are created.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_media, parent, false), context, listener);
    }

    public static class ViewHolder extends BaseRVHolder<ShareMediaItem> {

        Context context;

        ItemShareMediaBinding binding;
        private OnMediaClickListener listener;

        public ViewHolder(View itemView, Context context, OnMediaClickListener listener) {
            super(itemView);
            binding = ItemShareMediaBinding.bind(itemView);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void bindData(ShareMediaItem media, int position) {
            // getMediaImg names a drawable resource, which ResourceUtils resolves by name.
            binding.mediaImage.setImageDrawable(ResourceUtils.getDrawableByName(context, media.getMediaImg()));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (null != listener){
                        // Reports the position captured at bind time, which is the index this item
                        // had when the row was last bound.
                        listener.onMediaClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only a position, so the listener must map it back to the item in the list it gave
     * the adapter.
     */
    public interface OnMediaClickListener {

        void onMediaClick(int position);

    }
}
