/*
 * Wraps a view as its RelativeLayout root without looking up any children. bind does nothing but
 * the cast.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCommitNewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private DialogCommitNewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogCommitNewBinding bind(@NonNull View rootView) {
    // A root of another type fails here with ClassCastException. No child views are checked.
    return new DialogCommitNewBinding((RelativeLayout) rootView);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
