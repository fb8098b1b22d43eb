/*
 * Exposes only a root RelativeLayout through getRoot, with no child view fields, no inflate method
 * and no bind method.
 */
package cool.monkey.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVerificationBindCodeResultBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
