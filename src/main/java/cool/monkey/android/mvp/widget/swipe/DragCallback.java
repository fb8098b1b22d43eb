/*
 * Drives the deck's drag through ViewDragHelper. Only the top child is captured, and it moves
 * sideways once SwipeLayout has classified the gesture as horizontal, while the card beneath grows
 * and fades in. On release the card settles back, or past a third of the width settles off-screen
 * after posting a swipe commit. The layout's settling flag links that release to the idle state,
 * where the card leaves the stack.
 */
package cool.monkey.android.mvp.widget.swipe;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * The callback of the ViewDragHelper.
 */
class DragCallback extends ViewDragHelper.Callback {
    private int edge;
    final SwipeLayout swipeLayout;

    DragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // The last child is drawn on top, so only the visible card can be grabbed.
        return swipeLayout.indexOfChild(child) == this.swipeLayout.getChildCount() - 1;
    }

    @Override
    public void onViewPositionChanged(@NonNull View releasedChild, int left, int top, int dx, int dy) {
        // Offsets within a third of the width count as at start and leave dragOffset unchanged;
        // with width 900, only an absolute left above 300 is stored.
        if (Math.abs(left) > this.swipeLayout.getMeasuredWidth() / 3.0f) {
            swipeLayout.getDragOffset().x = left;
            swipeLayout.getDragOffset().y = top;
            swipeLayout.setAtStart(false);
        } else {
            swipeLayout.setAtStart(true);
        }
        swipeLayout.dispatchOffsetChanged();
        float offsetRatio = left * 1.0f / this.swipeLayout.getMeasuredWidth();
        // Example at width 900 and left 450: the ratio is 0.5 and rest is 0.5, so the card beneath
        // scales to 0.9 with alpha 0.5. At left 0 it is at 0.8 and hidden, and at 900 or beyond it
        // is full size and opaque.
        float restRatio = 1.0f - Math.min(1.0f, Math.max(0.0f, Math.abs(offsetRatio)));
        if (swipeLayout.getChildCount() > 1) {
            View nextView = swipeLayout.getChildAt(swipeLayout.getChildCount() - 1 - 1);
            nextView.setScaleY(1.0f - restRatio * 0.2f);
            nextView.setScaleX(1.0f - restRatio * 0.2f);
            nextView.setAlpha(Math.min(1.0f, Math.abs(offsetRatio)));
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
        Log.e("onViewDragStateChanged", state + "");
        if (state == ViewDragHelper.STATE_IDLE) {
            if (swipeLayout.settling) {
                // Release zeroed dragOffset, but onViewPositionChanged refilled it while the card
                // settled, so here it holds the final left, for example 900 after settling off to
                // the right.
                if (Math.abs(swipeLayout.getDragOffset().x) > swipeLayout.getMeasuredWidth() / 3.0f) {
                    swipeLayout.dispatchCardOut();
                }
                swipeLayout.settling = false;
            }
        }
    }

    @Override
    public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // Until the touch handler marks the gesture horizontal, the card stays pinned at left 0.
        if (swipeLayout.dragDirection == SwipeLayout.SCROLL_DIRECTION_HORIZONTAL) {
            return left;
        }
        return 0;
    }

    @Override
    public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
        // Keeps the child's bottom aligned with the layout's bottom, which is 0 for equal heights,
        // so the card never moves vertically.
        return swipeLayout.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
        if (swipeLayout.isAtStart()) {
            swipeLayout.getDragHelper().settleCapturedViewAt(0, 0);
            swipeLayout.invalidate();
            swipeLayout.setAtStart(false);
        } else if (!swipeLayout.tapped) {
            SwipeLayout.SwipeViewHolder topHolder = swipeLayout.getTopHolder();
            if (swipeLayout.getDragOffset().x != 0) {
                if (swipeLayout.getDragOffset().x > 0) {
                    if (swipeLayout.getDragOffset().x > swipeLayout.getWidth() / 3.0f) {
                        swipeLayout.settling = true;
                        // Posted so the commit runs on a later main-thread pass, after the settle
                        // below has started.
                        swipeLayout.post(() -> {
                            swipeLayout.dispatchSwiped(topHolder, true);

                        });
                        swipeLayout.getDragHelper().settleCapturedViewAt(swipeLayout.getWidth(), 0);
                        swipeLayout.postInvalidate();
                    }
                } else {
                    if (swipeLayout.getDragOffset().x < -swipeLayout.getWidth() / 3.0f) {
                        swipeLayout.settling = true;
                        swipeLayout.post(() -> {
                            swipeLayout.dispatchSwiped(topHolder, false);
                        });
                        swipeLayout.getDragHelper().settleCapturedViewAt(0 - swipeLayout.getWidth(), 0);
                        swipeLayout.postInvalidate();
                    }
                }
            }
        }
        // Cleared on every release; the settle's movement writes it again once the card passes the
        // threshold.
        swipeLayout.getDragOffset().x = 0;
        swipeLayout.getDragOffset().y = 0;
    }

    @Override
    public int getViewHorizontalDragRange(@NonNull View child) {
        return swipeLayout.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        edge = edgeFlags;
        super.onEdgeDragStarted(edgeFlags, pointerId);
    }
}
