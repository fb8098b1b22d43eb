/*
 * Binds the profile-completeness dialog: a close icon and the root layout, both routed to
 * onCancelClicked, plus a list, a progress bar and a progress text. The constructor finds every
 * view by id and throws if one is missing or has the wrong type; unbind clears all five fields and
 * both listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileIntegrityDialog_ViewBinding implements Unbinder {
  private ProfileIntegrityDialog target;

  private View closeView;

  private View rootView;

  @UiThread
  public ProfileIntegrityDialog_ViewBinding(ProfileIntegrityDialog target, View source) {
    this.target = target;

    View view;
    // Uses the R.id constant, while the other lookups here use raw integer ids; both forms resolve
    // the same way.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onCancelClicked'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363547, "field 'mRecyclerView'", RecyclerView.class);
    // The root layout shares onCancelClicked with the close icon, so a tap on either view goes
    // through the same handler.
    view = Utils.findRequiredView(source, 2131363591, "field 'mRootView' and method 'onCancelClicked'");
    target.mRootView = Utils.castView(view, 2131363591, "field 'mRootView'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    // The progress bar and text get fields only; no listener is attached, so unbind just nulls
    // them.
    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363807, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, 2131364316, "field 'mProgressView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileIntegrityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseView = null;
    target.mRecyclerView = null;
    target.mRootView = null;
    target.mProgressBar = null;
    target.mProgressView = null;

    // Only the two clickable views need their listeners removed; the other three bindings are
    // plain field references.
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
