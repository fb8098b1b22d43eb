/*
 * LinearLayoutManager that gives every item the poster size from DimenUtils.getPosterSize, read as
 * width then height, with 2dp left and right margins. Every layout-params factory ends with these
 * values, so any width, height or horizontal margin an item layout declares is overwritten.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.util.DimenUtils;

public class EditProfileGuideLayoutManager extends LinearLayoutManager {

    public EditProfileGuideLayoutManager(Context context,
                                         AttributeSet attrs,
                                         int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // poster width and height
        int[] posterSize = DimenUtils.getPosterSize();
        final RecyclerView.LayoutParams marginParams = new RecyclerView.LayoutParams(posterSize[0], posterSize[1]);

        marginParams.leftMargin = DimenUtils.dpToPixel(2.0f);
        marginParams.rightMargin = DimenUtils.dpToPixel(2.0f);

        return marginParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        int[] posterSize = DimenUtils.getPosterSize();
        params.width = posterSize[0];
        params.height = posterSize[1];
        params.leftMargin = DimenUtils.dpToPixel(2.0f);
        params.rightMargin = DimenUtils.dpToPixel(2.0f);
        return params;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(c, attrs);
        // RecyclerView.LayoutParams is a ViewGroup.LayoutParams, so this goes through the override
        // above, which replaces the size and margins that super read from the attributes.
        return generateLayoutParams(params);
    }
}
