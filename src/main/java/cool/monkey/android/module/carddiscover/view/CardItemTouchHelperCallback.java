/*
 * An ItemTouchHelper callback for a card stack that allows only horizontal swipes, and only while
 * the RecyclerView uses CardLayoutManager. Swipes do not start from plain touches:
 * CardLayoutManager's touch listener starts them on the top card. While a card is dragged,
 * onChildDraw turns the offset into a ratio clamped to [-1, 1] and passes it to the listener. When
 * a swipe completes, onSwiped removes the card from the adapter, notifies the adapter, and reports
 * the card plus a direction code; it signals separately once no cards remain.
 */
package cool.monkey.android.module.carddiscover.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.module.carddiscover.adapter.CardAdapter;
import cool.monkey.android.module.carddiscover.util.DensityUtils;

import listener.OnCardSwipeListener;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private CardAdapter adapter;
    private OnCardSwipeListener<T> listener;
    /**
     * Gates only the onSwiping reports; onSwiped callbacks do not check it.
     */
    private boolean enabled = true;

    public CardItemTouchHelperCallback(@NonNull CardAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void setListener(OnCardSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onChildDraw sets the rotation during a swipe, so it is reset here to keep a recycled
        // view from keeping a tilt.
        viewHolder.itemView.setRotation(0f);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        // Under any other layout manager, the zero flags mean no swipe or drag is allowed.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
        } else {
            swipeFlags = 0;
        }
        return makeMovementFlags(0, swipeFlags);
    }


    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // The minimum fling speed, 100 dp/s in pixels, at which a fling dismisses a card before it
        // passes the distance threshold.
        return DensityUtils.dpToPx(100.0f);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card counts as swiped once it has been dragged past 20% of its width.
        return 0.2f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Caps the fling velocity ItemTouchHelper will consider at 1000 dp/s in pixels.
        return DensityUtils.dpToPx(1000.0f);
    }

    private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The drag distance that maps to a ratio of 1; for example, a 1080 px wide list gives 216
        // px.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // False so that touching a card does not start a swipe by itself; CardLayoutManager starts
        // swipes with startSwipe instead.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;

        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return;

        // The ratio is clamped to [-1, 1]; for example, dX of -324 px against a 216 px distance
        // gives -1.5, clamped to -1.
        float movementRatio = dX / getSwipeDistance(recyclerView, viewHolder);
        if (movementRatio > 1f) {
            movementRatio = 1f;
        } else if (movementRatio < -1f) {
            movementRatio = -1f;
        }

        // The zero factor keeps the card upright at every ratio.
        float rotation = movementRatio * 0f;
        itemView.setRotation(rotation);

        int childCount = recyclerView.getChildCount();
        if (childCount > 1) {
            for (int i = 1; i < childCount - 1; i++) {
                View childView = recyclerView.getChildAt(i);
                int level = childCount - i - 1;
                childView.setScaleX(1f - (0f * level) + (0f * Math.abs(movementRatio)));
                childView.setScaleY(1f - (0f * level) + (0f * Math.abs(movementRatio)));
                // Because the scale terms are multiplied by zero, cards underneath keep scale 1
                // and only shift by (level - |ratio|) * height / 40000; for example, level 1,
                // ratio 0.5 and a 1600 px card give 0.02 px.
                childView.setTranslationY((level - Math.abs(movementRatio)) * itemView.getMeasuredHeight() / 40000f);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View childView = recyclerView.getChildAt(i);
                int level = childCount - i - 1;
                childView.setScaleX(1f - (0f * level) + (0f * Math.abs(movementRatio)));
                childView.setScaleY(1f - (0f * level) + (0f * Math.abs(movementRatio)));
                childView.setTranslationY((level - Math.abs(movementRatio)) * itemView.getMeasuredHeight() / 40000f);
            }
        }

        if (listener != null && enabled) {
            if (movementRatio != 0) {
                listener.onSwiping(viewHolder, movementRatio, movementRatio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT, false);
            } else {
                // A ratio of exactly zero reports the value 1 as its direction instead of LEFT or
                // RIGHT.
                listener.onSwiping(viewHolder, movementRatio, 1, false);
            }
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The departing view's listener is removed, so it cannot start another swipe while it
        // animates away.
        viewHolder.itemView.setOnTouchListener(null);
        int reallyPos = viewHolder.getAdapterPosition();
        // The card is removed from the adapter's data before notifyItemRemoved, so the adapter
        // count matches what the RecyclerView expects; position 0 is then refreshed as the new top
        // card.
        T t = (T) adapter.removeCardAt(reallyPos);
        adapter.notifyItemRemoved(reallyPos);
        adapter.notifyItemChanged(0);
        if (listener != null) {
            // LEFT is reported as 1, and every other direction as 4.
            listener.onSwiped(viewHolder, t, direction == ItemTouchHelper.LEFT ? 1 : 4);
        }

        int size = adapter.getItemCount();
        // Fires after the last card has been swiped away.
        if (size == 0) {
            if (listener != null) listener.onSwipedClear();
        }
    }
}
