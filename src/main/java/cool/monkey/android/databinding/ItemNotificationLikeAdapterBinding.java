/*
 * Satisfies ViewBinding with a LinearLayout-typed getRoot returning the held rootView field,
 * sparing callers a cast to LinearLayout.
 */
package cool.monkey.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNotificationLikeAdapterBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
