/*
 * Grid layout manager that gives every child, whether default, inflated from XML or converted, the
 * width and height from DisplayUtil.getMomentItemSize plus 1dp left and right margins, overriding
 * the item layout's own size.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

public class MomentGridLayoutManager extends GridLayoutManager {

  public MomentGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public MomentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
    // Passes XML-inflated params through the overload below so they get the same size and margins.
    return generateLayoutParams(super.generateLayoutParams(c, attrs));
  }

  @NonNull @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    // Index 0 is used as the width and index 1 as the height, here and below.
    final int[] size = DisplayUtil.getMomentItemSize();
    final RecyclerView.LayoutParams lp = new GridLayoutManager.LayoutParams(size[0], size[1]);
    lp.leftMargin = DimenUtils.dpToPixel(1.0f);
    lp.rightMargin = DimenUtils.dpToPixel(1.0f);
    return lp;
  }

  @NonNull @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    // The size is looked up on each call rather than cached.
    RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
    final int[] size = DisplayUtil.getMomentItemSize();
    params.width = size[0];
    params.height = size[1];
    params.leftMargin = DimenUtils.dpToPixel(1.0f);
    params.rightMargin = DimenUtils.dpToPixel(1.0f);
    return params;
  }
}
