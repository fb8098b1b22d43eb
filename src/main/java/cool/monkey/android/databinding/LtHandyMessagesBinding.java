/*
 * The layout's root is a HandyMessageView, which getRoot returns from the rootView field for
 * ViewBinding; nothing else is bound.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.HandyMessageView;

public final class LtHandyMessagesBinding implements ViewBinding {
  @NonNull
  private HandyMessageView rootView;

  @Override
  @NonNull
  public HandyMessageView getRoot() {
    return rootView;
  }
}
