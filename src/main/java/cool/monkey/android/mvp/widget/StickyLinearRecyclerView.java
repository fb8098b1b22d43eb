/*
 * Accepts only a LinearLayoutManager and defers scroll requests made before any child exists. When
 * nothing is laid out, scrollToPosition and smoothScrollToPosition store the position, and the
 * next child attached outside an item animation replays it. Every performed scroll then posts
 * settleRunnable on the main thread. Flinging stays off.
 */
package cool.monkey.android.mvp.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyLinearRecyclerView extends RecyclerView {

    private Handler handler = new Handler(Looper.getMainLooper());

    private int orientation;

    private boolean flingEnabled;

    private Runnable settleRunnable;

    private int currentItem;

    /**
     * -1 means no deferred scroll; only the latest request made before layout is kept.
     */
    private int pendingPosition = -1;

    public interface ItemSelectedListener {
    }

    protected StickyLinearRecyclerView() {
        super(null);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private boolean isReadyToScroll(int position) {
        if (getChildCount() > 0) {
            return true;
        } else {
            pendingPosition = position;
            return false;
        }
    }

    protected void applyPendingScroll() {
        if (pendingPosition >= 0) {
            int pending = pendingPosition;
            // Cleared before scrolling so that further child attachments caused by this scroll do
            // not replay it.
            pendingPosition = -1;
            super.scrollToPosition(pending);
            scheduleSettle(pending);
        }
    }

    protected void scheduleSettle(int position) {

        // Dropping the earlier post collapses rapid calls into a single settle run 50 ms after the
        // last one.
        handler.removeCallbacks(settleRunnable);

        handler.postDelayed(settleRunnable, 50);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);

        if (!isAnimating()) {
            applyPendingScroll();
        }
    }

    @Override
    public void scrollToPosition(int positionSelector) {
        if (isReadyToScroll(positionSelector)) {
            super.scrollToPosition(positionSelector);
            scheduleSettle(positionSelector);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (isReadyToScroll(position)) {
            super.smoothScrollToPosition(position);
            scheduleSettle(position);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layout).getOrientation();
            super.setLayoutManager(layout);
        } else {
            // Other managers throw here, so orientation only ever comes from a
            // LinearLayoutManager.
            throw new UnsupportedOperationException("StickyLinearRecyclerView only support LinearLayoutManager");
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // flingEnabled is never set to true, so a release with velocity starts no fling and the
        // list stops where the finger left it.
        if (!flingEnabled) {
            return false;
        }
        return super.fling(velocityX, velocityY);
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectListener) {
    }
}
