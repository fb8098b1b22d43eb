/*
 * Connects GoldBananaDialog to its layout: the constructor stores the animated button in the
 * dialog's field and sends debounced taps on the cancel button to onViewClicked. unbind reverses
 * both steps and may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.AnimationButtonView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link GoldBananaDialog}.
 *
 */
public class GoldBananaDialog_ViewBinding implements Unbinder {
  private GoldBananaDialog target;

  private View clickableView;

  @UiThread
  public GoldBananaDialog_ViewBinding(final GoldBananaDialog target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.mAnimationButtonView = Utils.findRequiredViewAsType(source, R.id.animation_button_view, "field 'mAnimationButtonView'", AnimationButtonView.class);
    clickableView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBananaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mAnimationButtonView = null;

    // Removing the listener drops its reference to the dialog, so the view no longer holds the
    // dialog.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
