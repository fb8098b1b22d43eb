/*
 * Binds the following screen's back icon, TwinklingRefreshLayout, RecyclerView and empty-state
 * TextView under a RelativeLayout root. inflate creates the view tree from activity_following and
 * hands it to bind. bind checks the four following_ ids one after another and stops with an
 * exception at the first missing one. The layout and code match the followers binding, but every
 * id here carries the following_ prefix.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

/**
 * Binding for activity_following: the back button, the paged list in its refresh layout and the empty text.
 */
public final class ActivityFollowingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to following_tips. The field is named emptyText here, while the followers binding uses
   * emptyView for the same role.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Only bind calls this constructor, and only once every lookup has returned a view.
   */
  private ActivityFollowingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from its XML. The caller must give
    // it params when it attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. addView below attaches the root only on request,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the absent view, and the rest of the lookups are
    // skipped.
    missingId: {
      id = R.id.following_left_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.following_twinkling_refresh_layout;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.following_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.following_tips;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root is not a
      // RelativeLayout.
      return new ActivityFollowingBinding((RelativeLayout) rootView, backButton, refreshLayout, recyclerView,
          emptyText);
    }
    // Turns the missing id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
