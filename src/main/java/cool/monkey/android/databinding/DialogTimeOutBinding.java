/*
 * Binds the views of a time-out dialog layout. inflate builds the layout and passes its root to
 * bind, which checks five required children in order and returns the binding or throws naming the
 * first missing id. The RelativeLayout root fills both rootView and contentLayout, so those two
 * fields are the same object.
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

public final class DialogTimeOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout cancelButton;

  private DialogTimeOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView confirmButton,
      @NonNull RelativeLayout cancelButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view, not the parent, is returned; with a true flag it
    // is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a root that is not a RelativeLayout
      // throws ClassCastException before any missing child can be reported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // id is updated before every lookup so that a break leaves it naming the view that was not
      // found.
      id = 2131364310;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364337;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364651;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.connect_again;
      // Typed as TextView, so the view with this id must be a TextView or the assignment throws
      // ClassCastException.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.plans_recycler_view;
      RelativeLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is passed as both the private root and the public contentLayout.
      return new DialogTimeOutBinding(contentLayout, contentLayout, textViewOne,
          textViewTwo, textViewThree,
          confirmButton,
          cancelButton);
    }
    // Reached only through a break; the message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
