/*
 * Connects CancelHMUDialog to its layout. The constructor finds each of the six views in the
 * inflated source, stores it in the matching dialog field, and routes its clicks to the matching
 * dialog method through a DebouncingOnClickListener. unbind reverses this: it nulls the dialog's
 * fields and removes the listeners. unbind may run only once per binding.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class CancelHMUDialog_ViewBinding implements Unbinder {
  private CancelHMUDialog target;

  /**
   * These six view references exist only so unbind can remove the click listeners it set.
   */
  private View deleteConversationView;

  private View cancelView;

  private View upairView;

  private View hideView;

  private View muteHmuView;

  private View unMuteHmuView;

  @UiThread
  public CancelHMUDialog_ViewBinding(final CancelHMUDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete_conversation, "field 'mDeleteConversation' and method 'onDeleteConversationClicked'");
    target.mDeleteConversation = Utils.castView(view, R.id.tv_delete_conversation, "field 'mDeleteConversation'", TextView.class);
    deleteConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteConversationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpair, "field 'mUpair' and method 'onUnpair'");
    target.mUpair = Utils.castView(view, R.id.tv_unpair, "field 'mUpair'", TextView.class);
    upairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnpair(p0);
      }
    });
    // The layout's own click is wired as well, so a tap on it closes the dialog through
    // onHideCancelHMUDialog.
    view = Utils.findRequiredView(source, R.id.cancel_hmu_dialog, "field 'mCancelHMUDialog' and method 'onHideCancelHMUDialog'");
    target.mCancelHMUDialog = Utils.castView(view, R.id.cancel_hmu_dialog, "field 'mCancelHMUDialog'", RelativeLayout.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideCancelHMUDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute_hmu, "field 'mMuteHmu' and method 'onMuteHmuClicked'");
    target.mMuteHmu = Utils.castView(view, R.id.tv_mute_hmu, "field 'mMuteHmu'", TextView.class);
    muteHmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteHmuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_mute_hmu, "field 'mUnMuteHmu' and method 'onUnMuteHmuClicked'");
    target.mUnMuteHmu = Utils.castView(view, R.id.tv_un_mute_hmu, "field 'mUnMuteHmu'", TextView.class);
    unMuteHmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnMuteHmuClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then nulled first, so a second call throws IllegalStateException
    // instead of nulling the fields again.
    CancelHMUDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteConversation = null;
    target.mCancel = null;
    target.mUpair = null;
    target.mCancelHMUDialog = null;
    target.mMuteHmu = null;
    target.mUnMuteHmu = null;

    // Removing the listeners drops each view's reference to the anonymous listener, and through it
    // to the dialog.
    deleteConversationView.setOnClickListener(null);
    deleteConversationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    upairView.setOnClickListener(null);
    upairView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    muteHmuView.setOnClickListener(null);
    muteHmuView = null;
    unMuteHmuView.setOnClickListener(null);
    unMuteHmuView = null;
  }
}
