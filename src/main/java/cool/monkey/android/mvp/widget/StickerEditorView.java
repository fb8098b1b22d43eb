/*
 * Hosts stickers as child views and turns touches into edits. Each child gets its own
 * StickerTouchListener that raises it to the top on touch, drags it with one finger, scales and
 * rotates it with two, and deletes it when released over the remove rectangle. The editor carries
 * a locked listener whose target follows the active sticker, so two-finger gestures on empty space
 * still scale and rotate that sticker. Each step is reported to EditListener. Each sticker's
 * StickerEditInfo rides on its view as a tag, and removals must go through removeSticker or
 * removeAllViews, which drop the touch listener and the info's link to the view.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cool.monkey.android.R;
import cool.monkey.android.data.story.StickerEditInfo;

/**
 * A custom {@link android.view.ViewGroup} that serves as base for building a
 * "StickerEditor" mechanism.
 */
public class StickerEditorView extends RelativeLayout {
    /**
     * The sticker the editor's own listener acts on; each added sticker becomes active, and after
     * removal the topmost child takes over.
     */
    private View activeSticker;
    /**
     * Platform touch slop in pixels; one eighth of it is the move threshold that separates a drag
     * from a click.
     */
    private float touchSlop;
    /**
     * The editor's own locked listener; setActiveSticker retargets it.
     */
    private StickerTouchListener touchListener;
    /**
     * Remove area in window coordinates, compared with raw pointer positions; while it is empty,
     * dragging never removes a sticker.
     */
    private Rect removeRect = new Rect();
    private long lastTapTime = -1L;
    private EditListener editListener;

    /** What the editor reports about its stickers' gestures. */
    public interface EditListener {
        void onStickerDragStart(@NonNull StickerEditorView editor, @NonNull View sticker);

        void onStickerLeaveRemoveArea(@NonNull StickerEditorView editor, @NonNull View sticker);

        void onStickerSelected(@NonNull StickerEditorView editor, @NonNull View sticker, @Nullable View prevView);

        void onStickerClick(@NonNull StickerEditorView editor, @NonNull View sticker);

        /** The pointer entered the remove area at (x, y) in the sticker's own unrotated frame. */
        void onStickerEnterRemoveArea(@NonNull StickerEditorView editor, @NonNull View sticker, float validWidth, float validHeight);

        void onStickerAdded(@NonNull StickerEditorView editor, @NonNull View sticker);

        /** sticker is null when all stickers were removed at once. */
        void onStickerRemoved(@NonNull StickerEditorView editor, @Nullable View sticker);

        void onStickerDragEnd(@NonNull StickerEditorView editor, @Nullable View sticker);
    }

    private class StickerTouchListener implements OnTouchListener {
        /**
         * When a view has not been locked, it will be removed from the view container if it is
         * dragged into the "delete view", and placed on the top of the sticker stack if it is
         * touched. When a view has been locked, single-finger move operations are ignored.
         */
        private boolean locked;
        /**
         * Sticker this listener moves; cleared once the sticker is removed by dropping, after
         * which events are refused.
         */
        private View touchedView;
        private boolean pendingReset = false;
        /**
         * Set to -1 after a tracked finger lifts, which makes the next second finger or move pick
         * a new pair.
         */
        private int firstPointerId;
        /**
         * -1 means no second finger took part in this gesture, which the up handler requires
         * before reporting a click.
         */
        private int secondPointerId = -1;
        /**
         * Set once the finger has travelled touchSlop / 8 from the down point; a moved gesture is
         * not a click.
         */
        private boolean moved;
        /**
         * True from the first move of a gesture until up, so drag start and drag end are each
         * reported once.
         */
        private boolean dragging;
        /**
         * True only while the single pointer is inside the remove area; on up it decides between
         * removing the sticker and reporting that it left the area.
         */
        private boolean scaling;
        /**
         * Reused to map the touch point on entering the remove area; cleared at the end of each
         * gesture.
         */
        private Matrix matrix;
        /**
         * Pinch baselines from the previous two-finger step, so scale and rotation are applied as
         * step-by-step changes.
         */
        private float initialPinchDistance;
        private float initialPinchAngle;
        /**
         * Raw screen position at down, used only for the move threshold.
         */
        private float downX;
        private float downY;
        /**
         * Raw position of the last applied move. Raw coordinates are used because the listener's
         * own view is translated, so its local coordinates shift under the finger.
         */
        private float lastX;
        private float lastY;

