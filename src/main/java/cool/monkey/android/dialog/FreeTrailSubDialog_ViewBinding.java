/*
 * Binds FreeTrailSubDialog's four text fields to their layout ids. It routes tv_commit_bit clicks
 * to onSubscribeBtnClick and iv_cancel clicks to onCanCelBtnClick through debounced listeners.
 * iv_cancel has no field, so only its view is kept, for removing the listener. unbind nulls the
 * fields and detaches both listeners, and it throws if called twice.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class FreeTrailSubDialog_ViewBinding implements Unbinder {
  private FreeTrailSubDialog target;

  private View subscribeView;

  private View cancelView;

  @UiThread
  public FreeTrailSubDialog_ViewBinding(final FreeTrailSubDialog target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvSubDes = Utils.findRequiredViewAsType(source, R.id.tv_sub_des, "field 'tvSubDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit_bit, "field 'tvSub' and method 'onSubscribeBtnClick'");
    target.tvSub = Utils.castView(view, R.id.tv_commit_bit, "field 'tvSub'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no arguments.
        target.onSubscribeBtnClick();
      }
    });
    // Looked up only to attach its click listener, yet a missing id still makes binding fail.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCanCelBtnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanCelBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTrailSubDialog target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvSubTitle = null;
    target.tvSubDes = null;
    target.tvSub = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
