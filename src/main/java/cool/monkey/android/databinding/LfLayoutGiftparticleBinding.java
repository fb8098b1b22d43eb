/*
 * View binding whose getRoot returns the layout's top-level LinearLayout, so callers can use it
 * without a cast.
 */
package cool.monkey.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LF gift particle
 */
public final class LfLayoutGiftparticleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