        public StickerTouchListener(View v) {
            this(v, false);
        }

        public StickerTouchListener(View v, boolean locked) {
            this.touchedView = v;
            this.locked = locked;
        }

        /**
         * Only the raw point is tested; the view argument plays no part.
         */
        private boolean isInside(View v, float x, float y) {
            return removeRect.contains((int) x, (int) y);
        }

        public void setTouchedView(View touchedView) {
            this.touchedView = touchedView;
        }

        @SuppressWarnings("SuspiciousNameCombination")
        @Override public boolean onTouch(View view, MotionEvent event) {
            // Local copy, so the field can be cleared on removal while this event still uses the
            // sticker.
            View touchedView = this.touchedView;
            /** 当触摸视图为空时，返回假*/
            if (touchedView == null) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    lastX = downX;
                    lastY = downY;
                    firstPointerId = event.getPointerId(0);
                    // An unlocked sticker that is not yet active is moved to the end of the child
                    // list, which draws it on top, and made active. Super calls do this, so the
                    // sticker keeps this listener and no add or remove is reported.
                    if (!locked && activeSticker != touchedView) {
                        removeViewInternal(touchedView);
                        addStickerInternal(touchedView);
                    }
                    // Returning true keeps the rest of the gesture coming to this listener.
                    return true;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (event.getPointerCount() == 2) {
                        // The first finger has already lifted, so no valid pair exists; the next
                        // move picks one.
                        if (firstPointerId == -1) {
                            pendingReset = true;
                            break;
                        }
                        // Baselines taken now mean the first two-finger move changes nothing until
                        // the fingers actually move.
                        secondPointerId = event.getPointerId(event.getActionIndex());
                        initialPinchDistance =
                                computePinchDistance(event, firstPointerId, secondPointerId);
                        initialPinchAngle =
                                computePinchAngle(event, firstPointerId, secondPointerId);
                    }
                    return true;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    final int pointerId = event.getPointerId(event.getActionIndex());
                    // Only losing a tracked finger breaks the pair; a third finger lifting changes
                    // nothing.
                    if (pointerId == firstPointerId || pointerId == secondPointerId) {
                        firstPointerId = -1;
                        pendingReset = true;
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    // a cancelled gesture never counts as a tap
                    secondPointerId = 0;
                    // fall through
                case MotionEvent.ACTION_UP: {
                    // The last move was inside the remove area: the sticker is removed if the
                    // release point is still inside, otherwise the leave is reported.
                    if (scaling) {
                        if (isInside(touchedView, event.getRawX(), event.getRawY())) {
                            removeSticker(touchedView);
                            this.touchedView = null;
                        } else {
                            onStickerUp(touchedView);
                        }
                    } else if (!locked && secondPointerId == -1 && !moved) {
                        onStickerLongPress(touchedView);
                    }
                    // Drag end is reported with the sticker even when it has just been removed.
                    if (dragging) {
                        onStickerRelease(touchedView);
                    }
                    // Clears every gesture flag so the next down starts clean; lastX and lastY are
                    // set again at that down.
                    secondPointerId = -1;
                    moved = false;
                    dragging = false;
                    pendingReset = false;
                    scaling = false;
                    matrix = null;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The first move of any gesture, with one or two fingers, reports drag start,
                    // even on the locked editor listener.
                    if (!dragging) {
                        dragging = true;
                        onStickerStart(touchedView);
                    }
                    if (event.getPointerCount() == 1) {
                        /** 当视图为UI锁定时忽略移动操作*/
                        if (locked) return true;
                        /** 当有悬停的点需要重置（意味着一个手指*/
                        //从停留后离开屏幕）通过用新的位置重置点来进行处理，而不移动视图。
                        if (pendingReset) {
                            pendingReset = false;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            return true;
                        }
                        // Locals shadow the fields, so the delta uses the previous position while
                        // the fields are updated below.
                        float lastX = this.lastX, lastY = this.lastY;
                        if (!moved) {
                            float distance =
                                    distanceBetween(downX, downY, event.getRawX(), event.getRawY());
                            // With a touch slop of 24 px, for example, the gesture counts as moved
                            // after 3 px.
                            if (distance >= touchSlop / 8f) {
                                moved = true;
                            }
                        }
                        // Translation grows by the raw pointer delta, so the sticker follows the
                        // finger one for one whatever its scale or rotation.
                        float newX = touchedView.getTranslationX() + (event.getRawX() - lastX);
                        float newY = touchedView.getTranslationY() + (event.getRawY() - lastY);
                        /** 更新平移*/
                        touchedView.setTranslationX(newX);
                        touchedView.setTranslationY(newY);
                        this.lastX = event.getRawX();
                        this.lastY = event.getRawY();
                        // Entering the remove area is reported once; while the pointer stays
                        // inside, the method returns early and the flag stays set.
                        if (isInside(touchedView, event.getRawX(), event.getRawY())) {
                            if (!scaling) {
                                if (matrix == null) {
                                    matrix = new Matrix();
                                }
                                // The point handed to the listener is the local touch point passed
                                // through the view's scale and then its rotation, both about its
                                // centre.
                                final float pivotX = touchedView.getWidth() / 2;
                                final float pivotY = touchedView.getHeight() / 2;
                                matrix.setScale(touchedView.getScaleX(), touchedView.getScaleY(),
                                        pivotX, pivotY);
                                matrix.postRotate(touchedView.getRotation(), pivotX, pivotY);
                                final float[] point = {event.getX(), event.getY()};
                                matrix.mapPoints(point);
                                scaling = true;
                                onStickerDrag(touchedView, point[0], point[1]);
                            }
                            return true;
                        } else if (scaling) {
                            scaling = false;
                            onStickerUp(touchedView);
                        }
                    } else {
                        // After a finger change, the first two pointers in the event become the
                        // pair, and this move only sets new baselines.
                        if (pendingReset) {
                            firstPointerId = event.getPointerId(0);
                            secondPointerId = event.getPointerId(1);
                            initialPinchDistance =
                                    computePinchDistance(event, firstPointerId, secondPointerId);
                            initialPinchAngle =
                                    computePinchAngle(event, firstPointerId, secondPointerId);
                            pendingReset = false;
                            Log.i("StickerEditor", "Reset initial pointers");
                            break;
                        }
                        float prevScaleX = touchedView.getScaleX();
                        float pinchDistance =
                                computePinchDistance(event, firstPointerId, secondPointerId);
                        // Scale is multiplied by the ratio of this distance to the last one: at
                        // scale 1.5, going from 200 px to 220 px gives 1.65. If both distances are
                        // 0 the result is NaN, and the move is dropped with the baselines
                        // unchanged.
                        float newScaleX = prevScaleX * (pinchDistance / initialPinchDistance);
                        if (Float.isNaN(newScaleX)) {
                            Log.w("StickerEditor", "Nan Scale,Drop");
                            return true;
                        }
                        touchedView.setScaleX(newScaleX);
                        touchedView.setScaleY(newScaleX);
                        // Rotation adds the change in the angle of the line between the fingers
                        // since the last move.
                        float pinchAngle = computePinchAngle(event, firstPointerId, secondPointerId);
                        // Set view's rotation
                        float angleRotate = touchedView.getRotation() + (pinchAngle - initialPinchAngle);
                        if (Float.isNaN(angleRotate)) {
                            Log.w("StickerEditor", "Nan rotation,Drop");
                            return true;
                        }
                        Log.w("StickerEditor", "Rotation: " + angleRotate);
                        // Baselines advance on every move, so each step applies only the change
                        // since the previous one.
                        initialPinchDistance = pinchDistance;
                        initialPinchAngle = pinchAngle;
                        // Keeps rotation within about ±360: 350 plus a 15 degree step gives 365,
                        // stored as 5.
                        if (angleRotate > 360) {
                            angleRotate -= 360;
                        }
                        if (angleRotate < -360) {
                            angleRotate += 360;
                        }
                        touchedView.setRotation(angleRotate);
                    }
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Straight-line distance, used for the move threshold.
     */
    private static float distanceBetween(float x1, float y1, float x2, float y2) {
        float xs = (x2 - x1), ys = (y2 - y1);
        return (float) Math.sqrt(xs * xs + ys * ys);
    }

    /**
     * Only "gif" stickers act; the view must then be an ImageView whose drawable, if set, is a
     * GifDrawable, or the casts throw. An animation that is already running is left alone.
     */
    private void startGif(View view, StickerEditInfo info) {
        switch (info.getStickerType()) {
            case "gif":
                GifDrawable gifDrawable = (GifDrawable) ((ImageView) view).getDrawable();
                if (gifDrawable != null && !gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
                break;
        }
    }

    public StickerEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Same checks as startGif, stopping only an animation that is running.
     */
    private void stopGif(View view, StickerEditInfo info) {
        switch (info.getStickerType()) {
            case "gif":
                GifDrawable gifDrawable = (GifDrawable) ((ImageView) view).getDrawable();
                if (gifDrawable != null && gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
                break;
        }
    }

    /**
     * The editor's listener starts locked and with no target, so it never reorders, reports clicks
     * or drags with one finger, and acts only once setActiveSticker gives it a view.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        touchListener = new StickerTouchListener(null, true);
        setOnTouchListener(touchListener);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Distance in pixels between the two tracked pointers. If either id is missing from the event,
     * findPointerIndex gives -1, reading that index throws, and 1 is returned.
     */
    private static float computePinchDistance(MotionEvent event, int firstPointerId,
            int secondPointerId) {
        try {
            int firstPointerIndex = event.findPointerIndex(firstPointerId);
            int secondPointerIndex = event.findPointerIndex(secondPointerId);
            float fx = event.getX(firstPointerIndex) - event.getX(secondPointerIndex);
            float fy = event.getY(firstPointerIndex) - event.getY(secondPointerIndex);
            return (float) Math.sqrt(fx * fx + fy * fy);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 1.0f;
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from -180 to 180; 0 when
     * a pointer is missing.
     */
    private static float computePinchAngle(MotionEvent event, int firstPointerId,
            int secondPointerId) {
        try {
            int firstPointerIndex = event.findPointerIndex(firstPointerId);
            int secondPointerIndex = event.findPointerIndex(secondPointerId);
            float fx = event.getX(firstPointerIndex) - event.getX(secondPointerIndex);
            float fy = event.getY(firstPointerIndex) - event.getY(secondPointerIndex);
            return (float) Math.toDegrees(Math.atan2(fy, fx));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0f;
    }

    public void setEditListener(EditListener listener) {
        this.editListener = listener;
    }

    /**
     * relativeX and relativeY are the mapped touch point computed in the move handler.
     */
    protected void onStickerDrag(View stickerView, float relativeX, float relativeY) {
        if (editListener != null) {
            editListener.onStickerEnterRemoveArea(this, stickerView, relativeX, relativeY);
        }
    }

    /** 调用以通知视图释放*/
    protected void onStickerRelease(View stickerView) {
        if (editListener != null) {
            editListener.onStickerDragEnd(this, stickerView);
        }
    }

    protected void onStickerStart(View stickerView) {
        if (editListener != null) {
            editListener.onStickerDragStart(this, stickerView);
        }
    }

    /** 删除可视化元素的感兴趣区域。*/
    public void setRemoveRect(Rect r) {
        // A null rectangle leaves the area empty, which turns removal by dropping off.
        removeRect.setEmpty();
        if (r != null) {
            removeRect.set(r);
        }
    }

    /**
     * Derives the remove area from a view's window position, grown by the drag_offset dimension on
     * every side. If the view has no size yet, the area stays empty until a later layout pass
     * gives it one. That layout listener fills the area only while it is still empty, so it does
     * not overwrite a rectangle set later.
     */
    public void setRemoveView(final View v) {
        removeRect.setEmpty();
        if (v != null) {
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                computeRect(v, removeRect, getResources().getDimensionPixelOffset(R.dimen.drag_offset));
            } else {
                v.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                if (removeRect.isEmpty() && v.getWidth() > 0 && v.getHeight() > 0) {
                                    computeRect(v, removeRect,
                                            getResources().getDimensionPixelOffset(R.dimen.drag_offset));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Example: a 200 × 100 view at window position (100, 1500) with padding 20 gives (80, 1480,
     * 320, 1620).
     */
    private void computeRect(final View v, Rect rect, int padding) {
        int[] array = new int[2];
        v.getLocationInWindow(array);
        rect.set(array[0] - padding, array[1] - padding, array[0] + v.getWidth() + padding,
                array[1] + v.getHeight() + padding);
    }

    /**
     * Goes straight to ViewGroup's removal, since this class's removeView throws; no cleanup and
     * no listener call.
     */
    protected void removeViewInternal(View view) {
        super.removeView(view);
    }

    /**
     * Each newly added child becomes active before the listener hears of the add.
     */
    protected void onStickerAdded(View child) {
        setActiveSticker(child);
        if (editListener != null) {
            editListener.onStickerAdded(this, child);
        }
    }

    /** Falls back to the topmost child when the active sticker has been removed. */
    protected void updateActiveSticker(View removedView) {
        // Runs only when all stickers went or the active one did: the last child, which is drawn
        // on top, takes over, or null when none are left.
        if (removedView == null || removedView == activeSticker) {
            final int childCount = getChildCount();
            final View nextSticker = childCount > 0 ? getChildAt(childCount - 1) : null;
            setActiveSticker(nextSticker);
        }
    }

    /**
     * 将可视化元素设置为活动编辑器视图。
     */
    protected void setActiveSticker(View activeSticker) {
        // The editor's listener is retargeted every time, but selection is reported only for a
        // new, non-null sticker that differs from the previous one.
        View prevView = this.activeSticker;
        this.activeSticker = activeSticker;
        touchListener.setTouchedView(activeSticker);
        if (editListener != null && activeSticker != null && activeSticker != prevView) {
            editListener.onStickerSelected(this, activeSticker, prevView);
        }
    }

    public void playSticker(View view) {
        // Hidden stickers are skipped, as are views without sticker info.
        if (view.getVisibility() != View.VISIBLE) return;
        StickerEditInfo info = getSticker(view);
        if (info != null) {
            startGif(view, info);
        }
    }

    public void playAllStickers() {
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            playSticker(getChildAt(i));
        }
    }

    public void stopSticker(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        StickerEditInfo info = getSticker(view);
        if (info != null) {
            stopGif(view, info);
        }
    }

    public void stopAllStickers() {
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            stopSticker(getChildAt(i));
        }
    }

    /**
     * A view's own layout parameters are kept; a view without any is centred at wrap-content size.
     */
    public void addSticker(View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            addView(view, params);
        } else {
            addView(view, generateDefaultLayoutParams());
        }
    }

    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * ViewGroup's other addView overloads end here, so each child added from outside gets its own
     * unlocked listener and becomes active. Internal re-adds call super and skip this.
     */
    @Override public void addView(View view, int index, ViewGroup.LayoutParams params) {
        super.addView(view, index, params);
        view.setOnTouchListener(new StickerTouchListener(view));
        onStickerAdded(view);
    }

    /**
     * Re-adds at the top without a new listener and without onStickerAdded.
     */
    protected void addStickerInternal(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        super.addView(view, -1, params != null ? params : generateDefaultLayoutParams());
        setActiveSticker(view);
    }

    public static void setStickerInfo(View view, StickerEditInfo stickerInfo) {
        setStickerInfo(view, stickerInfo, true);
    }

    /**
     * Tags the view with its info and links the info back to the view; when obtainViewInfo is
     * true, applyViewProperties is also called with the view. A null info only clears the tag.
     */
    public static void setStickerInfo(View stickerView, StickerEditInfo stickerInfo,
            boolean obtainViewInfo) {
        stickerView.setTag(R.id.tag_sticker_info, stickerInfo);
        if (stickerInfo != null) {
            stickerInfo.setView(stickerView);
            if (obtainViewInfo) {
                stickerInfo.applyViewProperties(stickerView);
            }
        }
    }

    /** The type of the sticker the view shows ("text", "gif" ...), or null. */
    public static String getStickerTag(View view) {
        StickerEditInfo info = getSticker(view);
        return info != null ? info.getStickerType() : null;
    }

    /**
     * Unchecked cast: asking for the wrong subtype fails with a ClassCastException where the
     * result is assigned.
     */
    @SuppressWarnings("unchecked") public static <T extends StickerEditInfo> T getSticker(
            View view) {
        return (T) view.getTag(R.id.tag_sticker_info);
    }

    public TextStickerView createTextSticker(CharSequence text, int textColor, Integer gravity,
            float textSizeInSP, StickerEditInfo info) {
        // Inflated against this editor for its layout parameters but not attached; the caller adds
        // it.
        TextStickerView stickerView = (TextStickerView) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_sticker_text, this, false);

        setStickerInfo(stickerView, info);
        stickerView.applyStyle(text, textColor, gravity, textSizeInSP);
        return stickerView;
    }

    public TextView addTextSticker(CharSequence text, int textColor, Integer gravity, float textSizeInSP,
            StickerEditInfo info, int addPadLeft, int addPadTop, int addPadRight,
            int addPadBottom) {
        // The extra padding is added to what the layout already sets, and the layout parameters
        // are replaced so the sticker starts centred.
        TextStickerView view = createTextSticker(text, textColor, gravity, textSizeInSP, info);
        view.setPadding(view.getPaddingLeft() + addPadLeft, view.getPaddingTop() + addPadTop,
                view.getPaddingRight() + addPadRight, view.getPaddingBottom() + addPadBottom);
        view.setLayoutParams(generateDefaultLayoutParams());
        addSticker(view);
        return view;
    }

    /** @param sv the view that has just been touched*/
    protected void onStickerLongPress(View sv) {
        if (editListener != null) {
            editListener.onStickerClick(this, sv);
        }
    }

    public View getActiveSticker() {
        return activeSticker;
    }

    /**
     * Refreshes each info from its view, relative to this editor's size, in child order from
     * bottom to top. Children without info are skipped; if none have info, an empty immutable list
     * is returned.
     */
    @MainThread public List<StickerEditInfo> getStickerInfoList() {
        final int viewCount = getChildCount();
        List<StickerEditInfo> list = null;
        for (int i = 0; i < viewCount; ++i) {
            View childAt = getChildAt(i);
            StickerEditInfo sticker = getSticker(childAt);
            if (sticker != null) {
                if (list == null) {
                    // Capacity is the number of remaining children, the most that can still be
                    // added.
                    list = new ArrayList<>(viewCount - i);
                }
                sticker.obtainViewProperties(childAt, getWidth(), getHeight());
                list.add(sticker);
            }
        }
        return list != null ? list : Collections.emptyList();
    }

    protected void onStickerUp(View stickerView) {
        if (editListener != null) {
            editListener.onStickerLeaveRemoveArea(this, stickerView);
        }
    }

    @Override
    public void removeAllViews() {
        // Listeners and info links are dropped while the children can still be reached.
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View childAt = getChildAt(i);
            childAt.setOnTouchListener(null);
            StickerEditInfo sticker = getSticker(childAt);
            if (sticker != null) {
                sticker.setView(null);//clear invalid reference
            }
        }
        super.removeAllViews();
        // No children remain, so the active sticker becomes null and no selection is reported.
        updateActiveSticker(null);
        if (editListener != null) {
            editListener.onStickerRemoved(this, null);
        }
    }

    @Override
    public void removeView(View view) {
        // Direct removal would skip the cleanup, so it is refused; internal code uses
        // super.removeView.
        throw new UnsupportedOperationException("Use removeSticker instead");
    }

    @Override
    public void removeViewAt(int index) {
        throw new UnsupportedOperationException("Use removeSticker instead");
    }

    public void removeSticker(View sticker) {
        // Removes the sticker, detaches its listener, unlinks its info, then picks a new active
        // sticker if needed before reporting.
        super.removeView(sticker);
        sticker.setOnTouchListener(null);
        StickerEditInfo stickerInfo = getSticker(sticker);
        if (stickerInfo != null) {
            stickerInfo.setView(null);//clear invalid reference
        }
        updateActiveSticker(sticker);
        if (editListener != null) {
            editListener.onStickerRemoved(this, sticker);
        }
    }
}
