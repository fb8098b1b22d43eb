/*
 * Binds a SendGiftDialog to its layout. The gift tab view and the gem-count text are stored in
 * dialog fields, and the recharge view gets a click listener that calls the dialog's
 * onViewClicked. unbind reverses both by clearing the fields and detaching the listener.
 */
package cool.monkey.android.module.sendGift.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;
import cool.monkey.android.module.sendGift.view.GiftTabView;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  /**
   * No dialog field holds the recharge view, so this reference is the only way unbind can reach it
   * to remove the listener.
   */
  private View viewRecharge;

  @UiThread
  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    View view;
    target.mGiftTabView = Utils.findRequiredViewAsType(source, R.id.giftTabView, "field 'mGiftTabView'", GiftTabView.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_gem, "field 'mTvGems'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    viewRecharge = view;
    // The listener captures the final target, so it keeps the dialog reachable from the view until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftTabView = null;
    target.mTvGems = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
