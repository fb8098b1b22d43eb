/*
 * Holds typed references to the permanently-banned dialog's views: a card, a body layout, several
 * texts, an appeal button and a back button. inflate builds the layout and passes its root to
 * bind. bind checks eight children in a fixed order and fails on the first one missing. Some IDs
 * are numeric literals and the rest are R.id constants; both kinds go through the same lookup.
 * contentLayout is the root itself, not a separate child.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

/**
 * 永久封禁的通知对话框
 */
public final class DialogPermanentlyBannedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView appealButton;

  /**
   * backButton is typed as a plain View, so any view type under R.id.iv_close satisfies the
   * lookup.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView compensationText;

  @NonNull
  public final TextView compensationHintText;

  private DialogPermanentlyBannedBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull TextView confirmText,
      @NonNull TextView appealButton,
      @NonNull View backButton,
      @NonNull TextView compensationText,
      @NonNull TextView compensationHintText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.appealButton = appealButton;
    this.backButton = backButton;
    this.compensationText = compensationText;
    this.compensationHintText = compensationHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermanentlyBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root gets layout params
    // suited to parent. Attaching, if asked for, is done explicitly below.
    View root = inflater.inflate(2131558734, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child still throws after
    // addView has already added the root to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPermanentlyBannedBinding bind(@NonNull View rootView) {
    int id;
    // Every break below jumps past the constructor, leaving id as the ID whose lookup returned
    // null.
    missingId: {
      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363121;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The root is cast here, between the lookups. If the root is not a RelativeLayout,
      // ClassCastException is thrown even when later children such as messageText are missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364246;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364247;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364408;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.permanently_banned_appeal_button;
      TextView appealButton = ViewBindings.findChildViewById(rootView, id);
      if (appealButton == null) {
        break missingId;
      }

      // The field named backButton is filled from R.id.iv_close.
      id = R.id.iv_close;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.permanently_banned_compensation_text;
      TextView compensationText = ViewBindings.findChildViewById(rootView, id);
      if (compensationText == null) {
        break missingId;
      }

      id = R.id.permanently_banned_compensation_hint;
      TextView compensationHintText = ViewBindings.findChildViewById(rootView, id);
      if (compensationHintText == null) {
        break missingId;
      }

      return new DialogPermanentlyBannedBinding((RelativeLayout) rootView, cardView, bodyLayout,
          contentLayout, messageText, titleText, confirmText,
          appealButton,
          backButton,
          compensationText,
          compensationHintText);
    }
    // The message carries the resource name of the first missing child, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
