/*
 * Binds WallFragment's view fields to views looked up by ID in a source view, and sends
 * filter-view clicks to the fragment's onWallFilterClick through a debouncing listener. unbind
 * later clears all of them.
 */
package cool.monkey.android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it, because the fragment has no field
   * for this view.
   */
  private View filterView;

  @UiThread
  public WallFragment_ViewBinding(final WallFragment target, View source) {
    this.target = target;

    target.mWallGroup = Utils.findRequiredView(source, R.id.wall_group, "field 'mWallGroup'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'mTvFilterName'", TextView.class);
    filterView = Utils.findRequiredView(source, R.id.filter_view, "method 'onWallFilterClick'");
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWallFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallFragment target = this.target;
    // A second unbind fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWallGroup = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.mTvFilterName = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the
    // captured target.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
