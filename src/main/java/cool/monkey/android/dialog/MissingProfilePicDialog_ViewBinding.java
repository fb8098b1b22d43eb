/*
 * Binds MissingProfilePicDialog's photo, camera and cancel texts and its root layout. Each of the
 * four lookups fills a dialog field and attaches a debounced listener, so taps go to
 * onPhotoClicked, onCameraClicked, onCancelClicked and onHideDialogClicked. All four views are
 * kept here so that unbind can null the dialog fields and then detach every listener. unbind may
 * run only once; after target is cleared, another call throws IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link MissingProfilePicDialog}.
 *
 */
public class MissingProfilePicDialog_ViewBinding implements Unbinder {
  private MissingProfilePicDialog target;

  private View photoView;

  private View cameraView;

  private View cancelView;

  private View hideDialogView;

  @UiThread
  public MissingProfilePicDialog_ViewBinding(final MissingProfilePicDialog target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each view is copied into its own field before the
    // next lookup replaces it.
    View view;
    // A missing id, or a view that is not a TextView at the cast, fails here; the quoted text
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.m_photo, "field 'mPhoto' and method 'onPhotoClicked'");
    target.mPhoto = Utils.castView(view, R.id.m_photo, "field 'mPhoto'", TextView.class);
    photoView = view;
    // Debouncing ignores a click that comes before the previous one has been handled, so a double
    // tap starts only one photo action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_camera, "field 'mCamera' and method 'onCameraClicked'");
    target.mCamera = Utils.castView(view, R.id.m_camera, "field 'mCamera'", TextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cancel, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, R.id.m_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    // The root layout is also clickable, so a tap on it that no child consumes reaches
    // onHideDialogClicked.
    view = Utils.findRequiredView(source, R.id.m_missing_pro_file_pic_dialog, "field 'mMissingProFilePicDialog' and method 'onHideDialogClicked'");
    target.mMissingProFilePicDialog = Utils.castView(view, R.id.m_missing_pro_file_pic_dialog, "field 'mMissingProFilePicDialog'", RelativeLayout.class);
    hideDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideDialogClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissingProfilePicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above.
    this.target = null;

    // These four assignments mirror the four assignments in the constructor.
    target.mPhoto = null;
    target.mCamera = null;
    target.mCancel = null;
    target.mMissingProFilePicDialog = null;

    // Detaching each listener releases its captured reference to the dialog.
    photoView.setOnClickListener(null);
    photoView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    hideDialogView.setOnClickListener(null);
    hideDialogView = null;
  }
}
