/*
 * Binds the fragment's list, refresh layout and back-to-top view from the given root view, sending
 * back-to-top clicks to onViewClicked; unbind reverses all of it.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MomentListFragment_ViewBinding implements Unbinder {
  private MomentListFragment target;

  private View sourceView;

  @UiThread
  public MomentListFragment_ViewBinding(final MomentListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so a layout mismatch shows up at bind time.
    target.momentList = Utils.findRequiredViewAsType(source, 2131363396, "field 'momentList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363589, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131361981, "field 'back_top' and method 'onViewClicked'");
    target.back_top = view;
    sourceView = view;
    // The debouncing listener drops taps that follow right after another, so rapid taps do not
    // scroll and track twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentList = null;
    target.refreshLayout = null;
    target.back_top = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
