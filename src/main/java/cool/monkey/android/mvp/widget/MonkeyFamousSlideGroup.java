/*
 * Lets the user drag a top view and an optional bottom view up and down between expanded
 * (translation 0) and collapsed positions. An optional indicator view acts as both a handle and an
 * on/off switch. A scroll detector in onInterceptTouchEvent takes the gesture from the children
 * once the finger has moved more than 20 px down. onTouch then shifts both views by each move's
 * delta, within set limits. On release, fling speed decides expand or collapse, or if the fling is
 * slow, how far the views have moved. A tap on the visible indicator expands; any other tap goes
 * through performClick to onClick, which collapses. While the indicator is GONE, drags and click
 * collapses are ignored. Nothing happens until setViews supplies the views.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.util.DimenUtils;

@NBSInstrumented
public class MonkeyFamousSlideGroup extends RelativeLayout implements View.OnTouchListener, View.OnClickListener{
    /**
     * Vertical speed in pixels per millisecond, since the units passed to computeCurrentVelocity
     * are 1. It is measured on each move and compared with ±1.2 on release.
     */
    private float      yVelocity;
    private int        topOffset;
    private View       topView;
    private View       bottomView;
    private View       indicatorView;
    /**
     * Pointer whose speed is read during moves; taken from the down event.
     */
    private int        activePointerId;

    private final int touchSlop;
    /**
     * -1 means no drag is being tracked. It is reset on a tap and on release, and set on a down
     * event or when interception first takes the gesture.
     */
    private       int lastTouchY = -1;


    /**
     * Collapsed translation of the top view (62 dp); also the lowest point the top view can be
     * dragged to.
     */
    int shortOffset = DimenUtils.dpToPixel(62.0f);
    /**
     * Deeper push-down (124 dp) that hide and show use to move the views further out of sight.
     */
    int longOffset = DimenUtils.dpToPixel(124.0f);


    private VelocityTracker velocityTracker;
    private GestureDetector gestureDetector;

    /**
     * Upper limit passed to the velocity computation.
     */
    private int   maxFlingVelocity;

    /**
     * Separate detector that only reports single tap-ups, so onTouch can tell a tap from a drag.
     */
    private GestureDetector tapDetector;

    private boolean freeUser;

    public MonkeyFamousSlideGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonkeyFamousSlideGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The group handles its own touches and clicks, so a tap's performClick lands in this
        // class's onClick.
        setOnTouchListener(this);
        setOnClickListener(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        maxFlingVelocity = ViewConfiguration.get (getContext ()).getScaledMaximumFlingVelocity ();
    }

    private static class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        private View.OnClickListener clickListener;

        public ScrollGestureListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll counts only when the finger is more than 20 px below where the gesture
            // began. Returning true here is what makes onInterceptTouchEvent take the touch, so
            // upward scrolls are left to the children.
            return e2.getY() - e1.getY() > 20;
        }
    }

    /**
     * Hidden state: the indicator is GONE, and onTouch and onClick check for that to ignore drags
     * and click collapses.
     */
    private void hide() {
        if(indicatorView != null)
            indicatorView.setVisibility(GONE);
        if(topView != null)
            topView.setTranslationY(longOffset);
        if(bottomView != null)
            bottomView.setTranslationY(longOffset);
    }

    /**
     * Collapsed state over 100 ms: the top view rests at shortOffset and the bottom view is moved
     * down by its full height, while the indicator stays visible.
     */
    private void animateCollapse() {
        if(topView != null) {
            topView.animate().translationY(shortOffset).setDuration(100).start();
        }
        if(bottomView != null) {
            bottomView.animate().translationY(bottomView.getHeight()).setDuration(100).start();
        }
    }



    /**
     * Like hide, but the indicator stays visible so drags work, and the top view sits at
     * shortOffset instead of longOffset.
     */
    public void show() {
        if(indicatorView != null)
            indicatorView.setVisibility(VISIBLE);
        if(topView != null)
            topView.setTranslationY(shortOffset);
        if(bottomView != null)
            bottomView.setTranslationY(longOffset);
    }

    /**
     * Same end state as animateExpand, but applied at once with no animation.
     */
    public void expand() {
        if(indicatorView != null)
            indicatorView.setVisibility(VISIBLE);
        if(topView != null)
            topView.setTranslationY(0);
        if(bottomView != null)
            bottomView.setTranslationY(0);
    }

    public void animateExpand() {
        if(topView != null) {
            topView.animate().translationY(0f).setDuration(100).start();
        }
        if(bottomView != null) {
            bottomView.animate().translationY(0f).setDuration(100).start();
        }
    }

    /**
     * Views are taken only when prompt is non-null; a null prompt keeps all three old references.
     * matchAvatar and indicator may be null.
     */
    public void setViews(View prompt, View matchAvatar, View indicator) {
        if (prompt != null) {
            topView = prompt;
            bottomView = matchAvatar;
            indicatorView = indicator;
        }
    }

    /**
     * Whether the user of the screen is a free (not paying) user.
     */
    public void setFreeUser(boolean freeUser) {
        this.freeUser = freeUser;
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            expand();
        } else {
            hide();
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Before setViews supplies a top view, the group intercepts touches the way a plain
        // RelativeLayout does.
        if (topView == null || gestureDetector == null) return super.onInterceptTouchEvent(ev);
        if (gestureDetector.onTouchEvent(ev)) {
            // Records a start point only when no drag is being tracked, so the first move after
            // interception measures its delta from here.
            if (lastTouchY == -1) lastTouchY = (int) ev.getY();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouch(View v, MotionEvent ev) {
        // Both detectors see every event. The scroll detector's result is ignored here, because it
        // only matters for interception.
        if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
        if (tapDetector.onTouchEvent(ev)) {
            lastTouchY = -1;
            // The hit rect is in this group's coordinates, as are the event's, so a tap inside the
            // visible indicator expands the views instead of collapsing them.
            if (indicatorView != null && indicatorView.getVisibility() != GONE) {
                Rect rect = new Rect();
                indicatorView.getHitRect(rect);
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                    animateExpand();
                    return false;
                }
            }
            performClick();
            return false;
        }
        // While hidden, drags are taken in but move nothing.
        if (indicatorView != null && indicatorView.getVisibility() == GONE) {
            return true;
        }

        float   currentY;

        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(ev);

        currentY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) currentY;
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1, maxFlingVelocity);
                yVelocity = velocityTracker.getYVelocity(activePointerId);
                // The delta is measured against the previous event, not the down point, so each
                // move adds only new distance: lastTouchY 100 and currentY 130 give deltaY 30.
                int deltaY = (int) currentY - lastTouchY;
                lastTouchY = (int) currentY;
                // The bottom view is kept between 0 and its height: with height 200, translation
                // 190 and delta 30 the sum 220 ≥ 200, so it stops at 200.
                if (bottomView == null) {
                    // matchAvatar may be null; only topView moves
                } else if (bottomView.getTranslationY() + deltaY <= 0) {
                    bottomView.setTranslationY(0);
                } else if (bottomView.getTranslationY() + deltaY >= bottomView.getHeight()) {
                    bottomView.setTranslationY(bottomView.getHeight());
                } else {
                    bottomView.setTranslationY(bottomView.getTranslationY() + deltaY);
                }
                // The top view moves by the same delta but is kept between 0 and shortOffset, so
                // it reaches its collapsed point before the bottom view does.
                if (topView.getTranslationY() + deltaY <= 0) {
                    topView.setTranslationY(0);
                } else if (topView.getTranslationY() + deltaY >= shortOffset) {
                    topView.setTranslationY(shortOffset);
                } else {
                    topView.setTranslationY(topView.getTranslationY() + deltaY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastTouchY = -1;
                // A fast fling decides first: up faster than 1.2 px/ms expands, down faster
                // collapses. After that, position decides against a 70% mark.
                if(yVelocity < -1.2f) {
                    animateExpand();
                } else if(yVelocity > 1.2f){
                    animateCollapse();
                } else if(bottomView == null){
                    // With no bottom view the top view's position decides: with shortOffset 186 px
                    // (62 dp at 3x) the mark is 130.2, so 130 expands and 131 collapses.
                    if (topView.getTranslationY() < shortOffset * 0.7) {
                        animateExpand();
                    } else {
                        animateCollapse();
                    }
                } else if(bottomView.getTranslationY() >= bottomView.getHeight()){
                    // already fully collapsed, nothing to animate
                } else if (bottomView.getTranslationY() < bottomView.getHeight() * 0.7) {
                    // With a bottom view of height 200, a release at 139 expands, and anything
                    // from 140 up to (but not including) 200 collapses.
                    animateExpand();
                } else{
                    animateCollapse();
                }
                break;
        }
        // Taking in every event keeps the move and up events coming to this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A click while hidden does nothing.
        if(indicatorView != null && indicatorView.getVisibility() == GONE) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        animateCollapse();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // topOffset is recorded once, at the first focus change where the top is non-zero.
        if (topOffset == 0) topOffset = getTop();
    }

    public void setmListener(SlideListener listener) {
    }

    public interface SlideListener {
    }
}
