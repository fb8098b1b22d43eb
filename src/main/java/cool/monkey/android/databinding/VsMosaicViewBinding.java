/*
 * Exposes only a FrameLayout root through getRoot, with no child view fields and no bind or
 * inflate method.
 */
package cool.monkey.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VsMosaicViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
