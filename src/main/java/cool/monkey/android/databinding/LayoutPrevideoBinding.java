/*
 * Implements ViewBinding for a layout rooted at a ConstraintLayout; getRoot hands back the
 * rootView field, and no child views are exposed.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPrevideoBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
