/*
 * Wraps the item_app_bar_notify_ad layout, whose only bound view is its LinearLayout root. No
 * child is looked up by id, so bind cannot fail on a missing view.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemAppBarNotifyAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAppBarNotifyAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBarNotifyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBarNotifyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. addView attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_bar_notify_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBarNotifyAdBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemAppBarNotifyAdBinding((LinearLayout) rootView);
  }
}
