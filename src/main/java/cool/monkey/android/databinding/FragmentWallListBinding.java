/*
 * Binds the views of the fragment_wall_list layout into typed, final fields: a refresh layout, a
 * recycler, placeholder and error containers, and a retry text. inflate builds the view tree and
 * hands it to bind. bind finds every required child by id and only then calls the private
 * constructor, so a binding never holds a null view. The root must be a FrameLayout because bind
 * casts it.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

public final class FragmentWallListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout placeholderView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView retryView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentWallListBinding(@NonNull FrameLayout rootView,       @NonNull
      TwinklingRefreshLayout refreshLayout,       @NonNull RecyclerView recyclerView,       @NonNull
      LinearLayout placeholderView,       @NonNull LinearLayout errorView,       @NonNull TextView
      retryView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.placeholderView = placeholderView;
    this.errorView = errorView;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick layout params for the root, while false keeps the root
    // detached. With attachToRoot true, inflate would return the parent instead of the layout root
    // that bind needs, so the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_wall_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallListBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. A successful run
    // never falls through, because the block ends in a return.
    missingId: {
      id = R.id.wall_list_refresh_layout;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wall_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wall_list_placeholder;
      LinearLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.wall_list_error;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.wall_list_retry;
      TextView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentWallListBinding((FrameLayout) rootView, refreshLayout, recyclerView,
          placeholderView, errorView, retryView);
    }
    // Only the first missing id in lookup order is reported. With both wall_list_recycler and
    // wall_list_retry absent, the message names wall_list_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
