/*
 * Binds a layout rooted in a ConstraintLayout to six required children (three text views, two
 * images and a linear layout), resolved once by bind and then read through public final fields.
 * Instances are built only through bind, which checks each id in turn, stops at the first one that
 * is absent and reports it by resource name. getRoot hands back the same view that was passed to
 * bind.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRedeemNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView button;

  private DialogRedeemNotEnoughBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView image, @NonNull ImageView icon, @NonNull LinearLayout buttonLayout,
      @NonNull TextView message, @NonNull TextView button) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.icon = icon;
    this.buttonLayout = buttonLayout;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemNotEnoughBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null breaks out with id naming that view, so later
    // views are never searched. For example, if image is absent, the exception names its id even
    // when message is also absent.
    missingId: {
      id = 2131362403;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362901;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131364538;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131364635;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast means bind also requires a
      // ConstraintLayout root.
      return new DialogRedeemNotEnoughBinding((ConstraintLayout) rootView, title, image, icon,
          buttonLayout, message, button);
    }
    // getResourceName turns the numeric id back into its resource name for the message, and it
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
