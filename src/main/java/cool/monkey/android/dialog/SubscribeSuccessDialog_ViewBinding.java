package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.AnimationButtonView;

import d.b_2;
import d.c_2;

/**
 * Binds the title and animation button of a SubscribeSuccessDialog and wires the cancel view to
 * onCancelClicked.
 */
public class SubscribeSuccessDialog_ViewBinding implements Unbinder {
  private SubscribeSuccessDialog target;

  private View viewCancel;

  @UiThread
  public SubscribeSuccessDialog_ViewBinding(final SubscribeSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleView = c_2.d(source, 2131364326, "field 'mTitleView'", TextView.class);
    target.mAnimationButtonView = c_2.d(source, 2131363958, "field 'mAnimationButtonView'", AnimationButtonView.class);
    // The cancel view has no field on the target. viewCancel is its only reference and is used to
    // drop the listener in unbind.
    view = c_2.c(source, 2131363591, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onCancelClicked(clickedView);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeSuccessDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAnimationButtonView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
