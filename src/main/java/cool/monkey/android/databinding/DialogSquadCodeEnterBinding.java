/*
 * Binds a LinearLayout-rooted dialog that has a code input field, an icon and two text labels.
 * bind treats the root itself as the container, then looks up the four other children by ID. It
 * throws with the resource name of the first child that is absent. On success every field refers
 * to a view inside the tree that was passed in.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSquadCodeEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  private DialogSquadCodeEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText codeInput, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.container = container;
    this.codeInput = codeInput;
    this.icon = icon;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSquadCodeEnterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131362415;
      // findChildViewById returns its match typed by the assignment, so a view under this ID that
      // is not an EditText throws ClassCastException instead of reaching the null check.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131362679;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364446;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364543;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new DialogSquadCodeEnterBinding((LinearLayout) rootView, container, codeInput, icon,
          titleText, hintText);
    }
    // id is still set to the lookup that failed, because a break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
