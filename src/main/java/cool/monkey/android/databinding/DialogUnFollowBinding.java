/*
 * Binds the views of an un-follow dialog. inflate builds the layout and passes its root to bind.
 * bind resolves six required children in order: three text views, two button views and a gender
 * text view. It then returns the binding, or throws naming the first missing id. The
 * RelativeLayout root fills both the private rootView and the public contentLayout field.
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

public final class DialogUnFollowBinding implements ViewBinding {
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

  /**
   * Typed as plain View, as is extraButton, so the layout may use any widget for them; callers can
   * only treat them as views, for example to set click listeners.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View extraButton;

  @NonNull
  public final TextView genderText;

  private DialogUnFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull View closeButton, @NonNull View extraButton, @NonNull TextView genderText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.closeButton = closeButton;
    this.extraButton = extraButton;
    this.genderText = genderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view is what bind receives; a true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(2131558762, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Assigning id ahead of each lookup lets the code after the block report exactly which view
      // was missing.
      id = 2131364278;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364652;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364663;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.extra_button;
      View extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      // The same object is passed twice, so getRoot and contentLayout return one and the same
      // view.
      return new DialogUnFollowBinding(contentLayout, contentLayout, textViewOne,
          textViewTwo, textViewThree,
          closeButton, extraButton, genderText);
    }
    // Only a break reaches here; id holds the earliest missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
