/*
 * Binds the rating dialog's cancel and OK TextViews to its tvCancelRatingDialog and
 * tvOkRatingDialog fields and routes their clicks to onCancelClicked and onOkClicked. The
 * constructor runs on the UI thread once the layout exists; unbind reverses it once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, which names both the field and the handler that
    // need the view.
    view = Utils.findRequiredView(source, 2131363948, "field 'tvCancelRatingDialog' and method 'onCancelClicked'");
    target.tvCancelRatingDialog = Utils.castView(view, 2131363948, "field 'tvCancelRatingDialog'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364168, "field 'tvOkRatingDialog' and method 'onOkClicked'");
    target.tvOkRatingDialog = Utils.castView(view, 2131364168, "field 'tvOkRatingDialog'", TextView.class);
    okView = view;
    // Debounced like the cancel button, so two buttons tapped in quick succession do not both
    // reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this.target is nulled, a repeat call throws instead of touching views that were
    // already released.
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelRatingDialog = null;
    target.tvOkRatingDialog = null;

    // Detaching both listeners lets the dialog be collected even if the views outlive it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
