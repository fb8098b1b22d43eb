/*
 * Fills an UnlockConvoDialog with two avatar images and two text views from its layout, then
 * routes taps on the root view to onRootViewClick and taps on the unlock-chat text to
 * onUnlockChatClick. The dialog does not store either clickable view. This class holds them in
 * rootView and unlockChatView, so unbind can remove their listeners after it nulls the four dialog
 * fields.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class UnlockConvoDialog_ViewBinding implements Unbinder {
  private UnlockConvoDialog target;

  private View rootView;

  private View unlockChatView;

  @UiThread
  public UnlockConvoDialog_ViewBinding(UnlockConvoDialog target, View source) {
    this.target = target;

    // Each lookup both finds and type-checks the view, so a missing id, or a view that is not an
    // ImageView or TextView, ends construction with an exception.
    target.ivAvatarMe = Utils.findRequiredViewAsType(source,R.id.iv_me_avatar, "field 'ivAvatarMe'", ImageView.class);
    target.ivAvatarOther = Utils.findRequiredViewAsType(source,R.id.iv_other_avatar, "field 'ivAvatarOther'", ImageView.class);
    target.mTvUnlockFee = Utils.findRequiredViewAsType(source,R.id.tv_unlock_fee, "field 'mTvUnlockFee'", TextView.class);
    target.mTvCurrentGems = Utils.findRequiredViewAsType(source,R.id.tv_current_gems, "field 'mTvCurrentGems'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    // The local view is reused, so the root view has to be saved in rootView before this line
    // overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_unlock_chat, "method 'onUnlockChatClick'");
    unlockChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnlockChatClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockConvoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarMe = null;
    target.ivAvatarOther = null;
    target.mTvUnlockFee = null;
    target.mTvCurrentGems = null;

    rootView.setOnClickListener(null);
    rootView = null;
    unlockChatView.setOnClickListener(null);
    unlockChatView = null;
  }
}
