/*
 * Connects a ProfileIntegrityAdapter.ProfileIntegrityAdapterHolder to its task row. The
 * constructor finds each required view under source by id and stores it in the holder, and
 * unbind() nulls the same six fields. A missing or wrongly typed view makes the constructor throw.
 * Calling unbind() twice throws IllegalStateException.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class ProfileIntegrityAdapter$ProfileIntegrityAdapterHolder_ViewBinding implements Unbinder {
  private ProfileIntegrityAdapter.ProfileIntegrityAdapterHolder holder;

  @UiThread
  public ProfileIntegrityAdapter$ProfileIntegrityAdapterHolder_ViewBinding(
      ProfileIntegrityAdapter.ProfileIntegrityAdapterHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws right away if the layout has no view with this id or the view has a
    // different class, so a layout change shows up when the row is created.
    holder.mTaskTitleView = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTaskTitleView'", TextView.class);
    holder.mGoView = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mGoView'", TextView.class);
    holder.mFinishView = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishView'", ImageView.class);
    holder.mGoAllView = Utils.findRequiredViewAsType(source, R.id.ll_go_all, "field 'mGoAllView'", LinearLayout.class);
    holder.mStarView = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mStarView'", ImageView.class);
    holder.mAllView = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mAllView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileIntegrityAdapter.ProfileIntegrityAdapterHolder holder = this.holder;
    // A null holder here means unbind() has already run once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTaskTitleView = null;
    holder.mGoView = null;
    holder.mFinishView = null;
    holder.mGoAllView = null;
    holder.mStarView = null;
    holder.mAllView = null;
  }
}
