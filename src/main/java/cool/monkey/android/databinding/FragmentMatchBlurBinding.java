/*
 * Binds a LinearLayout root holding two text views, tvNext and textView. It offers bind but no
 * inflate, so the caller inflates the tree first.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class FragmentMatchBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;


  /**
   * Declared with its fully qualified name, but it is the same android.widget.TextView type as
   * tvNext.
   */
  @NonNull
  public final android.widget.TextView textView;
  private FragmentMatchBlurBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext, @NonNull android.widget.TextView textView) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout. The cast runs only after both lookups have succeeded.
   */
  @NonNull
  public static FragmentMatchBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // If tvNext is found but no view carries this id, id stays R.id.textView and the exception
      // names it.
      id = R.id.textView;
      android.widget.TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentMatchBlurBinding((LinearLayout) rootView, tvNext, textView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
