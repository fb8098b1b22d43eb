/*
 * Binds a language-filter dialog layout whose LinearLayout root exposes an inner LinearLayout, a
 * RecyclerView and three text views. Only bind is provided, so the caller inflates the layout and
 * passes the root. Each child is found by ID in a fixed order. The result is a fully filled,
 * immutable instance, or a NullPointerException naming the first ID that could not be found.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogLanguageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root-aliasing containers in the RelativeLayout bindings, this container is a
   * separate child found by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvSave;

  private DialogLanguageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView list, @NonNull TextView firstText,
      @NonNull TextView secondText,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out to the throw with id still holding the ID being tried, so the
    // message names exactly one missing view, the first in this order.
    missingId: {
      id = 2131363188;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363816;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131364568;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364654;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Taken from the R.id class rather than a numeric literal; a missing save view is still
      // reported the same way as the others.
      id = R.id.language_filter_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogLanguageFilterBinding((LinearLayout) rootView, container, list, firstText,
          secondText,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
