/*
 * Looks up the two text views of a guide claim row in a given root view and stores them in the
 * holder's fields. On unbind it clears those fields again, so the holder no longer references the
 * views.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class EditProfileGuideClaimAdapter$EditProfileGuideClaimAdapterHolder_ViewBinding implements Unbinder {
  private EditProfileGuideClaimAdapter.EditProfileGuideClaimAdapterHolder target;

  @UiThread
  public EditProfileGuideClaimAdapter$EditProfileGuideClaimAdapterHolder_ViewBinding(EditProfileGuideClaimAdapter.EditProfileGuideClaimAdapterHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming this field when the layout has no matching view.
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescriptionView'", TextView.class);
    target.mAddBananaCountView = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddBananaCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileGuideClaimAdapter.EditProfileGuideClaimAdapterHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionView = null;
    target.mAddBananaCountView = null;
  }
}
