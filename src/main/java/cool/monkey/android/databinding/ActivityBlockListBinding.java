/*
 * Binds a RelativeLayout list screen: an empty-state image, a TwinklingRefreshLayout, a content
 * layout, a RecyclerView, a title and an included network-error layout. inflate loads the resource
 * and passes the root to bind. bind checks each required child in order and throws a
 * NullPointerException naming the first one that is absent. The included error layout is wrapped
 * in its own ItemNetErrorBinding, so its views are reached through netErrorView. The root also
 * doubles as layoutContainer.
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

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding rather than a raw view; its own bind has already resolved the included
   * layout's children.
   */
  @NonNull
  public final ItemNetErrorBinding netErrorView;

  private ActivityBlockListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull RelativeLayout layoutContainer,
      @NonNull RelativeLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull ItemNetErrorBinding netErrorView) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.refreshLayout = refreshLayout;
    this.layoutContainer = layoutContainer;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.netErrorView = netErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = 2131362986;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = 2131363821;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The container is the root view itself.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = 2131363961;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131363986;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364471;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364750;
      // The included layout's root is fetched as a plain View, because its type is checked by
      // ItemNetErrorBinding.bind below rather than here.
      View netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this nested bind throws its own
      // NullPointerException before this binding is built.
      ItemNetErrorBinding binding_netErrorView = ItemNetErrorBinding.bind(netErrorView);

      // rootView is passed twice, as the root and as layoutContainer, so getRoot() and
      // layoutContainer return the same object.
      return new ActivityBlockListBinding(layoutContainer, imageEmpty, refreshLayout,
          layoutContainer, layoutContent, recyclerView, titleText, binding_netErrorView);
    }
    // Runs only after a break, so id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
