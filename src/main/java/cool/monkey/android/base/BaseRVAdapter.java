/*
 * RecyclerView adapter base that keeps its rows in an ArrayList and leaves view creation and
 * binding to subclasses. Each holder gets click and long-click listeners when created, and these
 * pass the holder's adapter position to AdapterView-style listeners, minus one for a header on
 * click when that is enabled. Binding goes through bindItem, which tries a payload-only update
 * before a full bindData. Only replaceAll notifies the RecyclerView; the other mutators leave
 * notification to the caller.
 */
package cool.monkey.android.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public abstract class BaseRVAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ArrayList<DATA> items = new ArrayList<>();
    protected AdapterView.OnItemClickListener itemClickListener;
    protected AdapterView.OnItemLongClickListener itemLongClickListener;

    private boolean headerOffsetEnabled = false;

    /**
     * Null data is ignored; a position outside 0..size throws IndexOutOfBoundsException.
     */
    public void addItemAt(int position, DATA data) {
        if (data != null) {
            items.add(position, data);
        }
    }

    public void addItem(DATA data) {
        if (data != null) {
            items.add(data);
        }
    }

    public void addAll(Collection<DATA> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    protected abstract void bindData(VH vh, DATA data, int position);

    protected final void bindItem(VH vh, DATA data, List<Object> payloads, int position) {
        // A full bind runs when there are no payloads or onPayloadBind returns false, so a
        // subclass should return true only after it has fully applied the partial update.
        if (payloads == null || payloads.isEmpty() || !onPayloadBind(vh, data, payloads, position)) {
            bindData(vh, data, position);
        }
    }

    protected boolean onPayloadBind(VH vh, DATA data, @NonNull List<Object> payloads, int position) {
        return false;
    }

    public void clear() {
        items.clear();
    }

    protected abstract VH createHolder(ViewGroup parent, int viewType);

    /**
     * A position at or past the end gives null, which is then passed to bindData; a negative
     * position still throws.
     */
    public DATA getItem(int position) {
        if (getItemCount() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a copy, so changes to it do not reach the adapter.
     */
    public List<DATA> getItems() {
        return new ArrayList<>(items);
    }

    public int indexOfItem(DATA item) {
        return items.indexOf(item);
    }

    protected final void dispatchItemClick(VH holder) {
        int position = holder.getAdapterPosition();
        // With a header at adapter position 0, the row at position 3 is reported as data index 2,
        // and a click on the header itself reports -1.
        handleItemClick(holder, headerOffsetEnabled ? position - 1 : position);
    }

    protected void handleItemClick(VH holder, int position) {
        if (itemClickListener != null) {
            // The parent is null and the id equals the position.
            itemClickListener.onItemClick(null, holder.itemView, position, position);
        }
    }

    protected void dispatchItemLongClick(VH holder) {
        if (itemLongClickListener != null) {
            int position = holder.getAdapterPosition();
            itemLongClickListener.onItemLongClick(null, holder.itemView, position, position);
        }
    }

    public DATA removeAt(int index) {
        return items.remove(index);
    }

    public boolean removeItem(DATA data) {
        return items.remove(data);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        NBSActionInstrumentation.setRowTagForList(vh, i);
        // Null payloads force the full bindData path.
        bindItem(vh, getItem(i), null, i);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup root, int viewType) {
        VH vh = createHolder(root, viewType);
        bindClickListener(vh);
        bindLongClickListener(vh);
        return vh;
    }

    public void replaceAll(Collection<DATA> data) {
        setItemsNoNotify(data);
        notifyDataSetChanged();
    }

    public void setItemsNoNotify(Collection<DATA> data) {
        items.clear();
        addAll(data);
    }

    public void setHeaderOffsetEnabled(boolean enable) {
        headerOffsetEnabled = enable;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The listener is attached only if one is already set, so setOnItemClickListener must be
     * called before holders are created.
     */
    protected void bindClickListener(VH vh) {
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    dispatchItemClick(vh);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    protected void bindLongClickListener(VH vh) {
        if (itemLongClickListener != null) {
            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    NBSActionInstrumentation.onLongClickEventEnter(view);
                    dispatchItemLongClick(vh);
                    NBSActionInstrumentation.onLongClickEventExit();
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VH vh, int i, List<Object> payloads) {
        NBSActionInstrumentation.setRowTagForList(vh, i);
        bindItem(vh, getItem(i), payloads, i);
    }

}
