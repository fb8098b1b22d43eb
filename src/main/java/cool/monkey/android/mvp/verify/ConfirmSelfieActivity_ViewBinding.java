/*
 * Looks up the views of a ConfirmSelfieActivity layout through Butterknife's Utils, stores them in
 * the activity's fields, and sends clicks on the back and start views to the activity's handlers.
 * The constructor does all the binding at once. unbind() undoes it: it nulls the activity's view
 * fields, detaches both listeners, and drops the kept view references. After the first unbind, any
 * later call throws.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmSelfieActivity_ViewBinding implements Unbinder {
  private ConfirmSelfieActivity target;

  private View viewBack;

  private View viewStart;

  @UiThread
  public ConfirmSelfieActivity_ViewBinding(final ConfirmSelfieActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails right
    // here. The string names the field and method only for that error message.
    view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
    // Kept so unbind() can clear the listener, because the field on the activity is nulled first.
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131364290, "field 'mStartView' and method 'onStartClicked'");
    target.mStartView = Utils.castView(view, 2131364290, "field 'mStartView'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
    target.mDesView = Utils.findRequiredViewAsType(source, 2131363994, "field 'mDesView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSelfieActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mStartView = null;
    target.mTitleView = null;
    target.mDesView = null;

    // Clearing the listener removes the anonymous class, which holds the final target, from the
    // view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
