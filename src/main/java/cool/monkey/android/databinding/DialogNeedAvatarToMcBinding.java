/*
 * Holds a FrameLayout root in a private field and hands it out through getRoot, as ViewBinding
 * requires.
 */
package cool.monkey.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNeedAvatarToMcBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
