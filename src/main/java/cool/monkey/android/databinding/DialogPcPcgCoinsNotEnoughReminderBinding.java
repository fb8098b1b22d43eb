/*
 * Wraps an already inflated view tree for the coins-not-enough reminder dialog and keeps typed
 * references to its children. Only bind creates an instance: it looks up four required children by
 * fixed ID, in order, and stops with an exception naming the first one it cannot find.
 * contentLayout is not looked up as a child; it is the root itself, so it and getRoot return the
 * same object.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPcPcgCoinsNotEnoughReminderBinding implements ViewBinding {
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
   * The parameter order differs from the field order, so messageText comes before cardView; bind
   * is the only caller and follows this order.
   */
  private DialogPcPcgCoinsNotEnoughReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageText, @NonNull CardView cardView, @NonNull TextView titleText,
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
  public static DialogPcPcgCoinsNotEnoughReminderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // For example, if messageText is found but cardView is not, id is 2131362435 when the
    // exception is built.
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

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException here, before confirmText is ever checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364493;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new DialogPcPcgCoinsNotEnoughReminderBinding((RelativeLayout) rootView, messageText,
          cardView, titleText, contentLayout, confirmText);
    }
    // getResourceName turns the failing ID into its resource name for the message. It throws
    // Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
