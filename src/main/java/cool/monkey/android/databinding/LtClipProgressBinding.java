/*
 * The layout's root is itself a ProgressBar, which getRoot returns from the rootView field;
 * nothing else is bound.
 */
package cool.monkey.android.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtClipProgressBinding implements ViewBinding {
  @NonNull
  private ProgressBar rootView;

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }
}
