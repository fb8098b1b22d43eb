/*
 * Holds typed references to the views of one inflated layout: inflate creates the tree and passes
 * its root to bind, which looks up four required children in turn and either builds the binding or
 * throws naming the first absent one. The root must be a FrameLayout, and the error child is
 * exposed through a nested ItemNetErrorBinding.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentSquadInviteFriendsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Built by ItemNetErrorBinding.bind from the raw child view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ItemNetErrorBinding netErrorBinding;

  private FragmentSquadInviteFriendsTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull ItemNetErrorBinding netErrorBinding) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.netErrorBinding = netErrorBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquadInviteFriendsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflate with attach true returns the parent instead of the new
    // root. The parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(2131558697, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquadInviteFriendsTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error report after this block, with id holding the failing
    // id.
    missingId: {
      id = 2131363085;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363618;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363773;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364662;
      View netErrorBinding = ViewBindings.findChildViewById(rootView, id);
      if (netErrorBinding == null) {
        break missingId;
      }
      ItemNetErrorBinding binding_netErrorBinding = ItemNetErrorBinding.bind(netErrorBinding);

      return new FragmentSquadInviteFriendsTabBinding((FrameLayout) rootView, container,
          refreshLayout, recyclerView, binding_netErrorBinding);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
