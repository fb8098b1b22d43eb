/*
 * Binds the permissions screen to its activity. Text, row and icon views for camera, microphone
 * and location go into the activity's fields. Each of the three rows, plus an all-permissions
 * view, gets a debounced click listener that calls the matching request method on the activity.
 * unbind nulls those fields, then detaches the four listeners it kept views for.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  private View cameraView;

  private View micView;

  private View locationView;

  private View allPermissionsView;

  @UiThread
  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; each block saves it in its own
    // field before the next lookup reassigns it.
    View view;
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvMic = Utils.findRequiredViewAsType(source, R.id.tv_mic, "field 'tvMic'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The row is both stored in rlCamera and made clickable, so the lookup message names the field
    // and the method together. If rl_camera is missing, the exception text says which bindings
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'getCameraPermission'");
    target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCameraPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mic, "field 'rlMic' and method 'getMicPermission'");
    target.rlMic = Utils.castView(view, R.id.rl_mic, "field 'rlMic'", RelativeLayout.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getMicPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'getLocationPermission'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getLocationPermission();
      }
    });
    // The six icon views get no listeners, so unbind only nulls them.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivRightCamera = Utils.findRequiredViewAsType(source, R.id.iv_right_camera, "field 'ivRightCamera'", ImageView.class);
    target.ivRightMic = Utils.findRequiredViewAsType(source, R.id.iv_right_mic, "field 'ivRightMic'", ImageView.class);
    target.ivRightLocation = Utils.findRequiredViewAsType(source, R.id.iv_right_location, "field 'ivRightLocation'", ImageView.class);
    // tv_all_permission has no activity field; allPermissionsView is the only reference kept, and
    // only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_all_permission, "method 'getAllPermissions'");
    allPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getAllPermissions();
      }
    });
  }

  /**
   * Throws IllegalStateException if called again, since the first call nulls target. Clearing the
   * listeners matters because each one captures the activity through the final target parameter.
   */
  @Override
  @CallSuper
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCamera = null;
    target.tvMic = null;
    target.tvLocation = null;
    target.rlCamera = null;
    target.rlMic = null;
    target.rlLocation = null;
    target.ivCamera = null;
    target.ivMic = null;
    target.ivLocation = null;
    target.ivRightCamera = null;
    target.ivRightMic = null;
    target.ivRightLocation = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    micView.setOnClickListener(null);
    micView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    allPermissionsView.setOnClickListener(null);
    allPermissionsView = null;
  }
}
