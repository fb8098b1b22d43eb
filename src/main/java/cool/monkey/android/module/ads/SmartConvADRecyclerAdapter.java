package cool.monkey.android.module.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps the conversation list's adapter to mix native ad rows into it. The conversation rows pass
 * through with their own view types and positions; ad rows are added only while an ad is loaded,
 * the list has content, ads are active and not hidden. No native ad is ever loaded here (the ad SDK
 * fills none), so the list shows the conversations alone.
 */
public class SmartConvADRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private boolean hasContent;
    private boolean hidden;
    private boolean active = true;
    private boolean rewardEntranceEnabled;

    /** Holder of an ad row. */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("rawtypes")
    public SmartConvADRecyclerAdapter(RecyclerView.Adapter adapter, Activity activity, RecyclerView recyclerView) {
        this.adapter = adapter;
        // The wrapped adapter's changes reach the list through this one, at the same positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** The wrapped conversation adapter. */
    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getInnerAdapter() {
        return adapter;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
        hidden = false;
    }

    public void hideAd() {
        hidden = true;
    }

    /** Pauses (false) or resumes (true) the ad rows while a menu is over the list. */
    public void setActive(boolean active, RecyclerView recyclerView) {
        this.active = active;
    }

    public void setRewardEntranceEnabled(boolean enabled) {
        rewardEntranceEnabled = enabled;
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
