/*
 * Binds an UploadEntryActivity's four clickable views (cancel, gallery, moments and camera) to its
 * fields and click handlers, and undoes the binding in unbind(). Each view is found under the
 * source root, cast to its declared type, and stored both in the activity and in a private field
 * here. The private field lets unbind() later remove the listener set on that view. unbind() works
 * only once and throws if called again.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadEntryActivity_ViewBinding implements Unbinder {
  private UploadEntryActivity target;

  private View cancelView;

  private View galleryView;

  private View momentsView;

  private View cameraView;

  @UiThread
  public UploadEntryActivity_ViewBinding(final UploadEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these views stops binding at that point. castView below likewise throws if the view has
    // another type.
    view = Utils.findRequiredView(source, 2131363938, "field 'mCancelView' and method 'onCancelClicked'");
    target.mCancelView = Utils.castView(view, 2131363938, "field 'mCancelView'", TextView.class);
    cancelView = view;
    // Each DebouncingOnClickListener forwards to one handler and ignores clicks that arrive before
    // its reset has run on the main thread, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363540, "field 'mGalleryView' and method 'onGalleryClicked'");
    target.mGalleryView = Utils.castView(view, 2131363540, "field 'mGalleryView'", RelativeLayout.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363566, "field 'mMomentsView' and method 'onMomentClicked'");
    target.mMomentsView = Utils.castView(view, 2131363566, "field 'mMomentsView'", RelativeLayout.class);
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMomentClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363521, "field 'mCameraView' and method 'onCameraClicked'");
    target.mCameraView = Utils.castView(view, 2131363521, "field 'mCameraView'", RelativeLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelView = null;
    target.mGalleryView = null;
    target.mMomentsView = null;
    target.mCameraView = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // captures the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
