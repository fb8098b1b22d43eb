/*
 * Looks up each view a DiscoverSwipeFragment needs inside the given source view by resource id,
 * stores it in the fragment's fields, and attaches click listeners that forward taps on the
 * report, filter and two refresh views to fragment methods. The four clickable views are also kept
 * in this object so that unbind can later detach their listeners. unbind nulls every fragment
 * field the constructor set, and it may run only once per binding.
 */
package cool.monkey.android.module.carddiscover.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;
import cool.monkey.android.module.carddiscover.view.BothLineProgress;

public class DiscoverSwipeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the binding as already
   * cleared.
   */
  private DiscoverSwipeFragment target;

  /**
   * Held only so unbind can remove the listener, because each anonymous listener captures the
   * fragment and would keep it reachable from the view.
   */
  private View viewReport;

  private View viewFilter;

  private View viewRefreshFirst;

  private View viewRefreshSecond;

  /**
   * Each lookup throws if the id is absent from source, and the quoted description names the field
   * or method in the message. A layout that drops an id therefore fails here, not later on a null
   * field.
   */
  @UiThread
  public DiscoverSwipeFragment_ViewBinding(final DiscoverSwipeFragment target, View source) {
    this.target = target;

    View view;
    target.meVideoLayout = Utils.findRequiredViewAsType(source, R.id.me_video_layout, "field 'meVideoLayout'", FrameLayout.class);
    target.meVideoView = Utils.findRequiredViewAsType(source, R.id.me_video, "field 'meVideoView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'progressBar'", BothLineProgress.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.others_video, "field 'recyclerView'", RecyclerView.class);
    target.searchingAnimationView = Utils.findRequiredView(source, R.id.searching_animation, "field 'searchingAnimationView'");
    // One lookup serves both the field and the click listener, and the local variable is reused
    // for each clickable view.
    view = Utils.findRequiredView(source, R.id.report, "field 'reportImagview' and method 'report'");
    target.reportImagview = view;
    viewReport = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls report once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'mSwipeFilterView' and method 'onFilterClick'");
    target.mSwipeFilterView = view;
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    target.touchView = Utils.findRequiredView(source, R.id.touch, "field 'touchView'");
    target.noNetworkView = Utils.findRequiredView(source, R.id.no_network, "field 'noNetworkView'");
    target.noDataView = Utils.findRequiredView(source, R.id.no_data, "field 'noDataView'");
    target.mCameraNoPermission = Utils.findRequiredView(source, R.id.camera_no_permission, "field 'mCameraNoPermission'");
    // Both refresh views call refreshAgain, and neither has a fragment field, so this object holds
    // the only references used for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_refresh_first, "method 'refreshAgain'");
    viewRefreshFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_second, "method 'refreshAgain'");
    viewRefreshSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverSwipeFragment target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meVideoLayout = null;
    target.meVideoView = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.searchingAnimationView = null;
    target.reportImagview = null;
    target.mSwipeFilterView = null;
    target.touchView = null;
    target.noNetworkView = null;
    target.noDataView = null;
    target.mCameraNoPermission = null;

    // Detaching must use these locally held views, since the fragment's own view fields were
    // nulled just above.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewRefreshFirst.setOnClickListener(null);
    viewRefreshFirst = null;
    viewRefreshSecond.setOnClickListener(null);
    viewRefreshSecond = null;
  }
}
