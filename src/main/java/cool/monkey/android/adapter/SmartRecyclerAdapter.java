/*
 * Wraps another RecyclerView adapter and adds an optional header view before its rows and an
 * optional footer view after them. When a header exists, positions are shifted by one before they
 * reach the wrapped adapter. The header and footer get their own view types and span the full
 * width in grid and staggered grid managers. The layout manager is read on attach, so span
 * handling follows the manager set at that time.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseRVAdapter;

@NBSInstrumented
public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private View headerView;
    private View footerView;

    private RecyclerView.LayoutManager layoutManager;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }

    private void applySpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a header, a footer, 10 wrapped rows and 3 spans, the count is 12.
                    // Positions 0 and 11 then span all 3 columns, and positions 1 to 10 take 1
                    // each.
                    boolean isHeaderPos = position == 0 && hasHeader();
                    boolean isFooterPos = (position == (getItemCount() - 1)) && hasFooter();
                    boolean useGroupRow = isFooterPos || isHeaderPos;
                    return useGroupRow ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean hasHeader() {
        return null != headerView;
    }

    public void removeFooter() {
        footerView = null;
        // Footer changes refresh through the wrapped adapter; setFooter(null) has the same effect
        // as removeFooter.
        getWrapped().notifyDataSetChanged();
    }

    public void setFooter(View footer) {
        footerView = footer;
        getWrapped().notifyDataSetChanged();
    }

    public void setHeader(View header) {
        headerView = header;
        // The BaseRVAdapter is told whether a header is present. Passing null removes the header,
        // because hasHeader then reports false.
        RecyclerView.Adapter adapter = getWrapped();
        if (adapter instanceof BaseRVAdapter) {
            ((BaseRVAdapter) adapter).setHeaderOffsetEnabled(hasHeader());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one each for header and footer, so 5 wrapped rows with both give 7.
        int offset = (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
        return super.getItemCount() + offset;
    }

    @Override
    public int getItemViewType(int position) {
        // 111 marks the header view, 112 the footer view
        if (hasHeader() && position == 0) {
            return 111;
        }

        if (hasFooter() && position == getItemCount() - 1) {
            return 112;
        }

        if (hasHeader()) {
            // Shifts past the header so the wrapped adapter sees its own index: position 3 becomes
            // 2.
            position--;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stores the manager for onCreateViewHolder and installs the span lookup. A manager
        // swapped in later is not seen until the adapter is attached again.
        layoutManager = recyclerView.getLayoutManager();
        applySpanSizeLookup(layoutManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Header and footer views come fully built from setHeader and setFooter, so there is
        // nothing to bind.
        if (getItemViewType(position) == 111 || getItemViewType(position) == 112) {
            return;
        }

        if (hasHeader()) {
            position--;
        }

        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View specialItemView = null;
        if (viewType == 111) {
            specialItemView = headerView;
        } else if (viewType == 112) {
            specialItemView = footerView;
        }

        if (null != specialItemView) {
            // In a staggered grid the special view is made full span. It keeps its width and
            // height if it already had layout params; otherwise it matches the parent width and
            // wraps its height.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams layoutParams = specialItemView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams footerLayoutParams;
                if (null != layoutParams) {
                    footerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
                } else {
                    footerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
                footerLayoutParams.setFullSpan(true);
                specialItemView.setLayoutParams(footerLayoutParams);
            }

            // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(specialItemView) {
            };
        }

        return super.onCreateViewHolder(parent, viewType);
    }
}
