/*
 * Lays children out in a line, forcing every child to the large card size from
 * DimenUtils.getLargeCardSize with a 1 dp left and right margin. Default, converted and
 * XML-inflated params all end up with this size.
 */
package cool.monkey.android.mvp.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.util.DimenUtils;

public class TreeStoryLayoutManager extends LinearLayoutManager {
    /**
     * RecyclerView calls this four-argument constructor when the class is named as a layoutManager
     * in XML.
     */
    public TreeStoryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        int[] cardSize = DimenUtils.getLargeCardSize();
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(cardSize[0], cardSize[1]);
        lp.leftMargin = DimenUtils.dpToPixel(1.0F);
        lp.rightMargin = DimenUtils.dpToPixel(1.0F);
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // super may carry top and bottom margins over from lp, but width, height and the left and
        // right margins are always replaced.
        RecyclerView.LayoutParams newLp = super.generateLayoutParams(lp);
        int[] cardSize = DimenUtils.getLargeCardSize();
        newLp.width = cardSize[0];
        newLp.height = cardSize[1];
        newLp.leftMargin = DimenUtils.dpToPixel(1.0F);
        newLp.rightMargin = DimenUtils.dpToPixel(1.0F);
        return newLp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        // Routes inflated params through the conversion overload so they get the card size too.
        return generateLayoutParams(super.generateLayoutParams(c, attrs));
    }
}
