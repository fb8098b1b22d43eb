/*
 * Binds SubscribeSuccessDialog's title and animated button fields to views in a root view, and
 * sends clicks on a cancel view to onCancelClicked. unbind, allowed once, nulls those fields and
 * detaches the listener.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.AnimationButtonView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscribeSuccessDialog_ViewBinding implements Unbinder {
  private SubscribeSuccessDialog target;

  private View viewCancel;

  @UiThread
  public SubscribeSuccessDialog_ViewBinding(final SubscribeSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException if the id is missing or the view has a different
    // type.
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
    target.mAnimationButtonView = Utils.findRequiredViewAsType(source, 2131363958, "field 'mAnimationButtonView'", AnimationButtonView.class);
    // The cancel view has no field on the dialog. It is held here only so unbind can clear its
    // listener, which captures the dialog.
    view = Utils.findRequiredView(source, 2131363591, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeSuccessDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAnimationButtonView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
