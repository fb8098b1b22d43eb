/*
 * Exposes the FrameLayout held in rootLayout as this binding's root view; it declares no child
 * views.
 */
package cool.monkey.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSquadConfirmingBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
