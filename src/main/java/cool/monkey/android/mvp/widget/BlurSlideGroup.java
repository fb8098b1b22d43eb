/*
 * Wraps content in a layout that can be pulled down by touch. While a blurred bitmap is set, it
 * also paints that bitmap behind its children. Touches pass through dispatchTouchEvent, which lets
 * the group intercept only while the target view's ScrollUtils.canScrollUp check holds.
 * onInterceptTouchEvent takes the gesture once a downward scroll passes 20 px and no ViewPager
 * page offset is reported, and onTouch then moves the content with scrollBy. On release the group
 * either reports a close through SlideCallback or animates back to rest with the Scroller, which
 * computeScroll advances frame by frame; slideIn runs the same Scroller upward from one full
 * height below.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cool.monkey.android.util.DisplayUtil;
import scroll.ScrollUtils;

public class BlurSlideGroup extends RelativeLayout implements View.OnTouchListener {

    /**
     * Child whose scroll state decides whether a pull may start; all custom touch handling is
     * skipped while it is null.
     */
    private View targetView;
    /**
     * Target that resetTargetView restores; only setTargetView writes it.
     */
    private View defaultTargetView;
    private Paint blurPaint;
    private int topPosition;
    /**
     * Already scaled to screen width by setBitmap; while null, drawChild paints no background.
     */
    Bitmap blurBitmap;
    private final int touchSlop;
    private Scroller scroller;
    ViewPager viewPager;
    int pagerScrollState;
    /**
     * -1 means no start point is tracked; it is set on DOWN or on the first intercepted move, and
     * reset on UP or CANCEL.
     */
    private int lastTouchY = -1;
    private int maxFlingVelocity;
    private int activePointerId;
    /**
     * Last Y velocity measured on a MOVE, in pixels per millisecond with downward positive;
     * cleared after each release.
     */
    private float flingVelocityY;
    private VelocityTracker velocityTracker;
    private SlideCallback slideListener;
    /**
     * True until onDragStart has been sent for the current gesture, so the callback fires at most
     * once per drag.
     */
    boolean isDragging;
    boolean enabled = true;
    /**
     * Fed only from onInterceptTouchEvent; it reports true once ScrollDownGestureListener sees a
     * downward scroll.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new ScrollDownGestureListener());

    public BlurSlideGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurSlideGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.scroller = new Scroller(context);
        ViewConfiguration.get(getContext());
        this.maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        // Registering itself means onTouch receives the events that reach this group, after
        // interception or when no child consumes them.
        setOnTouchListener(this);
        this.blurPaint = new Paint();
        // DST_OVER puts the bitmap beneath whatever is already drawn on the canvas.
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    /**
     * Animates scrollY from its current value back to 0 over 300 ms, e.g. from -400 it scrolls by
     * +400; invalidate() starts the computeScroll loop that applies each step.
     */
    private void snapBack() {
        int startY = getScrollY();
        int dy = -getScrollY();
        this.scroller.startScroll(0, startY, 0, dy, 300);
        invalidate();
    }

    private void notifyClose() {
        if (this.slideListener != null) {
            this.slideListener.onClose();
        }
    }

    /**
     * Returns true when no pager is set or the last positionOffsetPixels from onPageScrolled is 0
     * or less, so a pull cannot start while a page swipe is in progress.
     */
    private boolean isPagerAtFirstPage() {
        if (this.viewPager == null) {
            return true;
        }
        return this.pagerScrollState > 0 ? false : true;
    }

    public void resetTargetView() {
        if (defaultTargetView != null) {
            targetView = defaultTargetView;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current Y and requests another frame until the
        // animation finishes.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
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
        if (targetView != null && gestureDetector != null) {
            // requestDisallowInterceptTouchEvent also sets this group's own flag, so while
            // canScrollUp is false, later events skip onInterceptTouchEvent here and in ancestors;
            // the framework clears the flag on each DOWN.
            if (ScrollUtils.canScrollUp(targetView, touchSlop)) {
                requestDisallowInterceptTouchEvent(false);
            } else {
                requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // drawChild runs once per child, so the bitmap is painted under each child in turn.
        if (blurBitmap != null) {
            try {
                Rect src = new Rect();
                int[] location = new int[2];
                getLocationOnScreen(location);
                Rect rect = canvas.getClipBounds();
                src.left = rect.left;
                src.right = rect.right;
                // Pick the part of the blurred bitmap that lies behind this view on screen, following the scroll
                src.top = (blurBitmap.getHeight() - getHeight() - location[1]) / 2 + location[1] - getScrollY();
                // Source runs from src.top to the bitmap bottom. Example: bitmap 2000 px high,
                // view 1200 px, screen top 200, scrollY -100 gives top = (2000-1200-200)/2 + 200 +
                // 100 = 600, and dst covers 1400 px from the view's top.
                src.bottom = blurBitmap.getHeight();
                Rect dst = new Rect(rect);
                dst.top = 0;
                dst.bottom = dst.top + (src.bottom - src.top);
                canvas.drawBitmap(blurBitmap, src, dst, blurPaint);
            } catch (Exception ignored) {
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Starts the content one full height below rest (scrollY = -height) and scrolls it up to 0
     * over 500 ms.
     */
    public void slideIn() {
        if (getHeight() != 0) {
            this.scroller.startScroll(0, -getHeight(), 0, getHeight(), 500);
            invalidate();
            return;
        }
        // Height 0 means no layout yet, so the view hides until a layout pass and then runs the
        // same animation; the listener stays registered until a pass reports a nonzero height.
        setVisibility(View.GONE);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getHeight() != 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setVisibility(View.VISIBLE);
                scroller.startScroll(0, -getHeight(), 0, getHeight(), 500);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The DOWN usually goes to a child, so interception starts mid-gesture and onTouch has not
        // seen that DOWN.
        if (targetView != null && gestureDetector != null && enabled) {
            boolean handle = gestureDetector.onTouchEvent(ev);
            boolean scrollChild = isPagerAtFirstPage();
            if (scrollChild && ScrollUtils.canScrollUp(targetView, touchSlop) && handle) {
                // The first interception of a gesture seeds lastTouchY, so onTouch measures the
                // next MOVE from here instead of from -1.
                if (this.lastTouchY == -1) {
                    this.isDragging = true;
                    this.lastTouchY = (int) ev.getY();
                }
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            // 0, 2, 1 and 3 are MotionEvent's ACTION_DOWN, ACTION_MOVE, ACTION_UP and
            // ACTION_CANCEL.
            case 0:
                this.isDragging = true;
                this.lastTouchY = eventY;
                this.activePointerId = event.getPointerId(0);
                break;
            case 2:
                // Units of 1 give pixels per millisecond, so the release test compares against 4
                // px/ms.
                this.velocityTracker.computeCurrentVelocity(1, this.maxFlingVelocity);
                this.flingVelocityY = this.velocityTracker.getYVelocity(this.activePointerId);
                int curTouchY = eventY;
                // A finger moving down gives a negative delta: going from 500 to 530 gives -30,
                // which pushes scrollY negative and the content down.
                int deltaY = this.lastTouchY - curTouchY;
                this.lastTouchY = curTouchY;
                // Content may not go above rest: at scrollY -10, a 15 px upward move would reach
                // 5, so it clamps to 0 and returns false.
                if (getScrollY() + deltaY > 0) {
                    scrollTo(0, 0);
                    return false;
                } else {
                    scrollBy(0, deltaY);
                    if (this.slideListener != null && this.isDragging) {
                        this.slideListener.onDragStart();
                        this.isDragging = false;
                        break;
                    }
                }
                break;
            case 1:
            case 3:
                // Reset so the next interception seeds a fresh start point.
                this.lastTouchY = -1;
                // A fast downward fling or dragging past 80% of the height closes; otherwise snap back
                if (this.flingVelocityY > 4.0f) {
                    notifyClose();
                } else if (-getScrollY() < getHeight() * 0.8d) {
                    snapBack();
                } else {
                    notifyClose();
                }
                // Cleared so a release with no MOVE before it does not reuse this gesture's speed.
                this.flingVelocityY = 0.0f;
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Records the top edge at the first focus change where it is nonzero; later changes keep
        // that value.
        if (this.topPosition == 0) {
            this.topPosition = getTop();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scale that makes the width equal the screen width, applied to both axes: a 540×960
        // bitmap on a 1080 px screen becomes 1080×1920. The argument must be non-null.
        float scale = DisplayUtil.getScreenWidth() / (bitmap.getWidth() * 1.0f);
        matrix.postScale(scale, scale);
        this.blurBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Null is ignored. This target also becomes the one resetTargetView restores, while
     * setCurrentTargetView only swaps the current one.
     */
    public void setTargetView(View targetView) {
        if (targetView != null) {
            this.targetView = targetView;
            defaultTargetView = targetView;
        }
    }

    public void setCurrentTargetView(RecyclerView targetView) {
        if (targetView != null) {
            this.targetView = targetView;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            this.viewPager = viewPager;
            // Every call adds another listener; the stored offset is 0 whenever the pager rests on
            // a page.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pagerScrollState = positionOffsetPixels;
                }
            });
        }
    }

    /**
     * Null clears the listener, and drag and close events are then dropped.
     */
    public void setmListener(SlideCallback slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * onDragStart comes on the first MOVE that scrolls in a drag; onClose only reports, and the
     * group itself does not animate out.
     */
    public interface SlideCallback {
        void onDragStart();

        void onClose();
    }

    private static class ScrollDownGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Measures total travel since the DOWN rather than per-step distance, so the detector
            // reports true once the finger is more than 20 px below where it started.
            float diffY = e2.getY() - e1.getY();
            return diffY > 20.0f;
        }
    }
}
