/*
 * Splits one progress range across clipCount side-by-side ProgressBars of equal layout weight,
 * each covering its own slice of the range. resetClips clears the children, and createSegments
 * inflates one bar per slice and records the slice bounds in a Segment. setProgress finds the
 * segment holding the value and sets that bar to the offset within the slice. It then fills every
 * earlier bar and empties every later one, or empties all the others when asIndicator is set.
 * currentSegment caches the last hit, so updates inside the same slice skip the search.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cool.monkey.android.R;

import java.util.ArrayList;

public class ClipProgressView extends LinearLayout {
    private int maxProgress;
    private int progress;
    private int clipCount;
    private int clipProgress;
    private boolean asIndicator;
    private ArrayList<Segment> segments;
    private Segment currentSegment;
    private Drawable progressDrawable;

    public ClipProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs,  0);
    }

    private void createSegments() {
        // With no clips or an empty range no bars are built, and setProgress then finds no segment
        // to update.
        if (clipCount == 0 || maxProgress == 0) {
            return;
        }

        if (segments == null) {
            segments = new ArrayList<>(clipCount);
        }

        // This is integer division. 1,000,000 over 3 clips gives 333,333 each, and the last segment
        // takes the remainder so it ends at 1,000,000.
        int clipProgress = maxProgress / clipCount;
        this.clipProgress = clipProgress;

        int spacing = getResources().getDimensionPixelSize(R.dimen.design_space);

        Drawable progressDrawable = this.progressDrawable;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < clipCount; i++) {
            ProgressBar bar = (ProgressBar)inflater.inflate(R.layout.progressbar_medium, this, false);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.leftMargin = spacing;
            params.rightMargin = spacing;

            if (progressDrawable != null) {
                bar.setProgressDrawable(copyDrawable(progressDrawable));
            }

            bar.setProgress(0);
            bar.setMax(i == clipCount - 1 ? maxProgress - i * clipProgress : clipProgress);

            Segment segment = new Segment(bar);
            segment.index = i;
            // Neighbouring segments share a boundary. Segment i covers i*clipProgress through
            // (i+1)*clipProgress, with both ends inclusive. The last segment ends at maxProgress.
            segment.start = i * clipProgress;
            segment.end = (i == clipCount - 1) ? maxProgress : segment.start + clipProgress;

            addView(bar, params);
            segments.add(segment);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipProgressView);
        int clipCount = ta.getInt(R.styleable.ClipProgressView_cpv_clip_count, 1);
        int maxProgress = ta.getInt(R.styleable.ClipProgressView_cpv_max_progress, 1000000);
        int progress = ta.getInt(R.styleable.ClipProgressView_cpv_progress, 0);
        Drawable progressDrawable = ta.getDrawable(R.styleable.ClipProgressView_cpv_progress_drawable);
        asIndicator = ta.getBoolean(R.styleable.ClipProgressView_cpv_as_indicator, false);
        ta.recycle();

        // Storing the drawable before resetClips lets createSegments hand copies to the new bars;
        // setProgressDrawable changes no bars while segments is null.
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }

        resetClips(clipCount, maxProgress);
        setProgress(progress);
    }

    private void updateOtherSegments(Segment skipSegment) {
        if (skipSegment == null) return;

        ArrayList<Segment> segments = this.segments;
        if (segments == null) return;

        int size = segments.size();
        if (size == 0) return;

        boolean asIndicator = this.asIndicator;
        int skipNumber = skipSegment.index;
        for (int i = 0; i < size; ++i) {
            if (i != skipNumber) {
                Segment segment = segments.get(i);
                // In indicator mode only the current bar shows progress. Otherwise bars before it
                // are set full and bars after it are emptied.
                if (asIndicator || i > skipNumber) {
                    segment.resetBar();
                } else {
                    segment.fillBar();
                }
            }
        }
    }

    public void clearSegments() {
        removeAllViews();
        currentSegment = null;
        if (segments != null) segments.clear();
    }

    public void resetClips(int clipCount, int maxProgress) {
        clearSegments();
        // A count of 0 becomes 1, so a non-empty range always gets at least one bar.
        if (clipCount == 0) clipCount = 1;
        this.clipCount = clipCount;
        this.maxProgress = maxProgress;
        createSegments();
    }

    public int getClipCount() {
        return clipCount;
    }

    public int getClipProgress() {
        return clipProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setAsIndicator(boolean asIndicator) {
        if (this.asIndicator == asIndicator) return;
        this.asIndicator = asIndicator;
        updateOtherSegments(currentSegment);
    }

    public void setClipCount(int clipCount) {
        // This also resets the range to 1,000,000, replacing any earlier maxProgress.
        resetClips(clipCount, 1000000);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        Segment segment = currentSegment;
        // Fast path: a value still inside the cached segment only updates that bar, and the other
        // bars keep what the last full update set.
        if (segment != null) {
            if (segment.applyProgress(progress)) {
                return;
            }
        }

        ArrayList<Segment> segments = this.segments;
        if (segments == null) return;

        int size = segments.size();
        if (size == 0) return;

        // The guess lands at or one below the right segment. With clipProgress 333,333, progress
        // 500,000 gives 500,000/333,333 - 1 = 0; segment 0 ends at 333,333, so the pos + 1 check
        // finds segment 1. Values under one clip give -1, clamped to 0, and a clipProgress of 0
        // puts the guess on the last segment.
        int pos = clipProgress == 0 ? size - 1 : progress / clipProgress - 1;
        if (pos >= size) pos = size - 1;
        if (pos < size) {
            if (pos < 0) {
                pos = 0;
            }

            // If no tried segment holds the value, for example one above maxProgress,
            // currentSegment stays on the guess and no bar changes.
            currentSegment = segments.get(pos);
            if (currentSegment.applyProgress(progress)) {
                updateOtherSegments(currentSegment);
                return;
            }

            if (progress > currentSegment.end && pos + 1 < size) {
                segment = segments.get(pos + 1);
                if (segment.applyProgress(progress)) {
                    updateOtherSegments(currentSegment = segment);
                    return;
                }
            }

            if (progress < currentSegment.start && pos - 1 >= 0) {
                segment = segments.get(pos - 1);
                if (segment.applyProgress(progress)) {
                    updateOtherSegments(currentSegment = segment);
                }
            }
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        progressDrawable = drawable;

        ArrayList<Segment> segments = this.segments;
        if (segments == null) return;

        int size = segments.size();
        if (size == 0) return;

        for (int i = 0; i < size; ++i) {
            segments.get(i).bar.setProgressDrawable(copyDrawable(drawable));
        }
    }

    private static Drawable copyDrawable(Drawable drawable) {
        if (drawable == null) return null;
        Drawable.ConstantState state = drawable.getConstantState();
        // newDrawable().mutate() gives each bar a drawable with its own state, so one bar's level
        // does not change another's. A drawable without a constant state is shared as is.
        return state != null ? state.newDrawable().mutate() : drawable;
    }

    /**
     * Forces a full lookup. (position+1)*clipProgress is that segment's end, and maxProgress the
     * last segment's, so it is shown full.
     */
    public void setSelected(int position) {
        currentSegment = null;
        setProgress(position + 1 >= clipCount ? maxProgress : (position + 1) * clipProgress);
    }

    private class Segment {
        ProgressBar bar;
        int index;
        int start;
        int end;

        public Segment(ProgressBar bar) {
            this.bar = bar;
        }

        public boolean containsProgress(int progress) {
            return progress >= start && progress <= end;
        }

        public void resetBar() {
            bar.setProgress(0);
        }

        public void fillBar() {
            // clipProgress is the max of every bar except the last. updateOtherSegments only fills
            // bars before the current one, so the last bar is never filled here.
            bar.setProgress(clipProgress);
        }

        /**
         * Bar progress is the offset into the slice: with start 333,333, progress 500,000 sets the
         * bar to 166,667.
         */
        public boolean applyProgress(int progress) {
            if (containsProgress(progress)) {
                bar.setProgress(progress - start);
                return true;
            }
            return false;
        }
    }
}
