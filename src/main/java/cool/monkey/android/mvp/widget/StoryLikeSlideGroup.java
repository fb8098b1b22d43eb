/*
 * Lets the user pull the content down and, on release, either notifies the close listener or
 * animates the content back. Dragging uses scroll offsets: pulling down makes scrollY negative,
 * and scrolling above zero is clamped. ScrollUtils.canScrollUp on the target view and a gesture
 * detector decide when this group takes a gesture from its children. The view's own onTouch
 * listener then moves the content, tracks velocity and picks close or settle.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import scroll.ScrollUtils;

public class StoryLikeSlideGroup extends RelativeLayout implements View.OnTouchListener {

    private View targetView;

    private final int touchSlop;
    private int lastTouchY = -1;


    private int initialTop;

    private Scroller scroller;

    private int activePointerId;

    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    boolean enabled = true;

    private float yVelocity;

    /**
     * Used only for interception; its listener reports a drag once the finger is more than 20 px
     * below where the gesture began.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new VerticalSwipeListener());

    private CloseListener closeListener;

    public StoryLikeSlideGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryLikeSlideGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(context);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        maxFlingVelocity = viewConfiguration.getMaximumFlingVelocity();
        // Registering itself means onTouch receives this view's touches before onTouchEvent.
        setOnTouchListener(this);
    }

    private static class VerticalSwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // A positive difference means the finger moved down from the DOWN event: y 100 to 125
            // reports true, while 100 to 115 reports false.
            if ((e2.getY() - e1.getY()) > 20) {

                return true;
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private void settleBack() {

        int currentScroll = getScrollY();

        int move = -getScrollY();

        int duration = 300;

        // Animates scrollY from its current value to 0 over 300 ms; computeScroll applies each
        // frame until the scroller finishes.
        scroller.startScroll(0, currentScroll, 0, move, duration);

        invalidate();
    }

    private void notifyClose() {

        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {

            scrollTo(0, scroller.getCurrY());

            postInvalidate();
        } else {

            getScrollY();

            getHeight();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!enabled) {

            return super.dispatchTouchEvent(ev);
        }

        if (targetView == null || gestureDetector == null) {

            return super.dispatchTouchEvent(ev);
        }

        boolean canChildScrollUp = ScrollUtils.canScrollUp(targetView, touchSlop);

        if (canChildScrollUp) {

            // Set before super.dispatchTouchEvent so it governs this event. True makes the
            // framework skip this group's onInterceptTouchEvent for events after DOWN and is
            // passed up to ancestors; false lets them intercept again.
            requestDisallowInterceptTouchEvent(false);
        } else {

            requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (targetView == null || gestureDetector == null || !enabled) {

            return super.onInterceptTouchEvent(ev);
        }

        boolean consume = gestureDetector.onTouchEvent(ev);

        boolean canChildScrollUp = ScrollUtils.canScrollUp(targetView, touchSlop);

        // Takes the gesture only when ScrollUtils.canScrollUp reports true for the target and the
        // detector has seen a downward drag of more than 20 px.
        if (canChildScrollUp && consume) {
            if (lastTouchY == -1) {

                // Seeds the drag origin, because after interception the touch listener receives
                // MOVE events without ever seeing a DOWN.
                lastTouchY = (int) ev.getY();
            }
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (velocityTracker == null) {

            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        int y = (int) event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastTouchY = -1;
                // Velocity is in pixels per millisecond from the last MOVE and is positive when
                // moving down, so a downward flick faster than 4 px/ms closes regardless of
                // distance.
                if (yVelocity > 4) {
                    notifyClose();
                } else {
                    int currentScroll = -getScrollY();
                    // -scrollY is how far the content was pulled down. With height 1000, a 700 px
                    // pull springs back and 800 px or more closes.
                    if (currentScroll < getHeight() * 0.8) {
                        settleBack();
                    } else {

                        notifyClose();
                    }
                }

                yVelocity = 0;

                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1, maxFlingVelocity);

                yVelocity = velocityTracker.getYVelocity(activePointerId);

                // A finger moving down gives a negative dy, which scrolls the content down; moving
                // from y 200 to 230 gives dy -30.
                final int dy = lastTouchY - y;
                lastTouchY = y;
                // Scrolling above the resting position is refused: the offset snaps to 0 and the
                // event is not consumed.
                if (getScrollY() + dy > 0) {


                    scrollTo(0, 0);
                    return false;
                }

                scrollBy(0, dy);


                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (initialTop == 0) {

            initialTop = getTop();
        }
    }

    public void setSlideEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTargetView(View targetView) {
        if (targetView != null) {
            this.targetView = targetView;
        }
    }

    public void setmListener(CloseListener listener) {

        this.closeListener = listener;
    }

    public interface CloseListener {

        void onClose();
    }
}
