/*
 * Binds LaunchNoticeDialog's picture, close icon and root layout. Each lookup both fills a dialog
 * field and attaches a debounced listener, so taps reach onPictureClicked, onCloseClicked and
 * onHideDialogClicked respectively. The clickable views are also kept here because unbind needs
 * them to remove their listeners after it has nulled the dialog's fields. unbind works only once;
 * after target is cleared, another call throws IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link LaunchNoticeDialog}.
 *
 */
public class LaunchNoticeDialog_ViewBinding implements Unbinder {
  private LaunchNoticeDialog target;

  private View pictureView;

  private View closeView;

  private View hideDialogView;

  @UiThread
  public LaunchNoticeDialog_ViewBinding(final LaunchNoticeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent and castView then checks the type, so one
    // lookup serves both the field and the click handler; the quoted text names both in any error.
    view = Utils.findRequiredView(source, R.id.m_picture, "field 'mPicture' and method 'onPictureClicked'");
    target.mPicture = Utils.castView(view, R.id.m_picture, "field 'mPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_close, "field 'mClose' and method 'onCloseClicked'");
    target.mClose = Utils.castView(view, R.id.m_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    // The root layout is clickable too, so a tap on it that no clickable child consumes reaches
    // onHideDialogClicked.
    view = Utils.findRequiredView(source, R.id.m_launch_notice_dialog, "field 'mLaunchNoticeDialog' and method 'onHideDialogClicked'");
    target.mLaunchNoticeDialog = Utils.castView(view, R.id.m_launch_notice_dialog, "field 'mLaunchNoticeDialog'", RelativeLayout.class);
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
    LaunchNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any second unbind into the exception above.
    this.target = null;

    // The dialog fields are cleared so the dialog stops referring to views of a destroyed layout.
    target.mPicture = null;
    target.mClose = null;
    target.mLaunchNoticeDialog = null;

    // Detaching each listener releases its captured reference to the dialog.
    pictureView.setOnClickListener(null);
    pictureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hideDialogView.setOnClickListener(null);
    hideDialogView = null;
  }
}
