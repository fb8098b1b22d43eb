/*
 * Binds a RelativeLayout-rooted row that must contain a RoundedImageView and two text views. There
 * is no inflate; callers inflate the layout and pass its root to bind. bind resolves image,
 * textFirst and textSecond in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecycleChatDmMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private ItemRecycleChatDmMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.image = image;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatDmMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the break leaves id at this value, and the two text lookups below
      // are skipped.
      id = 2131362977;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364354;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364641;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Runs only when all three views exist; casting the root to RelativeLayout throws
      // ClassCastException for other root types.
      return new ItemRecycleChatDmMessageBinding((RelativeLayout) rootView, image, textFirst,
          textSecond);
    }
    // The message names the missing view by resource name rather than by its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
