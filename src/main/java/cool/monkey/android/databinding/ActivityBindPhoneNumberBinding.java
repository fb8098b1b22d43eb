/*
 * Binds a LinearLayout screen holding a phone input, clear and icon images, an inner LinearLayout
 * container and three text views. inflate loads the layout and passes the root to bind. bind finds
 * each of the seven children beneath the root in a fixed order; the first absent one makes it
 * throw a NullPointerException carrying that id's resource name. A successful bind returns a
 * holder whose fields are all non-null and final.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  private ActivityBindPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText phoneInput, @NonNull ImageView imageClear, @NonNull ImageView imageIcon,
      @NonNull LinearLayout layoutContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.imageClear = imageClear;
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build matching layout parameters; the view is
    // added below, and only when attachToParent is true.
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run top to bottom, and the first null breaks out of this block with id naming that
    // child; later children are not checked.
    missingId: {
      id = 2131362641;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362767;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131363192;
      // Found by id beneath the root, so this is a nested container and not the root itself.
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = 2131364321;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364635;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException. imageClear and imageIcon share
      // a type, as do the three TextViews, so keep the arguments in the constructor's order.
      return new ActivityBindPhoneNumberBinding((LinearLayout) rootView, phoneInput, imageClear,
          imageIcon, layoutContainer, titleText, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
