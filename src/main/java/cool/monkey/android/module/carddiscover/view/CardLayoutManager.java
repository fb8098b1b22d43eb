/*
 * Lays out at most the first two adapter items, each centred in the RecyclerView, and adds
 * position 0 last so it is drawn on top. Only the top card gets a touch listener, which calls
 * ItemTouchHelper.startSwipe on finger down. That listener is the only way swipes start, because
 * CardItemTouchHelperCallback disables swipe-by-touch and allows swipes only under this layout
 * manager. After a swipe removes item 0, the next layout pass promotes the old item 1 to the top
 * and gives it the listener.
 */
package cool.monkey.android.module.carddiscover.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {
    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Returns false, so the touch event still reaches the view and the ItemTouchHelper that now
     * tracks the swipe.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    itemTouchHelper.startSwipe(viewHolder);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        super();
        this.recyclerView = requireNonNull(recyclerView);
        this.itemTouchHelper = requireNonNull(itemTouchHelper);
    }

    /**
     * Fails at construction, so a missing argument does not surface later on the first touch.
     */
    private <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped and re-added on each pass, so no view keeps a stale position;
        // scrapped views that are not re-added are recycled by the RecyclerView.
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();
        // With more than one item, only positions 1 and 0 are laid out; for example, 10 items
        // still produce 2 views.
        if (itemCount > 1) {
            int from = 1;
            int to = 0;
            for (int i = from; i >= to; i--) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(child);
                int childHeight = getDecoratedMeasuredHeight(child);
                // Centres the child; for example, a 900 px wide child in a 1080 px parent gets
                // left 90 and right 990.
                int widthSpace = getWidth() - childWidth;
                int heightSpace = getHeight() - childHeight;
                int l = widthSpace / 2;
                int t = heightSpace / 2;
                int r = widthSpace / 2 + childWidth;
                int b = heightSpace / 2 + childHeight;
                layoutDecoratedWithMargins(child, l, t, r, b);

                // Position 1 is the card underneath. Its listener is cleared because its view may
                // have been recycled from a former top card.
                if (i == 1) {
                    int level = i - 1;
                    child.setScaleX(1 - (0f * level));
                    child.setScaleY(1 - (0f * level));
                    // Integer division makes this translation 0 for any height below 40000 px.
                    child.setTranslationY(level * child.getMeasuredHeight() / 40000);
                    child.setOnTouchListener(null);
                } else if (i > 0) {
                    child.setScaleX(1 - (0f * i));
                    child.setScaleY(1 - (0f * i));
                    child.setTranslationY(i * child.getMeasuredHeight() / 40000);
                } else {
                    // Only position 0 can start a swipe.
                    child.setOnTouchListener(touchListener);
                }
            }
        } else {
            // With one item, only position 0 is laid out; with zero items, from is -1 and the loop
            // adds nothing.
            int from = itemCount - 1;
            int to = 0;
            for (int i = from; i >= to; i--) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(child);
                int childHeight = getDecoratedMeasuredHeight(child);
                int widthSpace = getWidth() - childWidth;
                int heightSpace = getHeight() - childHeight;
                int l = widthSpace / 2;
                int t = heightSpace / 2;
                int r = widthSpace / 2 + childWidth;
                int b = heightSpace / 2 + childHeight;
                layoutDecoratedWithMargins(child, l, t, r, b);

                if (i > 0) {
                    child.setScaleX(1 - (0f * i));
                    child.setScaleY(1 - (0f * i));
                    child.setTranslationY(i * child.getMeasuredHeight() / 40000);
                } else {
                    child.setOnTouchListener(touchListener);
                }
            }

        }
    }

}
