package cool.monkey.android.mvp.widget.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A card stack where the last child is the top card. DragCallback only lets ViewDragHelper capture
 * that child.
 */
public class SwipeLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    private boolean atStart = false;
    private Point dragOffset = new Point();

    boolean settling;
    boolean tapped;


    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    boolean isAtStart() {
        return atStart;
    }

    ViewDragHelper getDragHelper() {
        return dragHelper;
    }

    Point getDragOffset() {
        return dragOffset;
    }

    void setAtStart(boolean atStart) {
        this.atStart = atStart;
    }

    void dispatchOffsetChanged() {
        onOffsetChanged();
    }

    void dispatchSwiped(Holder holder, boolean toRight) {
        onSwiped(holder, toRight);
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }

    public <T> T getCurrentItem() {
        return null;
    }

    /**
     * While a released card is still animating, do not intercept, so no new drag starts on the
     * moving card.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当正在 ViewDragHelper.STATE_SETTLING 的时候 不拦截
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During settling every event is consumed and none reaches the helper, so the animating
        // card cannot be grabbed.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return true;
        }
        // tapped is reset on every event and set only on ACTION_UP with no direction chosen. It is
        // therefore true only while that up event is processed, when onViewReleased reads it.
        tapped = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) x;
                downY = lastY = (int) y;
                dragDirection = SCROLL_DIRECTION_UNSPECIFIED;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // The direction is chosen once per gesture. Horizontal needs more than 8px in x
                // with dx >= dy, so ties go horizontal. Vertical needs more than 8px in y with dy
                // > dx. For example, dx 10 and dy 10 locks horizontal.
                if (dragDirection == SCROLL_DIRECTION_UNSPECIFIED) {
                    if (Math.abs(x - downX) > 8.0f && dx >= dy) {
                        onSwipeStarted();
                        dragDirection = SCROLL_DIRECTION_HORIZONTAL;
                    } else if (Math.abs(y - downY) > 8.0f && dy > dx) {
                        dragDirection = SCROLL_DIRECTION_VERTICAL;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragDirection == SCROLL_DIRECTION_UNSPECIFIED) tapped = true;
                dragDirection = SCROLL_DIRECTION_UNSPECIFIED;
                break;
        }
        lastY = (int) y;
        // The helper gets every event, including DOWN, so it can capture the top child and track
        // the drag.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * 当开始swiped
     */
    public void onSwipeStarted() {

    }

    private void onSwiped(Holder holder, boolean toRight) {

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call advances the settle animation one step. Invalidating keeps computeScroll
        // coming until the helper stops.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    /**
     * 发生偏移回调
     */
    private void onOffsetChanged() {

    }


    final static int SCROLL_DIRECTION_HORIZONTAL = 1;
    final static int SCROLL_DIRECTION_VERTICAL = 2;
    final static int SCROLL_DIRECTION_UNSPECIFIED = 0;

    int lastY = 0;

    int downX = 0;
    int downY = 0;
    int dragDirection;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a horizontal drag, every child except the top one is laid out to the given
        // bounds. The method returns before super, so a relayout does not snap the dragged top
        // card back.
        if (dragDirection == SCROLL_DIRECTION_HORIZONTAL) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i == getChildCount() - 1) {
                    return;
                }
                View child = getChildAt(i);
                child.layout(l, t, r, b);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public abstract static class Adapter<DATA, VH extends Holder<DATA>> {
        // 始终抛出 NullPointerException
        static Holder createHolder(Adapter adapter) {
            throw null;
        }
    }

    public abstract static class Holder<DATA> implements OnSwipeListener {
        // 自定义返回的item type
        public abstract int getViewType();
    }

    /**
     * swipe 状态变化的回调
     */
    interface OnSwipeListener {
        /**
         * @param isCurrent 是否是current item
         * @param position  item的位置
         */
        void onSwipeChanged(boolean isCurrent, int position);
    }

    public void setAdapter(Adapter adapter) {
        // Setting an adapter only clears the current children.
        removeAllViews();
    }

    public int getInnerIndex() {
        return -1;
    }

    public Adapter getAdapter() {
        return null;
    }

}
