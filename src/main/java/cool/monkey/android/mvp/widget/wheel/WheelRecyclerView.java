/*
 * Makes a scrolling list settle with one row nearest the centre after each fling or drag, and
 * passes only scroll-state changes to one optional listener; which row ends up centred is not
 * reported, so a caller must work that out from the layout once the state turns idle.
 */
package cool.monkey.android.mvp.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical picker list: rows snap to the centre and the scroll state goes to the ScrollListener.
 */
public class WheelRecyclerView extends RecyclerView {
    private ScrollListener scrollListener;

    public WheelRecyclerView(Context context) {
        this(context, null);
    }

    public WheelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run through here, so every instance snaps; the helper is attached once
        // per instance.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The listener may be set late or cleared with null; state changes that come while
                // none is set are dropped.
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(newState);
                }
            }
        });
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Brings the row at position to the top of the wheel.
     */
    public void selectPosition(int position) {
        LayoutManager manager = getLayoutManager();
        // An offset of 0 puts the row at the start edge even when it is already on screen, whereas
        // plain scrollToPosition only scrolls as far as needed to make it visible.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    public interface ScrollListener {
        void onScrollStateChanged(int newState);
    }
}
