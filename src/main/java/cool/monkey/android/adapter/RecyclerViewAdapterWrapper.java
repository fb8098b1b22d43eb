/*
 * Wraps another RecyclerView.Adapter and forwards every adapter call to it: item count, ids, view
 * types, holder creation, binding, recycling and attach or detach events. The constructor
 * subscribes to the wrapped adapter and repeats each change it reports as a notify call on the
 * wrapper. Payload binds are caught, so an exception from the wrapped adapter is logged rather
 * than thrown. Subclasses can override single members and keep the rest of the delegation.
 */
package cool.monkey.android.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Every forwarded call goes to this adapter; the wrapper holds no item data of its own.
     */
    protected final RecyclerView.Adapter<VH> wrapped;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter<VH> wrapped) {
        this.wrapped = wrapped;
        // This observer is added for the wrapper's whole lifetime; nothing in this class removes
        // it.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerViewAdapterWrapper.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeInserted(positionStart, itemCount);
            }

            // A range move is passed on as a single notifyItemMoved from fromPosition to
            // toPosition.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public RecyclerView.Adapter getWrapped() {
        return wrapped;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            // An empty or null payload list goes through this class's two-argument
            // onBindViewHolder, so a subclass that overrides it still takes part. Non-empty
            // payloads go straight to the wrapped adapter.
            if (payloads == null || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                wrapped.onBindViewHolder(holder, position, payloads);
            }
        }catch (Exception e) {
            // binding failures are logged
            Log.e("RecyclerViewAdapterWrap", "Failed to bind view holder at position " + position, e);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        wrapped.onViewRecycled(holder);
    }

    /**
     * Observers are added to the wrapped adapter itself, not to the wrapper.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrapped.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The stable-ids setting is stored on the wrapper, and getItemId comes from the wrapped
        // adapter.
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrapped.unregisterAdapterDataObserver(observer);
    }

    /**
     * The plain bind is forwarded to the wrapped adapter.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
