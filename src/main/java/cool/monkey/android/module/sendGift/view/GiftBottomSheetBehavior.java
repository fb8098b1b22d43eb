/*
 * A bottom sheet behavior that damps vertical finger movement before the standard behavior sees
 * it, so drags register at 0.6 of the finger's travel from the press point. Both touch entry
 * points build a shifted copy through offsetTouchEvent, hand it to the superclass, then recycle
 * it. lastTouchY changes only on a down event, so it is the shared anchor for the rest of that
 * gesture.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class GiftBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private float lastTouchY;

    public GiftBottomSheetBehavior(){}

    public GiftBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
    }

    // Returns a copy of the event whose vertical distance from the down position is damped.
    private MotionEvent offsetTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        }

        final MotionEvent offset = MotionEvent.obtain(event);
        final float drag = 0.6f;
        // For example, a press at y=100 with the finger now at 200 gives 100 + 100 * 0.6 = 160.
        float offsetY = lastTouchY + (event.getY() - lastTouchY) * drag;
        offset.offsetLocation(0, offsetY - event.getY());

        return offset;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        final MotionEvent offset = offsetTouchEvent(event);
        try{
            return super.onInterceptTouchEvent(parent, child, offset);
        }finally {
            // The copy is recycled in finally so it is released even if the superclass throws.
            offset.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        final MotionEvent offset = offsetTouchEvent(event);
        try{
            return super.onTouchEvent(parent, child, offset);
        }finally {
            offset.recycle();
        }
    }
}
