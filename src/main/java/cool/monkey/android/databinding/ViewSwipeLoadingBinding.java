/*
 * Binds a LinearLayout-rooted layout with three ImageViews found under consecutive numeric ids,
 * and also exposes the root as linearLayout. bind fails with a NullPointerException that names the
 * first absent image id. It builds the binding only after all three images are found.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSwipeLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private ViewSwipeLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362589;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362590;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362591;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new ViewSwipeLoadingBinding((LinearLayout) rootView, imageView, imageView2, imageView3,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
