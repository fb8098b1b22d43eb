/*
 * Exposes a RelativeLayout root through the ViewBinding interface; getRoot returns the rootView
 * field as held, and there are no child references or factory methods.
 */
package cool.monkey.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogMatchControlItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
