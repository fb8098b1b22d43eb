/*
 * Holds a RelativeLayout as rootView, and getRoot hands it back typed as RelativeLayout instead of
 * View.
 */
package cool.monkey.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEditProfileGuideClaimAdapterBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
