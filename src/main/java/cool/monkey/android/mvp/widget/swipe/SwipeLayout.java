package cool.monkey.android.mvp.widget.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.customview.widget.ViewDragHelper;

/**
 * A card stack where the last child is the top card. DragCallback only lets ViewDragHelper capture
 * that child.
 */
public class SwipeLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    private boolean atStart = false;
    private Point dragOffset = new Point();

    boolean settling;
    boolean tapped;


    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    boolean isAtStart() {
        return atStart;
    }

    ViewDragHelper getDragHelper() {
        return dragHelper;
    }

    Point getDragOffset() {
        return dragOffset;
    }

    void setAtStart(boolean atStart) {
        this.atStart = atStart;
    }

    void dispatchOffsetChanged() {
        onOffsetChanged();
    }

    void dispatchSwiped(SwipeViewHolder holder, boolean toRight) {
        onSwiped(holder, toRight);
    }

    /**
     * The released card has settled off-screen: it leaves the stack and the next item comes up.
     */
    void dispatchCardOut() {
        SwipeViewHolder holder = getTopHolder();
        if (holder != null) {
            holder.onSwipeEnd(false);
        }
        showNext();
    }

    SwipeViewHolder getTopHolder() {
        if (getChildCount() == 0) {
            return null;
        }
        return holders.get(getChildAt(getChildCount() - 1));
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return adapter == null ? null : (T) adapter.getItem(innerIndex);
    }

    /**
     * While a released card is still animating, do not intercept, so no new drag starts on the
     * moving card.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当正在 ViewDragHelper.STATE_SETTLING 的时候 不拦截
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During settling every event is consumed and none reaches the helper, so the animating
        // card cannot be grabbed.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return true;
        }
        // tapped is reset on every event and set only on ACTION_UP with no direction chosen. It is
        // therefore true only while that up event is processed, when onViewReleased reads it.
        tapped = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) x;
                downY = lastY = (int) y;
                dragDirection = SCROLL_DIRECTION_UNSPECIFIED;
                break;
            case MotionEvent.ACTION_MOVE:
                // A vertical drag scrolls the top card's content by the finger's movement.
                if (dragDirection == SCROLL_DIRECTION_VERTICAL) {
                    SwipeViewHolder top = getTopHolder();
                    if (top != null) {
                        top.onScrolled(lastY - (int) y);
                    }
                }
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // The direction is chosen once per gesture. Horizontal needs more than 8px in x
                // with dx >= dy, so ties go horizontal. Vertical needs more than 8px in y with dy
                // > dx. For example, dx 10 and dy 10 locks horizontal.
                if (dragDirection == SCROLL_DIRECTION_UNSPECIFIED) {
                    if (Math.abs(x - downX) > 8.0f && dx >= dy) {
                        onSwipeStarted();
                        dragDirection = SCROLL_DIRECTION_HORIZONTAL;
                    } else if (Math.abs(y - downY) > 8.0f && dy > dx) {
                        dragDirection = SCROLL_DIRECTION_VERTICAL;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragDirection == SCROLL_DIRECTION_UNSPECIFIED) tapped = true;
                dragDirection = SCROLL_DIRECTION_UNSPECIFIED;
                break;
        }
        lastY = (int) y;
        // The helper gets every event, including DOWN, so it can capture the top child and track
        // the drag.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * 当开始swiped
     */
    public void onSwipeStarted() {
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onSwipeStateChanged(SCROLL_DIRECTION_HORIZONTAL);
        }
    }

    /**
     * A drag passed the commit line: the card's holder sends its like or dislike and the listeners
     * learn that the card is leaving.
     */
    private void onSwiped(SwipeViewHolder holder, boolean toRight) {
        if (holder != null) {
            holder.onSwipeCommitted(toRight, holder.getImageIndex());
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onCardSwipedOut();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call advances the settle animation one step. Invalidating keeps computeScroll
        // coming until the helper stops.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    /**
     * 发生偏移回调
     */
    private void onOffsetChanged() {
        if (getChildCount() == 0 || getMeasuredWidth() == 0) {
            return;
        }
        int left = getChildAt(getChildCount() - 1).getLeft();
        float progress = left * 1.0f / getMeasuredWidth();
        SwipeViewHolder top = getTopHolder();
        if (top != null) {
            top.onSwipeProgress(progress);
        }
        float pos = Math.min(1.0f, Math.abs(progress));
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onSwipeProgress(pos);
        }
        if (progressCallback != null) {
            progressCallback.onSwipeOffset(left);
        }
    }


    final static int SCROLL_DIRECTION_HORIZONTAL = 1;
    final static int SCROLL_DIRECTION_VERTICAL = 2;
    final static int SCROLL_DIRECTION_UNSPECIFIED = 0;

    int lastY = 0;

    int downX = 0;
    int downY = 0;
    int dragDirection;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a horizontal drag, every child except the top one is laid out to the given
        // bounds. The method returns before super, so a relayout does not snap the dragged top
        // card back.
        if (dragDirection == SCROLL_DIRECTION_HORIZONTAL) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i == getChildCount() - 1) {
                    return;
                }
                View child = getChildAt(i);
                child.layout(l, t, r, b);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /** The holder of each card view in the stack. */
    private final Map<View, SwipeViewHolder> holders = new HashMap<>();

    private SwipeAdapter adapter;
    private int innerIndex;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private SwipeProgressCallback progressCallback;
    /** Holders whose cards left the stack, reused for the next cards. */
    private final List<SwipeViewHolder> recycled = new ArrayList<>();

    /**
     * Feeds the deck: one holder per visible card, the item at a position bound into it.
     */
    public abstract static class SwipeAdapter<DATA, VH extends SwipeViewHolder<DATA>> {
        protected List<DATA> items = new ArrayList<>();
        SwipeLayout layout;

        public abstract VH onCreateViewHolder();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        protected boolean hasItems() {
            return getItemCount() > 0;
        }

        public DATA getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public DATA getCurrentItem() {
            return layout == null ? null : getItem(layout.innerIndex);
        }

        @SuppressWarnings("unchecked")
        public VH getCurrentHolder() {
            return layout == null ? null : (VH) layout.getTopHolder();
        }

        public void setItems(List<DATA> items) {
            this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        }
    }

    /**
     * One card of the deck. The layout tells it how far it is dragged, when it is committed and
     * when it comes to the top.
     */
    public abstract static class SwipeViewHolder<DATA> implements OnSwipeListener {
        public final View itemView;
        protected DATA data;

        public SwipeViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void bindData(SwipeViewHolder<DATA> viewHolder, DATA data) {
            viewHolder.data = data;
        }

        public DATA getData() {
            return data;
        }

        /** Signed drag ratio of the card: below 0 toward the left (dislike), above toward the right. */
        public void onSwipeProgress(float progress) {
        }

        /** The drag ended; abort when the card went back to its place. */
        public void onSwipeEnd(boolean abort) {
        }

        /** The card was swiped past the commit line: like when to the right. */
        public void onSwipeCommitted(boolean like, int imageIndex) {
        }

        /** A vertical drag on the card by dy pixels. */
        public void onScrolled(int dy) {
        }

        /** The card came to the top of the deck. */
        public void onSwiped(boolean abort) {
        }

        public int getImageIndex() {
            return -1;
        }

        /** Clears the card's state before the holder is reused. */
        public void reset() {
        }

        @Override
        public void onSwipeChanged(boolean isCurrent, int position) {
        }
    }

    /**
     * swipe 状态变化的回调
     */
    interface OnSwipeListener {
        /**
         * @param isCurrent 是否是current item
         * @param position  item的位置
         */
        void onSwipeChanged(boolean isCurrent, int position);
    }

    /**
     * Deck events for the page: drag progress (0 at rest, 1 fully out), the top position, an
     * empty deck, the drag direction and a card committed out.
     */
    public interface SwipeListener {
        default void onSwipeProgress(float progress) {
        }

        default void onPositionChanged(int adapterPosition) {
        }

        default void onCardsEmpty() {
        }

        default void onSwipeStateChanged(int swipeDirection) {
        }

        default void onCardSwipedOut() {
        }
    }

    /** The top card's horizontal offset in pixels while it moves. */
    public interface SwipeProgressCallback {
        void onSwipeOffset(int dragOffsetX);
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    public void setSwipeProgressCallback(SwipeProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setAdapter(SwipeAdapter adapter) {
        // Setting an adapter clears the current children, then shows its cards from the first.
        removeAllViews();
        holders.clear();
        recycled.clear();
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
            reload();
        }
    }

    /**
     * The adapter's items changed: the deck starts again from the first one.
     */
    public void reload() {
        innerIndex = 0;
        clearCards();
        fillCards();
    }

    /**
     * Drops the top card without a like or dislike and brings up the next one.
     */
    public void swipeNext() {
        if (getChildCount() == 0 || settling) {
            return;
        }
        showNext();
    }

    /**
     * Moves the top card out to the right by itself; the page charges for it, so nothing is
     * committed. The progress callback follows the card.
     */
    public void startAutoSwipe() {
        if (getChildCount() == 0 || settling) {
            return;
        }
        final View top = getChildAt(getChildCount() - 1);
        settling = true;
        top.animate().translationX(getWidth()).setDuration(AUTO_SWIPE_DURATION)
                .setUpdateListener(animation -> {
                    int offset = (int) top.getTranslationX();
                    float progress = getWidth() == 0 ? 1f : offset * 1.0f / getWidth();
                    SwipeViewHolder holder = holders.get(top);
                    if (holder != null) {
                        holder.onSwipeProgress(progress);
                    }
                    for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                        listener.onSwipeProgress(Math.min(1f, Math.abs(progress)));
                    }
                    if (progressCallback != null) {
                        progressCallback.onSwipeOffset(offset);
                    }
                })
                .withEndAction(() -> {
                    top.animate().setUpdateListener(null);
                    settling = false;
                    for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                        listener.onCardSwipedOut();
                    }
                    if (indexOfChild(top) == getChildCount() - 1) {
                        showNext();
                    }
                }).start();
    }

    static final long AUTO_SWIPE_DURATION = 400;

    /** Removes the top card and shows the next item on top. */
    private void showNext() {
        if (getChildCount() > 0) {
            View top = getChildAt(getChildCount() - 1);
            removeView(top);
            recycle(top);
        }
        innerIndex++;
        // The card beneath is kept; only the one after it is added.
        if (getChildCount() > 0) {
            View next = getChildAt(getChildCount() - 1);
            next.setScaleX(1f);
            next.setScaleY(1f);
            next.setAlpha(1f);
            int below = innerIndex + 1;
            if (adapter != null && below < adapter.getItemCount()) {
                addView(bindCard(below), 0);
                prepareBelow(getChildAt(0));
            }
            onTopChanged();
        } else {
            fillCards();
        }
    }

    private void clearCards() {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            recycle(child);
        }
    }

    private void recycle(View view) {
        SwipeViewHolder holder = holders.remove(view);
        view.animate().cancel();
        // A cancelled automatic swipe never runs its end action.
        settling = false;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.offsetLeftAndRight(-view.getLeft());
        view.offsetTopAndBottom(-view.getTop());
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        if (holder != null) {
            holder.reset();
            recycled.add(holder);
        }
    }

    /** Adds the current card on top and the following one beneath it. */
    private void fillCards() {
        if (adapter == null) {
            return;
        }
        if (!adapter.hasItems() || innerIndex >= adapter.getItemCount()) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onCardsEmpty();
            }
            return;
        }
        if (innerIndex + 1 < adapter.getItemCount()) {
            addView(bindCard(innerIndex + 1));
            prepareBelow(getChildAt(0));
        }
        addView(bindCard(innerIndex));
        onTopChanged();
    }

    @SuppressWarnings("unchecked")
    private View bindCard(int position) {
        SwipeViewHolder holder = recycled.isEmpty() ? adapter.onCreateViewHolder() : recycled.remove(0);
        holders.put(holder.itemView, holder);
        adapter.onBindViewHolder(holder, position);
        if (position != innerIndex) {
            holder.onSwipeChanged(false, position);
        }
        return holder.itemView;
    }

    private void prepareBelow(View view) {
        // Matches DragCallback at rest: the card beneath is small and hidden until the top moves.
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.setAlpha(0f);
    }

    private void onTopChanged() {
        SwipeViewHolder top = getTopHolder();
        if (top != null) {
            top.onSwipeChanged(true, innerIndex);
            top.onSwiped(false);
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onSwipeProgress(0f);
            listener.onPositionChanged(innerIndex);
        }
    }

    public int getInnerIndex() {
        return adapter == null ? -1 : innerIndex;
    }

    public SwipeAdapter getAdapter() {
        return adapter;
    }

}
