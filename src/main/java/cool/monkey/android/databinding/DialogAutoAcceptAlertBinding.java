/*
 * Binds an alert dialog layout rooted in a RelativeLayout: an image, a card, three plain text
 * views, a close image, a confirm text and a message text. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first missing one, so any returned
 * binding holds only non-null views. The relativeLayout field is the root itself rather than a
 * child, so it and getRoot return the same object. No inflate helper exists, so callers supply the
 * inflated root.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogAutoAcceptAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogAutoAcceptAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView firstText,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull ImageView closeButton,
      @NonNull TextView confirmButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.firstText = firstText;
    this.relativeLayout = relativeLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast after the image, card and first text are found, so a ViewGroup root that is
   * not a RelativeLayout passes those three checks and then throws ClassCastException before the
   * rest are searched.
   */
  @NonNull
  public static DialogAutoAcceptAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362428;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364217;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364218;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The close, confirm and message views are required like the others; for example, a layout
      // lacking only the message text passes eight lookups and then fails with that text's ID in
      // the message.
      id = R.id.auto_accept_alert_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.auto_accept_alert_confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.auto_accept_alert_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogAutoAcceptAlertBinding((RelativeLayout) rootView, imageView, cardView,
          firstText, relativeLayout, secondText, thirdText,
          closeButton,
          confirmButton,
          messageText);
    }
    // getResourceName converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
