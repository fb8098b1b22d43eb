/*
 * Fills a WallFilterDialog's flow layout, select-all check box, loading view and data view from
 * its layout. No click listeners are attached, so unbind only nulls those four fields and
 * this.target, and it throws if called again.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.flowview.TagFlowLayout;

import butterknife.internal.Utils;

public class WallFilterDialog_ViewBinding implements Unbinder {
  private WallFilterDialog target;

  @UiThread
  public WallFilterDialog_ViewBinding(WallFilterDialog target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source,R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source,R.id.select_all, "field 'mSelectAll'", CheckedTextView.class);
    // loadingView and dataView are taken as plain View, so unlike the two lines above, only their
    // presence is checked and no type check is made.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.dataView = Utils.findRequiredView(source, R.id.data_view, "field 'dataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WallFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.mSelectAll = null;
    target.loadingView = null;
    target.dataView = null;
  }
}
