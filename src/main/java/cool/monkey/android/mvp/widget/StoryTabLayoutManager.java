/*
 * Sets 4 dp left and right margins on every layout-params object it creates, whether default
 * wrap-content ones, ones converted from other params or ones inflated from XML.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.util.DimenUtils;

public class StoryTabLayoutManager extends LinearLayoutManager {

    public StoryTabLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.rightMargin = layoutParams.leftMargin = DimenUtils.dpToPixel(4.0F);
        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(lp);

        // Overwrites whatever left and right margins the converted params carried, including
        // values from XML.
        layoutParams.rightMargin = layoutParams.leftMargin = DimenUtils.dpToPixel(4.0F);
        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        // Routing XML params through the converting overload applies the same margins to inflated
        // items.
        return generateLayoutParams(super.generateLayoutParams(c, attrs));
    }
}
