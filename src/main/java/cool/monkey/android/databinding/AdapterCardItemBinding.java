/*
 * Exposes a CardRelativeLayout as the binding's root through getRoot; it declares no child views,
 * constructor or bind method.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.swipe.CardRelativeLayout;

public final class AdapterCardItemBinding implements ViewBinding {
  @NonNull
  private CardRelativeLayout rootView;

  @Override
  @NonNull
  public CardRelativeLayout getRoot() {
    return rootView;
  }
}
