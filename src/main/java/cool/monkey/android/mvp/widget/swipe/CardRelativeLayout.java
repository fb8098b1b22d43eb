/*
 * Relative layout that ignores touches unless it is the last, topmost child of its parent, so the
 * cards stacked beneath the top one let gestures pass. The dispatch and the intercept methods
 * apply the same check. With no parent it behaves like a plain RelativeLayout.
 */
package cool.monkey.android.mvp.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 只有位于父容器最上层（最后一个子 view）时才接收触摸事件。
 */
public class CardRelativeLayout extends RelativeLayout {
    public CardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Returning false means neither this view nor its children consume the event, so it
            // counts as unhandled here.
            if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // A lower card also never intercepts, so it never takes events away from its own
            // children.
            if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
