/*
 * Holds references to six required children of a FrameLayout-rooted layout: two images, a linear
 * layout and three text views. bind resolves them in order, then either builds the binding through
 * the private constructor or throws a NullPointerException carrying the resource name of the first
 * id it could not find.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRedeemSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView button;

  private DialogRedeemSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView closeIcon, @NonNull LinearLayout content, @NonNull TextView title,
      @NonNull TextView message, @NonNull TextView button) {
    this.rootView = rootView;
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.content = content;
    this.title = title;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // All six lookups are required. A null at any step leaves id set to that view's id and exits
    // the block, so a partial binding is never returned.
    missingId: {
      id = 2131362901;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131364305;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364556;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131364635;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the last step, and it throws ClassCastException for any
      // other root type even when all six children are present.
      return new DialogRedeemSuccessBinding((FrameLayout) rootView, icon, closeIcon, content, title,
          message, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
