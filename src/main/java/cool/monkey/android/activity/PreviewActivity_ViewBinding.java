/*
 * Wires the preview screen's views into a PreviewActivity. The constructor looks up the gallery,
 * profile and close views under source, stores them in the activity's fields and attaches a click
 * handler to the close view, and unbind reverses this. The binding keeps the close view so that
 * unbind can detach its listener, and unbind can run only once after construction.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View closeView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.mGalleryView = Utils.findRequiredViewAsType(source, 2131362352, "field 'mGalleryView'", ProfileGalleryView.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, 2131363436, "field 'mProfileView'", ProfileView.class);
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onCloseClicked'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    // The anonymous listener captures the constructor's target, not this.target, so it keeps
    // calling onCloseClicked until unbind removes it. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryView = null;
    target.mProfileView = null;
    target.mCloseView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
