/*
 * Binds the views of a reminder dialog. inflate builds the layout and passes its root to bind.
 * bind resolves two text views, a close view, a confirm view and a message text view in that
 * order, then returns the binding or throws naming the first missing id. The RelativeLayout root
 * serves as both rootView and contentLayout.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogUninstalledRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final View closeButton;

  /**
   * Typed as plain View like closeButton, so only View methods such as click listeners are
   * available without a cast.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogUninstalledRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo,
      @NonNull View closeButton, @NonNull View confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUninstalledRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view itself goes to bind; when the flag is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(2131558764, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUninstalledRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException and never
      // reaches the missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // This id and the next are also used as TextView lookups by other bindings in this package;
      // each binding searches only its own root.
      id = 2131364330;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364408;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once for the public contentLayout.
      return new DialogUninstalledRemindBinding(contentLayout, contentLayout,
          textViewOne, textViewTwo,
          closeButton, confirmButton, messageText);
    }
    // A missing view surfaces here, with id still naming it, because each lookup set id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
