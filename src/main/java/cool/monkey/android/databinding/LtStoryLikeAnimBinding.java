/*
 * Keeps its root as a plain View, so getRoot returns it without narrowing to any layout type.
 */
package cool.monkey.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtStoryLikeAnimBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
