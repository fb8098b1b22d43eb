/*
 * Turns raw touches on a RecyclerView into item taps and long-press drags for an
 * EmojiTouchCallback. Every event goes to a GestureDetector first. A single tap reports the
 * adapter position under the finger. A long press starts a drag mode in which each move reports
 * the item under the finger, and lifting the finger or a cancel ends it. Touches are consumed only
 * while in drag mode.
 */
package cool.monkey.android.mvp.emojisticker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmojiTouchListener implements View.OnTouchListener {

    public interface EmojiTouchCallback {
        public void onSelectionEnd();

        public void onItemDragged(View view, int position);

        public void onItemTapped(int position);
    }

    private static final Logger logger = LoggerFactory.getLogger(EmojiTouchListener.class);
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    /**
     * Set by a long press and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean longPressed;
    private EmojiTouchCallback callback;

    public EmojiTouchListener(Context context,
                              @NonNull RecyclerView recyclerView,
                              @NonNull EmojiTouchCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                selectItemAt(e);

                longPressed = true;
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callback == null)
                    return false;

                int position = findPosition(e);
                // A tap on empty space (a negative position) ends the selection instead of
                // reporting a tap.
                if (position < 0) {
                    callback.onSelectionEnd();
                    return false;
                }

                callback.onItemTapped(position);

                return true;
            }
        });
    }

    private void selectItemAt(MotionEvent e) {
        if (recyclerView == null || callback == null)
            return;

        View selectedChild = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = recyclerView.getChildAdapterPosition(selectedChild);

        // A negative position means there is no item under the point, which ends the selection
        // rather than reporting a drag.
        if (position < 0) {
            callback.onSelectionEnd();
            return;
        }

        callback.onItemDragged(selectedChild, position);
    }

    private int findPosition(MotionEvent e) {
        // -1 matches the no-item case, so callers treat it like a touch on empty space.
        if (recyclerView == null) {
            return -1;
        }

        View selectedChild = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return recyclerView.getChildAdapterPosition(selectedChild);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        // Outside drag mode the event is not consumed, so the RecyclerView handles it as usual,
        // for example by scrolling.
        if (!longPressed)
            return false;

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                selectItemAt(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressed = false;
                callback.onSelectionEnd();
        }
        return true;
    }


}
