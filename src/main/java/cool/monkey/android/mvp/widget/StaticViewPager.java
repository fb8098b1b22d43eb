/*
 * Blocks swipe gestures on a ViewPager. swipeEnabled is private and only ever false, so both touch
 * callbacks return early and pages change only through code.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class StaticViewPager extends ViewPager {

    private boolean swipeEnabled = false;

    public StaticViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            // Returning false in both callbacks leaves touches to the pages and to ancestors
            // instead of starting a page drag.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
