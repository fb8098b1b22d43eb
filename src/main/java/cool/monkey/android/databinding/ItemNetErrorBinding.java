/*
 * Binds a LinearLayout root holding two TextViews: one found by a literal id and a retry text
 * found through R.id.net_error_retry. The binding is built only when bind finds both views under
 * the given root.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ItemNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvNetRetry;

  private ItemNetErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull TextView tvNetRetry) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.tvNetRetry = tvNetRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetErrorBinding bind(@NonNull View rootView) {
    // Leaves the block when the child is missing; id then holds the missing view's id.
    int id;
    // The literal-id view is checked first, so if both are absent the exception names that one
    // rather than the retry text.
    missingId: {
      id = 2131364467;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing retry view is reported by its own
      // resource name through the same error path below.
      id = R.id.net_error_retry;
      TextView tvNetRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRetry == null) {
        break missingId;
      }

      return new ItemNetErrorBinding((LinearLayout) rootView, errorText,
          tvNetRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
