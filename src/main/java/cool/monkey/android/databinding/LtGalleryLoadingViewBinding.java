/*
 * Exposes a FrameLayout root through getRoot, which returns the rootView field; the class declares
 * no child views.
 */
package cool.monkey.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtGalleryLoadingViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
