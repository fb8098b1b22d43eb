/*
 * Keeps one ImageView as the root of the binding and returns that same view from getRoot.
 */
package cool.monkey.android.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoRoomAddTimeLayoutBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
