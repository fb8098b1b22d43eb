/*
 * Binds item_appbar_simple_title, a LinearLayout root with one required title TextView. Both
 * inflate overloads end in bind. bind finds R.id.appbar_simple_title_text and builds the binding,
 * or throws NullPointerException naming that id when it is absent.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemAppbarSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private ItemAppbarSimpleTitleBinding(@NonNull LinearLayout rootView,       @NonNull TextView
      titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attachment, if any,
    // happens through addView.
    View root = inflater.inflate(R.layout.item_appbar_simple_title, parent, false);
    // Needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarSimpleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_simple_title_text;
      // A view of another type under this id fails the assignment with ClassCastException rather
      // than reaching the null check.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root; a root of another type throws ClassCastException.
      return new ItemAppbarSimpleTitleBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
