/*
 * Resolves a moment row's photo, progress ring, photo group, name label and creator badge from a
 * root view into the holder's fields. On unbind it clears all five, so the holder drops its view
 * references.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.Utils;

public class NewMomentListAdapter$NewMomentListAdapterHolder_ViewBinding implements Unbinder {
  private NewMomentListAdapter.NewMomentListAdapterHolder target;

  @UiThread
  public NewMomentListAdapter$NewMomentListAdapterHolder_ViewBinding(NewMomentListAdapter.NewMomentListAdapterHolder target,
      View source) {
    this.target = target;

    target.newMomentPhoto = Utils.findRequiredViewAsType(source, R.id.new_moment_photo, "field 'newMomentPhoto'", ImageView.class);
    // The progress ring is looked up as the app's CircularProgressView, so the click_loading id
    // must point to that widget type.
    target.mClickLoading = Utils.findRequiredViewAsType(source, R.id.click_loading, "field 'mClickLoading'", CircularProgressView.class);
    // This one is taken as a plain View, with no type check beyond the lookup itself.
    target.mPhonoGroup = Utils.findRequiredView(source, R.id.phone_group, "field 'mPhonoGroup'");
    target.newMomentName = Utils.findRequiredViewAsType(source, R.id.new_moment_name, "field 'newMomentName'", TextView.class);
    target.mCreatorView = Utils.findRequiredViewAsType(source, R.id.creator_view, "field 'mCreatorView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMomentListAdapter.NewMomentListAdapterHolder target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newMomentPhoto = null;
    target.mClickLoading = null;
    target.mPhonoGroup = null;
    target.newMomentName = null;
    target.mCreatorView = null;
  }
}
