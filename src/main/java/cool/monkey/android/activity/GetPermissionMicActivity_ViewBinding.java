/*
 * Connects GetPermissionMicActivity to its layout. The constructor finds the get_permission view
 * once, stores it in mGetPermission and sends its clicks to onGetPermissionClicked, which starts
 * the mic request. unbind clears the field and removes the listener, and it may run only once.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetPermissionMicActivity_ViewBinding implements Unbinder {
  private GetPermissionMicActivity target;

  private View getPermissionView;

  @UiThread
  public GetPermissionMicActivity_ViewBinding(final GetPermissionMicActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a missing id fails with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, cool.monkey.android.R.id.get_permission, "field 'mGetPermission' and method 'onGetPermissionClicked'");
    // castView checks that the view is a RelativeLayout before it is assigned.
    target.mGetPermission = Utils.castView(view, cool.monkey.android.R.id.get_permission, "field 'mGetPermission'", RelativeLayout.class);
    getPermissionView = view;
    // The debouncing listener ignores a repeated click until it is re-enabled on the main thread,
    // so one tap sequence starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetPermissionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPermissionMicActivity target = this.target;
    // A repeated unbind throws, because target has already been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGetPermission = null;

    getPermissionView.setOnClickListener(null);
    getPermissionView = null;
  }
}
