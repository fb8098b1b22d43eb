/*
 * Holds one TextView as the binding root, and getRoot returns the rootView field as it stands.
 */
package cool.monkey.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChatTimeNodeBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
