/*
 * Exposes a ConstraintLayout as the binding's root via getRoot; no child views or bind or inflate
 * methods are declared.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogActionSheetBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
