/*
 * Adapts data for a RecyclerView, laying out header views, then data items, then footer views in
 * one position range. getItemViewType records the position it is asked about, and
 * onCreateViewHolder uses that record to pick the header, footer or data view to wrap. Creation
 * therefore depends on RecyclerView asking for a position's type right before creating its holder.
 * Data rows are built by the subclass and filled through Updatable on bind, and clicks go to the
 * optional OnItemClickListener.
 */
package cool.monkey.android.module.sendGift.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class BaseTypeRecyclerAdpater<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected ArrayList<T> dataList = new ArrayList<>();
  private ArrayList<View> headerViews = new ArrayList<>();
  private ArrayList<View> footerViews = new ArrayList<>();
  private OnItemClickListener itemClickListener;
  /**
   * Last position passed to getItemViewType; -1 until the first call.
   */
  private int currentPosition = -1;
  /**
   * Passed unchanged to every Updatable row on bind.
   */
  private Object extraData;
  protected boolean matchParent;

  public void setData(List<T> list) {
    loadData(list, false);
  }

  public void loadData(List<T> list, boolean appendTail) {
    applyData(list, appendTail, true, true);
  }

  /**
   * A null list is ignored entirely; nothing is cleared. When not appending, the data is replaced.
   * The range starts after the old items: 2 headers, 5 old items, 3 new items and 1 footer notify
   * from 7 for 4 items.
   */
  public void applyData(List<T> list, boolean appendTail, boolean notifyDataSetChanged, boolean rangeChanged) {
    if (list != null) {
      if (!appendTail) {
        clearData();
      }
      dataList.addAll(list);
      if (notifyDataSetChanged) {
        if (appendTail && rangeChanged) {
          notifyItemRangeChanged(getHeaderCount() + getDataCount() - list.size(), getFooterCount() + list.size());
        } else {
          notifyDataSetChanged();
        }

      }
    }
  }


  /**
   * Does not notify; applyData notifies afterwards.
   */
  public void clearData() {
    if (dataList != null) {
      dataList.clear();
    }
  }

  @Override
  public int getItemCount() {
    return getDataCount() + getHeaderCount() + getFooterCount();
  }

  /**
   * With 2 headers, 5 items and 1 footer, positions 0–1 are headers, 2–6 data and 7 the footer,
   * while 8 or more gives -1.
   */
  @Override
  public int getItemViewType(int position) {
    currentPosition = position;
    if (position < getHeaderCount()) {
      return getHeaderViewType(position);
    } else if (position < getHeaderCount() + getDataCount()) {
      return getDataViewType(position);
    } else if (position < getItemCount()) {
      return getFooterViewType(position);
    } else {
      return -1;
    }
  }

  public int getFooterCount() {
    return footerViews.size();
  }

  // Header and footer view types carry their position in the low bits.
  private int getFooterViewType(int position) {
    return 0xFFFF00 | position;
  }

  public int getHeaderCount() {
    return headerViews.size();
  }

  private int getHeaderViewType(int position) {
    return 0xFF00 | position;
  }

  public int getDataCount() {
    return dataList.size();
  }

  public void setExtraData(Object extraData) {
    this.extraData = extraData;
  }

  public void setMatchParent(boolean matchParent) {
    this.matchParent = matchParent;
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Receives the adapter position, headers included.
   */
  protected abstract int getDataViewType(int position);

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    NBSActionInstrumentation.setRowTagForList(holder, position);
    // Header and footer holders are left as created; only data positions are bound.
    if (position >= getHeaderCount() && position < getHeaderCount() + getDataCount()) {
      if (holder instanceof BaseTypeRecyclerAdpater.DataViewHolder) {
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        if (dataViewHolder == null) return;
        // Position 4 with 2 headers reads item 2.
        int index = position - getHeaderCount();
        final T data = dataList.get(index);
        View rowView = holder.itemView;
        if (rowView instanceof Updatable) {
          ((Updatable) rowView).update(data, index, extraData);
        }
        if (itemClickListener != null) {
          // Set again on every bind, replacing the earlier listener; it reports the adapter
          // position captured at bind time, headers included, not the data index.
          holder.itemView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            itemClickListener.onItemClick(dataViewHolder.itemView, position, data);
            NBSActionInstrumentation.onClickEventExit();
          });
        }
      }


    }
  }

  /**
   * Receives the data index, the position minus the header count.
   */
  protected abstract View createItemView(int position);

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == getHeaderViewType(currentPosition)) {
      View headerView = headerViews.get(currentPosition);
      holder = new ExtraViewHolder(headerView);
    } else if (viewType == getFooterViewType(currentPosition)) {
      // Position 7 with 2 headers and 5 items gives footer index 0.
      int position = currentPosition - getDataCount() - getHeaderCount();
      View finalFooterView = footerViews.get(position);
      holder = new ExtraViewHolder(finalFooterView);
    } else {
      int position = currentPosition - getHeaderCount();
      View rootView = createItemView(position);
      DataViewHolder dataViewHolder = new DataViewHolder(rootView);
      holder = dataViewHolder;
    }
    // Replaces the row's layout params with match-parent in both directions.
    if (matchParent) {
      holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return holder;
  }

  class ExtraViewHolder extends RecyclerView.ViewHolder {
    public ExtraViewHolder(View view) {
      super(view);
    }
  }

  class DataViewHolder extends RecyclerView.ViewHolder {
    public DataViewHolder(View root) {
      super(root);
    }
  }


  public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
  }
}
