/*
 * Binds a GiftTableView's ViewPager2 and GiftLineIndicatorView fields from the source view by
 * resource id, and nulls them again on unbind.
 */
package cool.monkey.android.module.sendGift.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class GiftTableView_ViewBinding implements Unbinder {
  private GiftTableView target;

  @UiThread
  public GiftTableView_ViewBinding(GiftTableView target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws during construction.
    target.giftsViewPager = Utils.findRequiredViewAsType(source, R.id.giftsViewPager, "field 'giftsViewPager'", ViewPager2.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", GiftLineIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTableView target = this.target;
    // Only the first unbind succeeds, because it nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftsViewPager = null;
    target.indicatorView = null;
  }
}
