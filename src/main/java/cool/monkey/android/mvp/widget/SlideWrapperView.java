/*
 * Lets the user drag a bound content view sideways and then animates it either a full width off to
 * one side or back to zero translation. onInterceptTouchEvent claims a gesture once it becomes a
 * mainly horizontal drag past the touch slop. onTouchEvent then moves the content and chooses the
 * animation on release. The allowed side is left in left-to-right layouts and right in
 * right-to-left ones. The listener switches sliding on or off and hears each change of the
 * slid-off flag, which the animation callbacks maintain.
 */
package cool.monkey.android.mvp.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideWrapperView extends FrameLayout implements Animator.AnimatorListener {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Finger x and content translation at gesture start, shared by both touch callbacks. They are
     * also recorded during interception because, when a child takes the DOWN event, onTouchEvent
     * only sees the gesture after interception and never receives that DOWN.
     */
    float touchDownX;
    float contentStartTranslationX;

    private View contentView;
    private ObjectAnimator slideAnimator;
    private boolean slidOff;
    private int touchSlop = 8;

    private SlideListener slideListener;

    private int downX;
    private int downY;
    private boolean dragging;

    public SlideWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    /*
     * 是否为允许滑动的方向
     */
    private boolean isDirectionAllowed(float newTranslationX) {
        int slideDirectionScale;
        if (getLayoutDirection() ==  View.LAYOUT_DIRECTION_RTL) {
            slideDirectionScale = 1;
        } else {
            slideDirectionScale = -1;
        }
        // Only a strictly negative (left-to-right) or strictly positive (right-to-left) value
        // passes. Zero has signum 0, so a drag landing exactly on 0 or on the other side leaves
        // the last applied translation in place.
        return Math.signum(newTranslationX) == slideDirectionScale;
    }

    private boolean canSlide() {
        return slideListener != null && slideListener.isSlideEnabled();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    private void animateSlideDefault(boolean animateToVisible) {
        animateSlide(animateToVisible, 300);
    }

    private void setSlideOff(boolean slideOff) {
        // The listener hears only real transitions, so repeated calls with the same value, such as
        // one on every touch event, stay silent.
        if (this.slidOff != slideOff) {
            this.slidOff = slideOff;
            if (slideListener != null) {
                slideListener.onSlideStateChanged(slideOff);
            }
        }
    }

    public void bind(View contentView, SlideListener slideListener) {
        setContent(contentView);
        setSlideListener(slideListener);
    }

    public void resetContentTranslation() {
        // Jumps back without animation and leaves the slid-off flag as it was.
        contentView.setTranslationX(0);
    }

    public void slide(boolean animateToVisible) {
        animateSlide(animateToVisible, 300);
    }

    public void animateSlide(boolean animateToVisible, int animDuration) {
        if (slideAnimator != null && slideAnimator.isStarted()) {
            // Cancelling fires onAnimationCancel, which updates the flag from the translation
            // reached so far; the new animation then starts from that same point.
            slideAnimator.cancel();
        }
        float translationStart = contentView.getTranslationX();
        int sign = 1;
        if (getLayoutDirection() !=  View.LAYOUT_DIRECTION_RTL) {
            sign = -1;
        }
        // True targets one content width in the allowed direction, so width 1080 gives -1080 in
        // left-to-right layouts; false targets 0.
        float translationEnd = animateToVisible ? sign * contentView.getWidth() : 0.0f;
        slideAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, translationStart, translationEnd);
        slideAnimator.addListener(this);
        slideAnimator.setDuration(animDuration).start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        setSlideOff(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        setSlideOff(contentView.getTranslationX() != 0.0f);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        setSlideOff(contentView.getTranslationX() != 0.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        logger.trace("onInterceptTouchEvent(): e = {}", ev);
        if (!canSlide()) {
            dragging = false;
            return false;
        }

        int x;
        int y;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) (ev.getX() + .5f);
                downY = (int) (ev.getY() + .5f);
                dragging = false;
                touchDownX = ev.getX();
                contentStartTranslationX = contentView.getTranslationX();
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                x = (int) (ev.getX() + .5f);
                y = (int) (ev.getY() + .5f);

                if (!dragging) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    // Claims the gesture only when horizontal movement both exceeds the slop and
                    // outweighs vertical movement. With a slop of 16, dx 20 and dy 5 claims it,
                    // while dx 20 and dy 25 leaves it to the children.
                    dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                break;
            }
        }

        logger.trace("onInterceptTouchEvent(): return = {}", dragging);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        logger.debug("onTouchEvent(): x = {},contentTranslationX = {}", event.getX(), contentView.getTranslationX());
        if (!canSlide()) {
            logger.trace("onTouchEvent(): dispatchTouchEvent = {}", event);
            return false;
        }

        // Every touch that reaches here clears the slid-off flag while the user moves the content.
        setSlideOff(false);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                contentStartTranslationX = contentView.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float slide = event.getX() - touchDownX;
                // Finger movement is tripled, so a 100 px drag from translation 0 moves the
                // content 300 px.
                slide *= 3;
                float newTranslationX = slide + contentStartTranslationX;
                if (isDirectionAllowed(newTranslationX)) {
                    contentView.setTranslationX(newTranslationX);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Past half the width the content finishes sliding off; otherwise it returns. With
                // width 1000, translation -600 animates to -1000 and -400 animates back to 0.
                animateSlideDefault(Math.abs(contentView.getTranslationX()) > (float) contentView.getWidth() / 2);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles by the same half-width rule as a release.
                animateSlideDefault(Math.abs(contentView.getTranslationX()) > (float) contentView.getWidth() / 2);
                break;
        }

        logger.trace("onTouchEvent(): return = {}",true);
        return true;
    }

    public void setContent(View contentView) {
        this.contentView = contentView;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Gates dragging on every touch event and receives each change of the slid-off state.
     */
    public interface SlideListener {
        boolean isSlideEnabled();

        void onSlideStateChanged(boolean slidOff);
    }
}
