/*
 * Binds a dialog layout whose RelativeLayout root holds four TextViews and a CardView, so callers
 * get typed references instead of repeated view lookups. inflate builds the view tree from a
 * layout resource and hands the root to bind. bind finds each child by ID and stores every
 * reference in one immutable instance, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExitGroupAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView secondText;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private DialogExitGroupAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull CardView card, @NonNull TextView secondText,
      @NonNull RelativeLayout container, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.card = card;
    this.secondText = secondText;
    this.container = container;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitGroupAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching stays a separate, optional step.
    View root = inflater.inflate(2131558711, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitGroupAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, landing on the
    // throw with id still holding the ID that was just tried. For example, if the first text view
    // is found but the card is not, id is 2131362435 when the message is built.
    missingId: {
      id = 2131362428;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362435;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362510;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail the null check; a root of another type throws
      // ClassCastException here instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131364217;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364218;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new DialogExitGroupAlertBinding((RelativeLayout) rootView, firstText, card, secondText,
          container, thirdText, fourthText);
    }
    // Turns the numeric ID into its resource name, so the message points at the layout entry that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
