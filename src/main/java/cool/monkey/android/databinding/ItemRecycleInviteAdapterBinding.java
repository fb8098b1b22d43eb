/*
 * Supplies inflate and bind for a row whose root is a LinearLayout. bind resolves three required
 * children through nested null checks in the order btnInvite, ivAvatar, tvName, and returns only
 * from the innermost branch. Every other path falls through to a NullPointerException naming the
 * id that was tried last.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Binding for one row of the room invite list: avatar, name and invite button.
 */
public final class ItemRecycleInviteAdapterBinding implements ViewBinding {
  /**
   * Typed as TextView, not Button, so the view at R.id.btn_invite only needs to be a TextView or
   * one of its subclasses, Button included.
   */
  @NonNull
  public final TextView btnInvite;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, after all three views are non-null.
   */
  private ItemRecycleInviteAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInvite, @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleInviteAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root itself is returned; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_invite_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleInviteAdapterBinding bind(@NonNull View rootView) {
    // id is updated before each nested lookup, so when a check fails it still holds that view's
    // id: a missing avatar reports R.id.iv_avatar, and tv_name is never searched.
    int id = R.id.btn_invite;
    TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
    if (btnInvite != null) {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar != null) {
        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName != null) {
          // Innermost success branch, the only normal return; casting a root that is not a
          // LinearLayout throws ClassCastException.
          return new ItemRecycleInviteAdapterBinding((LinearLayout) rootView, btnInvite, ivAvatar, tvName);
        }
      }
    }
    // Reached whenever any of the three null checks fails; the resource name of the current id
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
