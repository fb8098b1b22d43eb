/*
 * Binds the three required views of a small dialog layout to typed fields. inflate creates the
 * layout and passes its root to bind. bind finds an ImageView, a TextView and a plain content view
 * in that order and returns the binding, or throws naming the first one missing.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogTwoPInOnePBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Typed only as View, so any widget class with this id is accepted, and callers get only View
   * methods from it.
   */
  @NonNull
  public final View contentLayout;

  private DialogTwoPInOnePBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView,
      @NonNull View contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoPInOnePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true flag attaches it here and requires a non-null parent.
    View root = inflater.inflate(2131558761, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoPInOnePBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362838;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364408;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after the three lookups have passed.
      return new DialogTwoPInOnePBinding((RelativeLayout) rootView, imageView, textView,
          contentLayout);
    }
    // After a break, id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
