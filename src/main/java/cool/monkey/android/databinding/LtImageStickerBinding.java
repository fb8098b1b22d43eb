/*
 * The layout's root is an ImageStickerView, returned by getRoot from the rootView field; the class
 * binds no child views.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.ImageStickerView;

public final class LtImageStickerBinding implements ViewBinding {
  @NonNull
  private ImageStickerView rootView;

  @Override
  @NonNull
  public ImageStickerView getRoot() {
    return rootView;
  }
}
