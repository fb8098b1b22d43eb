/*
 * Binds a WhoLikeYouActivity's refresh layout, list, empty-state views and not-VIP label from the
 * given source view. Clicks on the not-VIP label and the close button go to the activity's
 * handlers. unbind nulls every bound field and removes both listeners, and it throws
 * IllegalStateException if the bindings are already cleared.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhoLikeYouActivity_ViewBinding implements Unbinder {
  private WhoLikeYouActivity target;

  /**
   * Held so unbind can remove its listener; the activity sees the same view as the TextView
   * tvNotVip.
   */
  private View viewNotVip;

  private View viewClose;

  @UiThread
  public WhoLikeYouActivity_ViewBinding(final WhoLikeYouActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363467, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363463, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once without a type and then
    // cast to TextView; the cast fails, naming this field, if the view is some other type.
    viewNotVip = Utils.findRequiredView(source, 2131364164, "field 'tvNotVip' and method 'onTvNotVipClicked'");
    target.tvNotVip = Utils.castView(viewNotVip, 2131364164, "field 'tvNotVip'", TextView.class);
    viewNotVip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvNotVipClicked(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, 2131362947, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, 2131364162, "field 'tvNoData'", TextView.class);
    // The close button uses the R.id.iv_close constant and is bound only for its click, so the
    // activity gets no field for it.
    viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoLikeYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvNotVip = null;
    target.llNoData = null;
    target.tvNoData = null;

    viewNotVip.setOnClickListener(null);
    viewNotVip = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
