/*
 * Wraps an existing RelativeLayout root without looking up any children. bind rejects a null root
 * and casts any other view.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCommitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogCommitBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommitBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with an exception naming the argument, instead of
    // storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout throws ClassCastException here.
    return new DialogCommitBinding((RelativeLayout) rootView);
  }
}
