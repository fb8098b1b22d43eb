/*
 * Implements ViewBinding for a layout with a plain View root, returned by getRoot from the
 * rootView field.
 */
package cool.monkey.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtImageCardViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
