/*
 * Binds a FrameLayout-rooted layout holding an image, a RecyclerView list and a title label. The
 * inflate overloads inflate a fixed layout resource and pass it to bind; bind finds the three
 * views by ID in order and throws a NullPointerException naming the first one missing.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TextView titleLabel;

  /**
   * Called only from bind once all three lookups have returned non-null views.
   */
  private ActivitySelectCountryCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView flagImage, @NonNull RecyclerView countryList,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.countryList = countryList;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout's own root instead of the parent.
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a failed lookup leaves it naming the missing
      // view for the message below.
      id = 2131362861;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = 2131363999;
      // The result is cast to RecyclerView on assignment, so a view of another class under this ID
      // throws ClassCastException.
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = 2131364110;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new ActivitySelectCountryCodeBinding((FrameLayout) rootView, flagImage, countryList,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
