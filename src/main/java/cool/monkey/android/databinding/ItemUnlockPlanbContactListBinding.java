/*
 * Exposes a LinearLayout root through the ViewBinding interface; getRoot simply returns whatever
 * the rootView field holds.
 */
package cool.monkey.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUnlockPlanbContactListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
