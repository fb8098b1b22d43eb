/*
 * Binds a small dialog layout by finding two text views and an inner RelativeLayout below a
 * RelativeLayout root. There is no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind either returns the binding or throws for the first missing child.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSwipeAutoPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout container;

  private DialogSwipeAutoPassBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwipeAutoPassBinding bind(@NonNull View rootView) {
    // id keeps the last attempted id, so the error path after the block reports the view whose
    // lookup returned null.
    int id;
    missingId: {
      // Checked first, so if every child is absent, this view's id is the one reported.
      id = 2131362510;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363654;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363862;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new DialogSwipeAutoPassBinding((RelativeLayout) rootView, firstText, secondText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
