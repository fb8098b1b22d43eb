/*
 * Connects AvatarActivity to its layout. The constructor looks up the avatar image and the back
 * button in the source view, stores the image in the activity's field, and sends back-button
 * clicks to onViewClicked. unbind reverses these steps and may run only once per binding.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  private AvatarActivity target;

  private View backView;

  @UiThread
  public AvatarActivity_ViewBinding(final AvatarActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is missing or the view is not an ImageView.
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatarImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The button is kept so that unbind can remove its click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAvatarImage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
