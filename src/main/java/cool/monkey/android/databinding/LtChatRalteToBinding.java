/*
 * Exposes a PressedFrameLayout root for ViewBinding; getRoot returns the rootView field, typed as
 * that widget, with no children bound.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.PressedFrameLayout;

public final class LtChatRalteToBinding implements ViewBinding {
  @NonNull
  private PressedFrameLayout rootView;

  @Override
  @NonNull
  public PressedFrameLayout getRoot() {
    return rootView;
  }
}
