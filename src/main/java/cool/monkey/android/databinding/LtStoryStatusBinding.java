/*
 * The root is itself a TextView, so getRoot hands callers the text view directly.
 */
package cool.monkey.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LtStoryStatusBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
