/*
 * Binds a FrameLayout-rooted row that must contain a RoundedImageView and two text views. It has
 * no inflate, so callers supply an already inflated root to bind. bind checks the three children
 * in field order and throws a NullPointerException naming the first missing id, so a returned
 * binding always has all three views set.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemReceiveStickerMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private ItemReceiveStickerMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.image = image;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveStickerMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first; a null result breaks out with that id kept for the error
      // message.
      id = 2131362981;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364356;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364648;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view; casting the root to FrameLayout throws
      // ClassCastException for any other root type.
      return new ItemReceiveStickerMessageBinding((FrameLayout) rootView, image, textFirst,
          textSecond);
    }
    // Resolves the kept id to its resource name, which then goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
