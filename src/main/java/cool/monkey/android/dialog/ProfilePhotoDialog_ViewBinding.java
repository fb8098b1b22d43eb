/*
 * Binds the profile-photo dialog's four TextView actions and a separate click area, sending every
 * click to the target's onViewClicked. The four actions pass the clicked view, so one handler can
 * tell them apart; the click area calls a no-argument overload. unbind clears the four fields and
 * detaches all five listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfilePhotoDialog_ViewBinding implements Unbinder {
  private ProfilePhotoDialog target;

  private View changeView;

  private View reloadView;

  private View deleteView;

  private View cancelView;

  private View clickAreaView;

  @UiThread
  public ProfilePhotoDialog_ViewBinding(ProfilePhotoDialog target, View source) {
    this.target = target;

    View view;
    // Each action binds both a dialog field and a listener, so it needs a cast as well as a
    // lookup.
    view = Utils.findRequiredView(source, 2131363953, "field 'mChangeView' and method 'onViewClicked'");
    target.mChangeView = Utils.castView(view, 2131363953, "field 'mChangeView'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the shared handler can branch on which action was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364218, "field 'mReloadView' and method 'onViewClicked'");
    target.mReloadView = Utils.castView(view, 2131364218, "field 'mReloadView'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363988, "field 'mDeleteView' and method 'onViewClicked'");
    target.mDeleteView = Utils.castView(view, 2131363988, "field 'mDeleteView'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363938, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, 2131363938, "field 'mCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The click area gets no dialog field, only a listener.
    view = Utils.findRequiredView(source, 2131362028, "method 'onViewClicked'");
    clickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked overload, unlike the four actions above, which pass
        // the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only four fields are cleared because the click area never had one.
    target.mChangeView = null;
    target.mReloadView = null;
    target.mDeleteView = null;
    target.mCancelView = null;

    changeView.setOnClickListener(null);
    changeView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    // The click area's listener must still be detached, since it too holds the dialog.
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
