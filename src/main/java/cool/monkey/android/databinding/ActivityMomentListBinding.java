/*
 * Wraps an inflated activity_moment_list view tree and exposes ten of its child views as typed
 * fields. Callers get an instance from inflate, which inflates the layout and hands the new root
 * to bind, or from bind alone when the views already exist. bind passes the same view twice: once
 * as the LinearLayout root and once as the tree that each field is looked up in.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

/**
 * Binding for activity_moment_list: the moment picker's title bar, grid and preview of the
 * story last picked.
 */
public final class ActivityMomentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final MonkeyPlayerView playerView;

  @NonNull
  public final FrameLayout placeholderLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  /**
   * Each field is filled by a plain findViewById on root, so a view with that id anywhere in the
   * tree, root included, can match. The result is cast to the field's type on assignment.
   */
  private ActivityMomentListBinding(@NonNull LinearLayout rootView, @NonNull View root) {
    this.rootView = rootView;
    this.closeButton = root.findViewById(R.id.close_button);
    this.titleText = root.findViewById(R.id.title_text);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.previewLayout = root.findViewById(R.id.preview_layout);
    this.playerView = root.findViewById(R.id.player_view);
    this.placeholderLayout = root.findViewById(R.id.placeholder_layout);
    this.coverImage = root.findViewById(R.id.cover_image);
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.emptyView = root.findViewById(R.id.empty_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentListBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ActivityMomentListBinding((LinearLayout) rootView, rootView);
  }

  @NonNull
  public static ActivityMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root's layout params be built for
    // parent. Attaching is then done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_moment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
