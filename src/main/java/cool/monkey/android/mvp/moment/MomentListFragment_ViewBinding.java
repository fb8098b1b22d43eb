package cool.monkey.android.mvp.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import d.b_2;
import d.c_2;

/**
 * Binds the list, the refresh layout and the back-to-top button of MomentListFragment. Back-to-top
 * clicks are routed to onViewClicked.
 */
public class MomentListFragment_ViewBinding implements Unbinder {
  private MomentListFragment target;

  private View sourceView;

  @UiThread
  public MomentListFragment_ViewBinding(final MomentListFragment target, View source) {
    this.target = target;

    target.momentList = c_2.d(source, 2131363396, "field 'momentList'", RecyclerView.class);
    target.refreshLayout = c_2.d(source, 2131363589, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = c_2.c(source, 2131361981, "field 'back_top' and method 'onViewClicked'");
    target.back_top = view;
    sourceView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentListFragment target = this.target;
    // A second unbind throws. Unbinding clears the fields and the click listener, so the views no
    // longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentList = null;
    target.refreshLayout = null;
    target.back_top = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
