/*
 * Connects BananaNotEnoughDialog's annotated fields to views in its inflated layout and wires its
 * click handlers, then undoes all of it on unbind. The constructor looks up each id in source and
 * fails if a required view is missing or has the wrong type. It routes tv_commit_bit to
 * onOkClicked, and both iv_cancel and rl_all to onCancelClicked, through debounced listeners. The
 * three clickable views are kept here so unbind can detach their listeners.
 */
package cool.monkey.android.dialog;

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

public class BananaNotEnoughDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and treats null as the already-unbound marker.
   */
  private BananaNotEnoughDialog target;

  private View commitView;

  private View cancelView;

  private View dialogView;

  @UiThread
  public BananaNotEnoughDialog_ViewBinding(final BananaNotEnoughDialog target, View source) {
    this.target = target;

    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mMessageTitle'", TextView.class);
    View view;
    // One lookup serves both the field and its click handler; the description string is what the
    // failure message names if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_commit_bit, "field 'mCommitBit' and method 'onOkClicked'");
    target.mCommitBit = Utils.castView(view, R.id.tv_commit_bit, "field 'mCommitBit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap does not run onOkClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, R.id.iv_cancel, "field 'mCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    target.mShowIamge = Utils.findRequiredViewAsType(source, R.id.iv_show_iamge, "field 'mShowIamge'", ImageView.class);
    // rl_all is bound both as mDialog and as a cancel target, so tapping it dismisses the dialog
    // the same way the cancel icon does.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'mDialog' and method 'onCancelClicked'");
    target.mDialog = Utils.castView(view, R.id.rl_all, "field 'mDialog'", RelativeLayout.class);
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaNotEnoughDialog target = this.target;
    // A second unbind fails fast instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTitle = null;
    target.mCommitBit = null;
    target.mCancel = null;
    target.mShowIamge = null;
    target.mDialog = null;

    // Detaching the listeners means the anonymous classes no longer call into target after
    // unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
