/*
 * Binds the fragment_dashboard layout, whose RelativeLayout root is exposed both by getRoot and as
 * contentLayout. inflate builds the tree detached, attaches it if asked, then calls bind. bind
 * finds eight children by id in order and throws, naming the first that is absent.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot. It is never looked up by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final CoordinatorLayout topCoordinator;

  @NonNull
  public final LinearLayout toplist;

  @NonNull
  public final LinearLayout topsearchLayout;

  /**
   * A second RecyclerView, found under tvTabList. It is a separate lookup from list.
   */
  @NonNull
  public final RecyclerView tvTabList;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView list, @NonNull LinearLayout rlTop,
      @NonNull ImageView searchImg, @NonNull LinearLayout tab,
      @NonNull CoordinatorLayout topCoordinator, @NonNull LinearLayout toplist,
      @NonNull LinearLayout topsearchLayout, @NonNull RecyclerView tvTabList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.list = list;
    this.rlTop = rlTop;
    this.searchImg = searchImg;
    this.tab = tab;
    this.topCoordinator = topCoordinator;
    this.toplist = toplist;
    this.topsearchLayout = topsearchLayout;
    this.tvTabList = tvTabList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Id of the current lookup. After a break it is left set to the id that failed.
    int id;
    missingId: {
      // The root view itself serves as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      // The cast just above runs before any lookup. A root of another type therefore fails with
      // ClassCastException before any id is checked.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top_coordinator;
      CoordinatorLayout topCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (topCoordinator == null) {
        break missingId;
      }

      id = R.id.toplist;
      LinearLayout toplist = ViewBindings.findChildViewById(rootView, id);
      if (toplist == null) {
        break missingId;
      }

      id = R.id.topsearch_layout;
      LinearLayout topsearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (topsearchLayout == null) {
        break missingId;
      }

      id = R.id.tvTabList;
      RecyclerView tvTabList = ViewBindings.findChildViewById(rootView, id);
      if (tvTabList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is passed twice: once as the root
      // and once as contentLayout.
      return new FragmentDashboardBinding((RelativeLayout) rootView, contentLayout, list, rlTop,
          searchImg, tab, topCoordinator, toplist, topsearchLayout, tvTabList);
    }
    // Names the missing id in the exception by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
