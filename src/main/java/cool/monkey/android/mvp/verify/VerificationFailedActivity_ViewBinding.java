/*
 * Binds VerificationFailedActivity's recycler view to a field and routes clicks on one more view
 * to onViewClicked(). unbind() nulls the field, detaches that listener, and throws if called
 * again.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationFailedActivity_ViewBinding implements Unbinder {
  private VerificationFailedActivity target;

  private View viewBack;

  @UiThread
  public VerificationFailedActivity_ViewBinding(final VerificationFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363463, "field 'mRecyclerView'", RecyclerView.class);
    // This view gets only a handler, so viewBack is its sole reference.
    view = Utils.findRequiredView(source, 2131362299, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationFailedActivity target = this.target;
    // A second unbind throws here, before any field access.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class and its captured target from the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
