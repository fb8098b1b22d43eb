/*
 * The root is a TextStickerView, and getRoot returns it with that type so callers need no cast.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.mvp.widget.TextStickerView;

public final class LtTextStickerBinding implements ViewBinding {
  @NonNull
  private TextStickerView rootView;

  @Override
  @NonNull
  public TextStickerView getRoot() {
    return rootView;
  }
}
