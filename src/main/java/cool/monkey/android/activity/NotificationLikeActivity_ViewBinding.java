/*
 * Wires the notification-like screen's views into its activity. The constructor finds the back
 * button and recycler view in the given root view and routes back-button clicks to onBackClicked.
 * It must run on the UI thread before the activity uses those fields, and unbind reverses it
 * exactly once.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class NotificationLikeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first by unbind, which is how a second unbind call is detected.
   */
  private NotificationLikeActivity target;

  /**
   * Kept only so unbind can detach the click listener, which captures the activity through the
   * final target parameter.
   */
  private View backView;

  @UiThread
  public NotificationLikeActivity_ViewBinding(final NotificationLikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
