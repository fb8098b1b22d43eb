/*
 * Binds the RelativeLayout-rooted squad invite screen: an app bar, a custom nested coordinator
 * layout, a ViewPager2, a RecyclerView, several layouts and text views, two dividers, and two
 * included sub-layouts that get bindings of their own. inflate creates the tree from a layout
 * resource and passes it to bind. bind looks up each required child by ID in a fixed order and
 * binds each include through its own bind method as soon as that include's root is found. The
 * first absent child aborts with a NullPointerException naming its resource, and the root itself
 * fills both rootView and innerLayout.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import cool.monkey.android.mvp.twop.squad.SquadInviteNestedCoordinatorLayout;

public final class FragmentSquadInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nested binding built from the included code panel's root view.
   */
  @NonNull
  public final LayoutSquadCodePanelBinding codePanel;

  @NonNull
  public final SquadInviteNestedCoordinatorLayout coordinatorLayout;

  /**
   * Nested binding built from the included dashboard header's root view.
   */
  @NonNull
  public final LtDashboardHeaderBinding dashboardHeader;

  /**
   * Typed as a plain View, so only View-level properties are available without a cast;
   * bottomDivider is typed the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as the root returned by getRoot; bind assigns both from the view it receives.
   */
  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdText;

  private FragmentSquadInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contentFrame,
      @NonNull LayoutSquadCodePanelBinding codePanel,
      @NonNull SquadInviteNestedCoordinatorLayout coordinatorLayout,
      @NonNull LtDashboardHeaderBinding dashboardHeader, @NonNull View divider,
      @NonNull View bottomDivider, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstText,
      @NonNull LinearLayout fourthLayout, @NonNull ImageView imageView,
      @NonNull RelativeLayout innerLayout, @NonNull ViewPager2 pager,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondText, @NonNull LinearLayout thirdLayout,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.codePanel = codePanel;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardHeader = dashboardHeader;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fourthLayout = fourthLayout;
    this.imageView = imageView;
    this.innerLayout = innerLayout;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquadInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent supplies layout parameters only. The root is
    // added by hand afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558696, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The numeric IDs are tried in ascending order rather than field order. When several views are
   * missing, the exception names the one with the lowest ID; for example, if both the app bar and
   * the pager are absent, it names the app bar.
   */
  @NonNull
  public static FragmentSquadInviteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362083;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362483;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362927;
      // Found as a plain View and then wrapped by LayoutSquadCodePanelBinding.bind. Exceptions
      // from that nested bind leave this method directly, not through the missing-ID path.
      View codePanel = ViewBindings.findChildViewById(rootView, id);
      if (codePanel == null) {
        break missingId;
      }
      LayoutSquadCodePanelBinding bindcodePanel = LayoutSquadCodePanelBinding.bind(codePanel);

      id = 2131362928;
      // The dashboard header's root, wrapped next by LtDashboardHeaderBinding.bind under the same
      // rule as the code panel.
      View dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }
      LtDashboardHeaderBinding binddashboardHeader = LtDashboardHeaderBinding.bind(dashboardHeader);

      id = 2131362974;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362988;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363146;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363163;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast to RelativeLayout. A root of another class fails
      // with ClassCastException before the remaining lookups run, while id still holds the
      // previous ID.
      RelativeLayout innerLayout = (RelativeLayout) rootView;

      id = 2131363777;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363971;
      // The generic lookup casts to this custom coordinator class on assignment, so a view of
      // another class under this ID throws ClassCastException.
      SquadInviteNestedCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131364521;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364526;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364543;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364650;
      // Looked up as View, so a view of any class under this ID satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364653;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364677;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364692;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // innerLayout is passed twice, once as the root and once for its own field, so both refer to
      // the same RelativeLayout.
      return new FragmentSquadInviteBinding(innerLayout, appBarLayout, contentFrame,
          bindcodePanel, coordinatorLayout, binddashboardHeader, divider, bottomDivider,
          bottomLayout, firstLayout, firstText, fourthLayout, imageView, innerLayout, pager,
          recyclerView, secondLayout, secondText, thirdLayout, thirdText);
    }
    // getResourceName gives the package:type/entry name for id, the ID of whichever lookup last
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
