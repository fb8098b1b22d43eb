/*
 * Exposes a ProgressBar as the root of a view binding; getRoot returns the rootView field as
 * typed.
 */
package cool.monkey.android.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileInfoLoadingBinding implements ViewBinding {
  @NonNull
  private ProgressBar rootView;

  @NonNull
  @Override
  public ProgressBar getRoot() {
    return rootView;
  }
}
