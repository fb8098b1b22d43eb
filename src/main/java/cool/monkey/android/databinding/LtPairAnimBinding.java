/*
 * Exposes an ImageView as the root of a view binding; getRoot returns the rootView field
 * unchanged.
 */
package cool.monkey.android.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtPairAnimBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
