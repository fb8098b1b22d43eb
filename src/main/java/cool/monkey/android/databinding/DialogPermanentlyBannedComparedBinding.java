/*
 * Wraps the view tree of a compared variant of the permanently-banned dialog. inflate builds the
 * layout and hands its root to bind. bind finds five children in a fixed order, aliases the root
 * as contentLayout, and throws on the first child it cannot find. Unlike the plain banned dialog,
 * it binds a single closeButton and no confirm, appeal or compensation views.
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
public final class DialogPermanentlyBannedComparedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * closeButton is declared as View, so the lookup accepts any view type carrying
   * R.id.close_button.
   */
  @NonNull
  public final View closeButton;

  /**
   * The parameter order is titleText before bodyLayout before contentLayout, which is not the
   * field order; bind passes its locals in this order.
   */
  private DialogPermanentlyBannedComparedBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView titleText,
      @NonNull LinearLayout bodyLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView messageText,
      @NonNull View closeButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermanentlyBannedComparedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. That
    // root is what bind expects.
    View root = inflater.inflate(2131558735, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; calling it with attachToParent true and parent null fails on
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermanentlyBannedComparedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, and a break leaves id pointing at the first ID that returned
    // null, which the error path then reports.
    missingId: {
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

      id = 2131363163;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The root doubles as contentLayout. The cast throws ClassCastException for a root of any
      // other type, before messageText and closeButton are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364246;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogPermanentlyBannedComparedBinding((RelativeLayout) rootView, cardView,
          titleText, bodyLayout, contentLayout, messageText,
          closeButton);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
