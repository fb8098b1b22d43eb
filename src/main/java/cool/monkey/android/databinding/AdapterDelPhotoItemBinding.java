/*
 * Exposes a RatioViewGroup as the root of this binding via getRoot; it declares no child fields
 * and no bind or inflate methods.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.RatioViewGroup;

public final class AdapterDelPhotoItemBinding implements ViewBinding {
  @NonNull
  private RatioViewGroup rootView;

  @Override
  @NonNull
  public RatioViewGroup getRoot() {
    return rootView;
  }
}
