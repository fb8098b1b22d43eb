/*
 * ViewPager whose paging can be switched off: while prohibitScroll is set, it neither intercepts
 * nor handles touches. Exceptions thrown by the pager's own touch handling are swallowed, and the
 * event is reported as consumed.
 */
package cool.monkey.android.mvp.widget;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean prohibitScroll;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (prohibitScroll) return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (prohibitScroll) return false;

        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void setProhibitScroll(boolean prohibitScroll) {
        this.prohibitScroll = prohibitScroll;
    }

    protected CustomViewPager() {
        super(null);
    }
}
