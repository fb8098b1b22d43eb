/*
 * Binds a LinearLayout-rooted item with two required TextViews, one of which serves as a button.
 * The class has no inflate method, so the root must be inflated elsewhere and passed to bind,
 * which looks up both views and throws on the first missing one.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class AdapterBananaPageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView emptyButton;

  private AdapterBananaPageEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView,
      @NonNull TextView emptyButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.emptyButton = emptyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBananaPageEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first TextView is looked up by a literal id and the button by its R.id constant; both
      // are plain ints, so the missing-id path treats them the same.
      id = 2131364550;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.empty_button;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new AdapterBananaPageEmptyBinding((LinearLayout) rootView, textView,
          emptyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
