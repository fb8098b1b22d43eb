/*
 * Wraps another adapter's rows with an optional header row in front and an optional footer row at
 * the end. getItemCount adds one slot for each of them. getItemViewType gives 111 for the header
 * at position 0 and footerViewType for the last position; for any other position it takes one off
 * when a header exists and asks the inner adapter. onAttachedToRecyclerView keeps the layout
 * manager so that header and footer rows fill the whole row on grid and staggered layouts.
 * onBindViewHolder skips those two rows and passes inner positions on.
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

@NBSInstrumented
public class FooterSmartRecyclerAdapter extends RecyclerViewAdapterWrapper {

    /**
     * View type reported for the footer row. It is static and public, so reassigning it changes
     * the footer type for every instance of this adapter.
     */
    public static int footerViewType = 112;

    private View footerView;
    private View headerView;
    /**
     * Null until onAttachedToRecyclerView runs, so holders created before attach get no staggered
     * full-span params.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Instantiates a new Header and footer smart recycler adapter.
     */
    protected FooterSmartRecyclerAdapter() {
        super(null);
    }

    /**
     * Determine whether or not header has been set.
     *
     * @return A value indicates header has been set or not.
     */
    private boolean hasHeader() {
        return headerView != null;
    }

    /**
     * Indicates whether or not footer has been set.
     *
     * @return A value indicates whether is set as a footer or not.
     */
    public boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public int getItemCount() {
        // Example: with a header, a footer and 3 inner items, the count is 5.
        return super.getItemCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With both extras and an empty inner adapter, position 0 is
        // the header and position 1 is the footer.
        if (hasHeader() && position == 0) {
            return 111;
        } else if (hasFooter() && position == getItemCount() - 1) {
            return footerViewType;
        } else {
            // Turns adapter positions into inner positions. With a header, positions 1..3 become
            // 0..2.
            position = hasHeader() ? position - 1 : position;
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.layoutManager = recyclerView.getLayoutManager();
        // Runs on every attach and replaces any span lookup already set on a grid manager.
        setupFullSpanLookup(layoutManager);
    }

    // Header and footer take the whole row in a grid.
    private void setupFullSpanLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the header and footer return 3 so each fills a row,
                    // and every other position returns 1.
                    boolean isHeader = position == 0 && hasHeader();
                    if ((position == getItemCount() - 1 && hasFooter()) || isHeader) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // 111 is the header type from getItemViewType.
        if (viewType == 111) {
            view = headerView;
        } else if (viewType == footerViewType) {
            view = footerView;
        }

        if (view != null) {
            // On staggered grids the only way to span all columns is full-span layout params on
            // the view itself.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams;
                if (layoutParams != null) {
                    // Keeps the view's own width and height, and only adds the full-span flag.
                    staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
                } else {
                    staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                staggeredLayoutParams.setFullSpan(true);
                view.setLayoutParams(staggeredLayoutParams);
            }
            // Header and footer views are already built, so an empty holder subclass is enough to
            // wrap them.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instrumentation tag is set on every row, including the header and footer.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Header and footer rows have no data, so only inner rows are forwarded, with the header
        // offset taken off.
        if (getItemViewType(position) != 111 && getItemViewType(position) != footerViewType) {
            super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
        }
    }

}
