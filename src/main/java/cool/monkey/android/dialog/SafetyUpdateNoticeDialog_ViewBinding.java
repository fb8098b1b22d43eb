/*
 * Binds the safety-update notice dialog's two TextViews, a see-more-details link and a confirm
 * button, to dialog fields and forwards their clicks to onSeeMoreDetailsClicked and
 * onConfirmClicked. The constructor runs once on the UI thread; unbind clears both fields and both
 * listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SafetyUpdateNoticeDialog_ViewBinding implements Unbinder {
  private SafetyUpdateNoticeDialog target;

  private View seeMoreDetailsView;

  private View confirmView;

  @UiThread
  public SafetyUpdateNoticeDialog_ViewBinding(SafetyUpdateNoticeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, 2131364267, "field 'mSeeMoreDetails' and method 'onSeeMoreDetailsClicked'");
    // The cast fails at bind time if the view is not a TextView.
    target.mSeeMoreDetails = Utils.castView(view, 2131364267, "field 'mSeeMoreDetails'", TextView.class);
    seeMoreDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreDetailsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363969, "field 'mConfirm' and method 'onConfirmClicked'");
    target.mConfirm = Utils.castView(view, 2131363969, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // The debounced listener drops a quick repeat tap, so confirm is not handled twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind is allowed once: target is nulled next, so a second call fails this check.
    SafetyUpdateNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeeMoreDetails = null;
    target.mConfirm = null;

    // Removing the listeners drops the anonymous classes that hold the dialog.
    seeMoreDetailsView.setOnClickListener(null);
    seeMoreDetailsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
