/*
 * Grid layout manager that replaces each child's layout params, whether default, inflated from XML
 * or converted from another type, with a fixed square cell.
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

/**
 * Forces every child to a square of getItemSize with 1dp side margins, whatever the item
 * layout declares.
 */
public class GalleryGridLayoutManager extends GridLayoutManager {

  public GalleryGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public GalleryGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  /**
   * The screen width shared by the columns, less each item's 1dp side margins.
   */
  private int getItemSize() {
    // Clamped to 1 so a zero span count cannot divide by zero. Example: a 1080 px screen, span 3
    // and 2dp equal to 6 px give (1080 - 18) / 3 = 354.
    int span = Math.max(1, getSpanCount());
    return (DisplayUtil.getScreenWidth() - span * DimenUtils.dpToPixel(2.0f)) / span;
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
    // Routes XML-inflated params through the overload below so they get the same forced size and
    // margins.
    return generateLayoutParams(super.generateLayoutParams(c, attrs));
  }

  @NonNull @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    final int size = getItemSize();
    final RecyclerView.LayoutParams lp = new GridLayoutManager.LayoutParams(size, size);
    lp.leftMargin = DimenUtils.dpToPixel(1.0f);
    lp.rightMargin = DimenUtils.dpToPixel(1.0f);
    return lp;
  }

  @NonNull @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    // The size is recomputed on each call, so a span count change applies to params created after
    // it.
    RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
    params.width = params.height = getItemSize();
    params.leftMargin = DimenUtils.dpToPixel(1.0f);
    params.rightMargin = DimenUtils.dpToPixel(1.0f);
    return params;
  }
}
