/*
 * Exposes a single TextView as the root through getRoot, with no child fields and no bind or
 * inflate method.
 */
package cool.monkey.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
