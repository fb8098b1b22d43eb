/*
 * Exposes a RelativeLayout root through the ViewBinding getRoot method; the class declares no
 * child view fields and no bind method.
 */
package cool.monkey.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRecWalltabItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
