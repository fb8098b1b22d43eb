/*
 * Assigns the eight views of a user row holder by id and clears them all on unbind.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public final class MomentNoneListAdapter$AdapterHolder_ViewBinding implements Unbinder {
  private MomentNoneListAdapter.AdapterHolder target;

  @UiThread
  public MomentNoneListAdapter$AdapterHolder_ViewBinding(MomentNoneListAdapter.AdapterHolder target, View source) {
    // Fields are filled in order, and the first missing or mistyped view stops binding with an
    // exception, leaving later fields unset.
    this.target = target;

    // This lookup only checks that the view exists, since the field is a plain View; the others
    // also check the type.
    target.mItemView = Utils.findRequiredView(source, R.id.item, "field 'mItemView'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, 2131362174, "field 'mAvatarView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, 2131364300, "field 'mNameView'", TextView.class);
    target.mBioView = Utils.findRequiredViewAsType(source, 2131364071, "field 'mBioView'", TextView.class);
    target.mFollowingIcon = Utils.findRequiredViewAsType(source, 2131362643, "field 'mFollowingIcon'", ImageView.class);
    target.mFollowingText = Utils.findRequiredViewAsType(source, 2131364194, "field 'mFollowingText'", TextView.class);
    target.mFollowView = Utils.findRequiredViewAsType(source, 2131362954, "field 'mFollowView'", LinearLayout.class);
    target.mCreatorView = Utils.findRequiredViewAsType(source, 2131362618, "field 'mCreatorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MomentNoneListAdapter.AdapterHolder target = this.target;
    // A second unbind throws, because the first one clears target; after unbind every view field
    // of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.mBioView = null;
    target.mFollowingIcon = null;
    target.mFollowingText = null;
    target.mFollowView = null;
    target.mCreatorView = null;
  }
}
