/*
 * Fills a WallListFragment's list, refresh layout and two empty-state views from a source view,
 * and sends taps on the retry view to onRetryClick. unbind clears those fields and the listener,
 * and it can run only once.
 */
package cool.monkey.android.mvp.wall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallListFragment_ViewBinding implements Unbinder {
  private WallListFragment target;

  /**
   * Kept only so unbind can remove the retry listener, because the fragment has no field for this
   * view.
   */
  private View viewRetry;

  @UiThread
  public WallListFragment_ViewBinding(final WallListFragment target, View source) {
    this.target = target;

    target.mRVWallList = Utils.findRequiredViewAsType(source, 2131364472, "field 'mRVWallList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363467, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mLLNoNetWork = Utils.findRequiredView(source, 2131362950, "field 'mLLNoNetWork'");
    target.mLLNoData = Utils.findRequiredView(source, 2131362947, "field 'mLLNoData'");
    viewRetry = Utils.findRequiredView(source, 2131364241, "method 'onRetryClick'");
    // The debouncing listener drops repeat taps before it calls the fragment's handler.
    viewRetry.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallListFragment target = this.target;
    // A second unbind would otherwise reach setOnClickListener on the viewRetry that the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVWallList = null;
    target.refreshLayout = null;
    target.mLLNoNetWork = null;
    target.mLLNoData = null;

    // The listener refers to the fragment, so removing it also drops that reference from the view.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
