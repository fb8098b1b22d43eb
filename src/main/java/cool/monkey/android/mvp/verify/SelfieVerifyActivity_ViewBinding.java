/*
 * Binds the SelfieVerifyActivity capture screen. It fills five view fields by type (live preview
 * window, hand and face images, progress indicator, icon group), binds the take view with a click
 * handler, and wires a back click. unbind() nulls the six target fields, then clears both
 * listeners. Unbinding twice throws IllegalStateException.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meicam.sdk.NvsLiveWindow;

import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelfieVerifyActivity_ViewBinding implements Unbinder {
  private SelfieVerifyActivity target;

  private View viewTake;

  private View viewBack;

  @UiThread
  public SelfieVerifyActivity_ViewBinding(final SelfieVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. It throws if the id is missing or the
    // view is not an NvsLiveWindow.
    target.mNvsLiveWindow = Utils.findRequiredViewAsType(source, 2131364425, "field 'mNvsLiveWindow'", NvsLiveWindow.class);
    target.mHandView = Utils.findRequiredViewAsType(source, 2131364066, "field 'mHandView'", ImageView.class);
    target.mFaceView = Utils.findRequiredViewAsType(source, 2131364022, "field 'mFaceView'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, 2131363403, "field 'mLoadingView'", CircularProgressView.class);
    target.mIconGroup = Utils.findRequiredViewAsType(source, 2131362305, "field 'mIconGroup'", FrameLayout.class);
    // The take view is found once and used for both the field and the listener, so the field and
    // the clickable view are the same object.
    view = Utils.findRequiredView(source, 2131362733, "field 'mTakeView' and method 'onViewClicked'");
    target.mTakeView = Utils.castView(view, 2131362733, "field 'mTakeView'", ImageView.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The back view gets only a click handler and no field on the activity. viewBack is therefore
    // its only reference here, and unbind() uses it to detach the listener.
    view = Utils.findRequiredView(source, 2131362517, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling comes before listener removal. Both use references captured before this.target
    // was cleared.
    target.mNvsLiveWindow = null;
    target.mHandView = null;
    target.mFaceView = null;
    target.mLoadingView = null;
    target.mIconGroup = null;
    target.mTakeView = null;

    // Listeners are cleared on the stored views rather than through target fields, since the back
    // view has no target field.
    viewTake.setOnClickListener(null);
    viewTake = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
