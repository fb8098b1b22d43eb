/*
 * Gives ViewBinding access to a PressedFrameLayout root, which getRoot returns from the rootView
 * field; no child views are declared.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.PressedFrameLayout;

public final class LtChatReportBinding implements ViewBinding {
  @NonNull
  private PressedFrameLayout rootView;

  @Override
  @NonNull
  public PressedFrameLayout getRoot() {
    return rootView;
  }
}
