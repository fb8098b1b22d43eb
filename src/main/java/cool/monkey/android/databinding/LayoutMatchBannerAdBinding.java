/*
 * Binds a layout made of a single FrameLayout; the root itself serves as adContainer, so bind does
 * no child lookup at all.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMatchBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private LayoutMatchBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchBannerAdBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView when it is given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    FrameLayout view = (FrameLayout) rootView;

    // The same view fills both rootView and adContainer, so getRoot and adContainer return one
    // object.
    return new LayoutMatchBannerAdBinding(view, view);
  }
}
