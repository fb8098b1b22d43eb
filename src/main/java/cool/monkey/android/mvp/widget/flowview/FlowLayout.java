/*
 * Lays out children left to right in rows that wrap when the next child, with its margins, no
 * longer fits inside the padded width. onMeasure measures every visible child, splits rows by that
 * rule, and asks for the widest row and the sum of row heights unless a spec is EXACTLY. onLayout
 * repeats the split with the measured sizes, fills the shared row lists, then places each row by
 * gravity. Gravity is read from index 1 of the TagFlowLayout attributes and is mirrored for
 * right-to-left locales.
 */
package cool.monkey.android.mvp.widget.flowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import cool.monkey.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    // gravity values of the TagFlowLayout attribute
    private static final int GRAVITY_LEFT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_RIGHT = 1;

    /**
     * Parallel lists rebuilt on every onLayout: index i in each of the three describes the same
     * row.
     */
    protected List<List<View>> rows = new ArrayList<List<View>>();
    protected List<Integer> rowHeights = new ArrayList<Integer>();
    protected List<Integer> rowWidths = new ArrayList<Integer>();
    /**
     * The row being filled; reassigned per row, and during placement it points at a list that rows
     * also holds, so reversing it changes the stored row.
     */
    private List<View> currentRow = new ArrayList<View>();
    private int gravity;


    /**
     * All three params overrides produce MarginLayoutParams, which onMeasure and onLayout cast
     * every child's params to.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Index 1 of the styleable array; left when the attribute is absent.
        gravity = array.getInt(1, GRAVITY_LEFT);

        // In a right-to-left locale left becomes right, and any other value, center included,
        // becomes left.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            if (gravity == GRAVITY_LEFT) {
                gravity = GRAVITY_RIGHT;
            } else {
                gravity = GRAVITY_LEFT;
            }
        }
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout can run many times, so the lists from the previous pass are discarded first.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        int width = getWidth();
        int childCount = getChildCount();
        int lineWidth = 0, lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space and join no row.
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: width 300 with padding 10 and 10 leaves 280; with lineWidth 200, a 70-wide
            // child with margins 5 and 5 gives 280, not over, so it stays; a 75-wide child gives
            // 285 and wraps. A child too wide on its own also closes the current row even when it
            // is empty, storing a row of width and height zero.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);

                lineWidth = childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<View>();
            } else {
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            }

            currentRow.add(child);
        }

        // The last open row is always stored, so with no visible children there is still one empty
        // row.
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);

            switch (gravity) {
                case GRAVITY_LEFT:
                    left = getPaddingLeft();
                    break;
                case GRAVITY_CENTER:
                    // Example: width 300, lineWidth 200, left padding 10 gives left = 50 + 10 =
                    // 60.
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case GRAVITY_RIGHT:
                    //  適配了rtl，需要補充右padding
                    left = width - lineWidth - getPaddingLeft() - getPaddingRight();

                    // Reversed in place so the first child is placed rightmost; each layout pass
                    // rebuilds the rows from child order, so the reversal does not build up.
                    Collections.reverse(currentRow);
                    break;
            }

            int m = currentRow.size();
            for (int j = 0; j < m; j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child is placed inside its own margins, and left then advances by its full
                // margined width, matching the width summed for the row.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Row heights already include vertical margins, so rows stack with no extra gap.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int tNeedWidth = 0;
        int tNeedHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // When the last child is GONE, the continue skips the final-row close further
                // down, so the open row is closed here.
                if (i == childCount - 1) {
                    tNeedWidth = Math.max(lineWidth, tNeedWidth);
                    tNeedHeight += lineHeight;
                }
                continue;
            }

            // measureChild passes the parent's specs with padding but not child margins; margins
            // are added just after.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // calculate lines
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                tNeedWidth = Math.max(tNeedWidth, lineWidth);
                tNeedHeight += lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // Closes the last row, which no later wrap would add.
            if (i == childCount - 1) {
                tNeedWidth = Math.max(lineWidth, tNeedWidth);
                tNeedHeight += lineHeight;
            }
        }

        // EXACTLY keeps the spec size; any other mode takes the needed size plus padding, not
        // clamped to an AT_MOST limit. Example: rows 280 and 150 wide, heights 40 and 30, padding
        // 10 each side give 300 by 90. With no children the size is the padding alone.
        sizeWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : tNeedWidth + getPaddingLeft() + getPaddingRight();
        sizeHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : tNeedHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, sizeHeight);
    }
}
