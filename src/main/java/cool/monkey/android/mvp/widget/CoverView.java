/*
 * Lays a strip of nine equal frame thumbnails under a draggable handle that picks a cover
 * position. The strip, a dimming mask left of the handle, the handle and a dimming mask right of
 * it are stacked in one RelativeLayout. This view takes every touch, feeds it to a
 * GestureDetector, and turns it into a clamped handle position that it reports to OnPreListener.
 * Thumbnail sizes and the handle's range are fixed only when the strip first has a width, in
 * onWindowFocusChanged, after which the listener's init is called. Frames given to setFrame appear
 * through a nine-slot array that this view shares with the adapter.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.story.StoryFrame;
import cool.monkey.android.data.story.StoryImage;

public class CoverView extends RelativeLayout {

    /** 预览 */
    public interface OnPreListener {
        /**
         * The handle moved by touch: index is the frame under its left edge, nIndex the same
         * position in frames with its fraction, rate the position over the whole strip (0 to 1).
         */
        void onPreview(int index, float rate, float nIndex);

        /** The strip has been measured: frames and the starting position can be set now. */
        void init();
    }

    private OnPreListener onPreListener;

    /**
     * Translucent black (alpha 0x40), used by both masks.
     */
    @ColorInt int maskColor = 0x40000000;
    /**
     * Placeholder until the strip is measured; after that it is one frame's width, which also
     * divides the handle offset into a frame index.
     */
    int handleWidth = 40;
    private RecyclerView recyclerView;

    private View handleView;
    private View leftView;

    private GestureDetector gestureDetector;

    private LayoutParams handleParams;
    private LayoutParams leftParams;

    /**
     * Zero until the first measure succeeds; onWindowFocusChanged does its setup only while this
     * is still zero or less.
     */
    private int recyclerWidth;
    /**
     * Largest left margin the handle may take: the strip width minus one frame, so the handle
     * never runs past the right end.
     */
    private int coverWidth;

    private CoverAdapter adapter;

    private static final int maxSize = 9;
    /**
     * Passed by reference to the adapter, so a slot written by setFrame is what the adapter binds;
     * unfilled slots stay null.
     */
    private StoryImage[] data = new StoryImage[maxSize];

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnPreListener(OnPreListener onPreListener) {
        this.onPreListener = onPreListener;
    }

    /** Puts the handle at progress (0 to 1) of the strip without reporting a preview. */
    public void setProgress(float progress) {
        // Before the strip is measured coverWidth is 0, so any progress clamps the handle to the
        // left edge.
        placeHandle(progress * coverWidth);
    }

    /** Shows frame in slot position of the strip. */
    public void setFrame(int position, StoryFrame frame) {
        // Only slots 0 to 8 exist; other positions and null frames are ignored.
        if (position < 0 || position >= maxSize || frame == null) {
            return;
        }
        data[position] = new StoryImage(frame.getImage());
        // Before measurement there is no adapter; the stored image still shows once the adapter is
        // built over the same array.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Child order sets drawing order: the strip first, then the left mask, the handle and the
     * right mask on top.
     */
    private void initViews() {
        recyclerView = new RecyclerView(getContext());
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        LayoutParams recyclerParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerParams);

        leftView = new View(getContext());
        leftParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        addView(leftView, leftParams);
        leftView.setBackgroundColor(maskColor);

        handleView = new View(getContext());
        handleParams = new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT);
        addView(handleView, handleParams);
        View rightView = new View(getContext());
        LayoutParams rightParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        rightView.setBackgroundColor(maskColor);

        handleView.setId(R.id.cover_view_pager);
        handleView.setBackgroundResource(R.drawable.common_cover_handle_bg);
        addView(rightView, rightParams);
        // The right mask starts at the handle's end edge and fills the rest, which needs the
        // handle's id set above.
        rightParams.addRule(END_OF, handleView.getId());

        gestureDetector = new GestureDetector(getContext(), new CoverGestureListener());
        // Because onInterceptTouchEvent claims every event, this listener also receives touches
        // that land on the strip.
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (gestureDetector != null) {
                    return gestureDetector.onTouchEvent(motionEvent);
                }
                return false;
            }
        });
    }

    private class CoverGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true makes onTouch consume the down event, so the rest of the gesture reaches
         * this view; a tap alone also jumps the handle to the finger.
         */
        @Override public boolean onDown(MotionEvent e) {
            moveHandle(e.getX());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x = e2.getX();
            moveHandle(x);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Centres the handle on x, then reports it. With a 1000 px strip (112 px frames, coverWidth
     * 888), x = 500 gives leftMargin 444, nIndex 444 / 112 ≈ 3.96, index 3 and rate 444 / 888 =
     * 0.5. No report is made while coverWidth is 0.
     */
    private void moveHandle(float x) {
        placeHandle(x - handleView.getWidth() / 2);
        if (onPreListener != null && coverWidth > 0) {
            float nIndex = handleParams.leftMargin / (float) handleWidth;
            onPreListener.onPreview((int) nIndex, handleParams.leftMargin / (float) coverWidth, nIndex);
        }
    }

    /**
     * Clamps to [0, coverWidth] and keeps the left mask exactly as wide as the handle's offset, so
     * the dimmed area ends where the handle starts.
     */
    private void placeHandle(float x) {
        if (x < 0) {
            x = 0;
        }
        if (x > coverWidth) {
            x = coverWidth;
        }
        handleParams.leftMargin = (int) x;
        leftParams.width = handleParams.leftMargin;
        leftView.setLayoutParams(leftParams);
        handleView.setLayoutParams(handleParams);
    }

    /**
     * Children never receive touch events; all input goes to this view's touch listener.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Setup runs once, the first time the strip has a non-zero width; while the width is still
        // 0 it waits for a later focus change.
        if (recyclerWidth <= 0) {
            recyclerWidth = recyclerView.getWidth();
            if (recyclerWidth <= 0) {
                return;
            }
            // Nine frames across, rounded up so together they are at least as wide as the strip:
            // 1000 px gives 112 px frames.
            int itemWidth = (int) Math.ceil(recyclerWidth / 9.0);
            coverWidth = itemWidth;
            handleWidth = itemWidth;
            handleParams.width = handleWidth;
            handleView.setLayoutParams(handleParams);
            // coverWidth briefly held the frame width; here it becomes the handle's largest
            // offset, 1000 − 112 = 888 in the example.
            coverWidth = recyclerWidth - coverWidth;
            adapter = new CoverAdapter(getContext(), handleWidth, data);
            recyclerView.setAdapter(adapter);
            if (data != null) {
                adapter.setItems(data);
            }
            if (onPreListener != null) {
                // Until this call setProgress can only clamp to 0, so a starting progress is set
                // from here.
                onPreListener.init();
            }
        }
    }

    @NBSInstrumented
    public static class CoverAdapter extends RecyclerView.Adapter {
        StoryImage[] items;
        Context context;
        int itemWidth;

        CoverAdapter(Context context, int itemWidth, StoryImage[] items) {
            this.items = items;
            this.context = context;
            this.itemWidth = itemWidth;
        }

        public void bindItemView(@NonNull CoverViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            StoryImage item = items[position];
            if (item != null) {
                imageView.setImageBitmap(item.getImage());
            } else {
                // An empty slot gets a blank drawable, so a recycled view does not keep showing an
                // earlier frame's bitmap.
                imageView.setImageDrawable(new ColorDrawable());
            }
        }

        @NonNull @Override
        public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth,
                    LayoutParams.MATCH_PARENT));
            return new CoverViewHolder(imageView);
        }

        static class CoverViewHolder extends RecyclerView.ViewHolder {
            CoverViewHolder(View itemView) {
                super(itemView);
            }
        }

        public void setItems(StoryImage[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            // With CoverView's nine-slot array this is nine, filled or not.
            return items == null ? 0 : items.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Tags the row for the instrumentation agent before binding.
            NBSActionInstrumentation.setRowTagForList(holder, position);
            bindItemView((CoverViewHolder) holder, position);
        }
    }

    /**
     * Returns the live array, not a copy, so writing into it changes what the strip shows at its
     * next bind.
     */
    public StoryImage[] getData() {
        return data;
    }
}
