/*
 * Binds a gift table layout into typed fields: two GiftLineIndicatorViews and two ViewPager2
 * instances found by id under a root kept as a plain View. bind resolves them in order, the first
 * two by literal id and the other two by R.id constants. It throws with the resource name of the
 * first missing id.
 */
package cool.monkey.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cool.monkey.android.module.sendGift.view.GiftLineIndicatorView;
import cool.monkey.android.R;

public final class ViewGiftTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftLineIndicatorView gtLineIndicator;

  @NonNull
  public final ViewPager2 pager2;

  /**
   * Found through R.id.pager2, while the field named pager2 is found through a literal id, so
   * field names do not map one to one onto the lookups.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Found through R.id.gt_line_indicator, while gtLineIndicator comes from a literal id.
   */
  @NonNull
  public final GiftLineIndicatorView lineIndicator;

  private ViewGiftTableBinding(@NonNull View rootView,
      @NonNull GiftLineIndicatorView gtLineIndicator, @NonNull ViewPager2 pager2,
      @NonNull ViewPager2 pager,
      @NonNull GiftLineIndicatorView lineIndicator) {
    this.rootView = rootView;
    this.gtLineIndicator = gtLineIndicator;
    this.pager2 = pager2;
    this.pager = pager;
    this.lineIndicator = lineIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = 2131362737;
      GiftLineIndicatorView gtLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gtLineIndicator == null) {
        break missingId;
      }

      id = 2131362738;
      ViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.gt_line_indicator;
      GiftLineIndicatorView lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      // There is no cast on the root, so any View works, and the argument order here matches the
      // constructor.
      return new ViewGiftTableBinding(rootView, gtLineIndicator, pager2,
          pager,
          lineIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
