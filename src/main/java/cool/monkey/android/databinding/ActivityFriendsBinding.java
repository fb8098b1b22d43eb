/*
 * Binds a layout with a RelativeLayout root to typed references for two images, a LinearLayout, a
 * TwinklingRefreshLayout, an inner RelativeLayout, a RecyclerView and a nested binding for an
 * included layout. The inflate overloads end in bind, which looks up each id in turn and throws a
 * NullPointerException naming the first one it cannot find. The included layout is treated as one
 * required view here, and its own children are bound by ItemNetErrorBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this holds a binding object for an included layout rather than a
   * view; reach that layout's views through its fields or its getRoot.
   */
  @NonNull
  public final ItemNetErrorBinding netErrorBinding;

  /**
   * Assigns without checks; bind guarantees non-null arguments by calling this only after every
   * lookup has succeeded.
   */
  private ActivityFriendsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull LinearLayout linearLayout,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull ItemNetErrorBinding netErrorBinding) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.linearLayout = linearLayout;
    this.refreshLayout = refreshLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.netErrorBinding = netErrorBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies LayoutParams; attaching
    // happens on the next lines when requested, which needs a non-null parent.
    View root = inflater.inflate(2131558450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after the block, with id still holding the failing
    // value; reaching the return means every view was found.
    missingId: {
      id = 2131362935;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362986;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131363284;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363821;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363961;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363989;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364750;
      // The include's root is fetched as a plain View, because only its presence is checked here
      // before it is handed to the nested binding.
      View netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      // Binding of the included layout's children is delegated to ItemNetErrorBinding.bind; this
      // block checks only that the include root exists.
      ItemNetErrorBinding netErrorBinding = ItemNetErrorBinding.bind(netErrorView);

      return new ActivityFriendsBinding((RelativeLayout) rootView, leftImage, rightImage,
          linearLayout, refreshLayout, relativeLayout, recyclerView, netErrorBinding);
    }
    // Turns the failing id into its resource name for the exception message; an id that is not in
    // the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
