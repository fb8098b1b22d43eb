/*
 * Exposes only a LinearLayout root through getRoot, with no child view fields and no factory
 * methods.
 */
package cool.monkey.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBananaPageFootBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
