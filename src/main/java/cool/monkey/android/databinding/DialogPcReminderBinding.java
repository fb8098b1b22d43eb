/*
 * Binds the children of a reminder dialog's view tree to typed fields through bind, the only
 * factory. bind checks four child IDs in a fixed order and throws on the first one missing. The
 * root RelativeLayout is stored twice, as rootView and as contentLayout, so both refer to one
 * view.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPcReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  /**
   * Only bind calls this. Arguments must follow this order, which is not the declaration order of
   * the fields.
   */
  private DialogPcReminderBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageText,
      @NonNull CardView cardView, @NonNull TextView titleText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcReminderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and falls through to the error path, with
    // id set to the last ID tried, which is the missing one.
    missingId: {
      id = 2131362428;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the root cast to RelativeLayout, not a child lookup. It fails with
      // ClassCastException if the root has another type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364493;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new DialogPcReminderBinding((RelativeLayout) rootView, messageText, cardView,
          titleText, contentLayout, confirmText);
    }
    // Reports the missing child by its resource name, such as the name behind 2131364493 when only
    // confirmText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
