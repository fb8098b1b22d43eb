/*
 * Satisfies ViewBinding with a FrameLayout-typed getRoot that returns the held rootView field, so
 * callers need no cast.
 */
package cool.monkey.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMsgCatchUpPlaceholderBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
