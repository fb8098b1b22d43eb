/*
 * Binds a gift tab layout into typed fields: two FrameLayouts and two TabLayouts found by id under
 * a root kept as a plain View. bind looks up the four children in order, two by literal id and two
 * by R.id constants. It throws with the resource name of the first one missing.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import cool.monkey.android.R;

public final class ViewGiftTabBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root without a cast and cannot fail with
   * ClassCastException.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  private ViewGiftTabBinding(@NonNull View rootView, @NonNull FrameLayout giftContainer,
      @NonNull TabLayout tab,
      @NonNull FrameLayout tabContainer,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.giftContainer = giftContainer;
    this.tab = tab;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = 2131362734;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = 2131362735;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The R.id lookups run only after both literal-id lookups succeed; a missing one is reported
      // through the same id variable.
      id = R.id.containerLayout;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field.
      return new ViewGiftTabBinding(rootView, giftContainer, tab,
          tabContainer,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
