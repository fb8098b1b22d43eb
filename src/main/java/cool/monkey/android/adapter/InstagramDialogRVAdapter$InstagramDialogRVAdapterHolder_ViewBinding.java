/*
 * Resolves the avatar, follow label, logo container and row container of an Instagram dialog row
 * from a root view into the holder's fields. On unbind it clears all four, so the holder drops its
 * view references.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class InstagramDialogRVAdapter$InstagramDialogRVAdapterHolder_ViewBinding implements Unbinder {
  private InstagramDialogRVAdapter.InstagramDialogRVAdapterHolder target;

  @UiThread
  public InstagramDialogRVAdapter$InstagramDialogRVAdapterHolder_ViewBinding(InstagramDialogRVAdapter.InstagramDialogRVAdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming its field if the id is missing, so the row layout
    // must define all four ids.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mFollowIg = Utils.findRequiredViewAsType(source, R.id.follow_ig, "field 'mFollowIg'", TextView.class);
    target.mInstagramLogo = Utils.findRequiredViewAsType(source, R.id.instagram_logo, "field 'mInstagramLogo'", LinearLayout.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstagramDialogRVAdapter.InstagramDialogRVAdapterHolder target = this.target;
    // Unbinding twice throws here, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mFollowIg = null;
    target.mInstagramLogo = null;
    target.mItem = null;
  }
}
