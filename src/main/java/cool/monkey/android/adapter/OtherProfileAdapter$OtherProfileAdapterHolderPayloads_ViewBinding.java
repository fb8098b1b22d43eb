/*
 * Binds the cover image, like count text and like count container of an OtherProfileAdapter story
 * holder to views found in its item view. unbind clears the holder reference before nulling the
 * three fields, so a second unbind throws.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class OtherProfileAdapter$OtherProfileAdapterHolderPayloads_ViewBinding implements Unbinder {
  private OtherProfileAdapter.OtherProfileAdapterHolderPayloads target;

  @UiThread
  public OtherProfileAdapter$OtherProfileAdapterHolderPayloads_ViewBinding(OtherProfileAdapter.OtherProfileAdapterHolderPayloads target,
      View source) {
    this.target = target;

    // The cover must be a RoundedImageView. A required lookup with a missing id or another view
    // type makes the constructor throw.
    target.mImageView = Utils.findRequiredViewAsType(source, 2131363623, "field 'mImageView'", RoundedImageView.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, 2131364246, "field 'mLikeCountTextView'", TextView.class);
    target.mLikeCountLinearLayout = Utils.findRequiredViewAsType(source, 2131363003, "field 'mLikeCountLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProfileAdapter.OtherProfileAdapterHolderPayloads target = this.target;
    // A null target shows that this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLikeCountTextView = null;
    target.mLikeCountLinearLayout = null;
  }
}
