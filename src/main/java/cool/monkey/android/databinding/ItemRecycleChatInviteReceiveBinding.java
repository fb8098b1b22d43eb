/*
 * Binds a LinearLayout-rooted row holding one required ImageView and two text views. It offers
 * only bind, so the caller inflates the layout and passes its root. bind resolves image, textFirst
 * and textSecond in order and throws a NullPointerException naming the first missing id.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecycleChatInviteReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private ItemRecycleChatInviteReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.image = image;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatInviteReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three ids match the ones ItemRecycleChatInviteSendBinding looks up, so a root that
      // passes one binding's checks also passes the other's.
      id = 2131362972;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364404;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364406;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ItemRecycleChatInviteReceiveBinding((LinearLayout) rootView, image, textFirst,
          textSecond);
    }
    // Converts the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
