/*
 * Binds fragment_wall: a status bar view, a Material TabLayout, a filter button with its text and
 * a ViewPager, all under a LinearLayout root. inflate builds the layout and hands the root to
 * bind. bind looks up the five ids in order and throws NullPointerException naming the first
 * missing one.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cool.monkey.android.R;

public final class FragmentWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under wall_status_bar is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ViewPager viewPager;

  private FragmentWallBinding(@NonNull LinearLayout rootView,       @NonNull View statusBarView,
      @NonNull TabLayout tabLayout,       @NonNull LinearLayout filterButton,       @NonNull
      TextView filterText,       @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.filterButton = filterButton;
    this.filterText = filterText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching.
    // addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress so the message after the block can report it. For example, a
    // layout without wall_filter_text fails after three successful lookups, and the message ends
    // with that id's resource name.
    missingId: {
      id = R.id.wall_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.wall_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.wall_filter_button;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.wall_filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.wall_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last; a different root type throws ClassCastException.
      return new FragmentWallBinding((LinearLayout) rootView, statusBarView, tabLayout,
          filterButton, filterText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
