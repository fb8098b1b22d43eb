/*
 * Connects UseBananaDialog to its layout. The constructor finds nine views and stores each in the
 * matching dialog field. Three of them get debouncing click listeners: the use_banana_dialog
 * layout and the close icon call onCancelClicked, and the redeem text calls onRedeemClicked.
 * unbind nulls all nine fields and removes the three listeners, and may run only once.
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

public class UseBananaDialog_ViewBinding implements Unbinder {
  private UseBananaDialog target;

  /**
   * Holds the use_banana_dialog layout view, which cancels rather than redeems. It is kept only so
   * unbind can remove its listener.
   */
  private View redeemBackgroundView;

  private View closeView;

  private View redeemView;

  @UiThread
  public UseBananaDialog_ViewBinding(final UseBananaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.use_banana_dialog, "field 'mUseBananaDialog' and method 'onCancelClicked'");
    target.mUseBananaDialog = Utils.castView(view, R.id.use_banana_dialog, "field 'mUseBananaDialog'", RelativeLayout.class);
    redeemBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.mMyBananaTextView = Utils.findRequiredViewAsType(source, R.id.tv_my_banana, "field 'mMyBananaTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mClose' and method 'onCancelClicked'");
    target.mClose = Utils.castView(view, R.id.tv_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesText'", TextView.class);
    target.mUserBananaImg = Utils.findRequiredViewAsType(source, R.id.iv_user_banana, "field 'mUserBananaImg'", ImageView.class);
    target.mProductTitleText = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mProductTitleText'", TextView.class);
    target.mBananaPriceText = Utils.findRequiredViewAsType(source, R.id.tv_banana_price, "field 'mBananaPriceText'", TextView.class);
    target.mProductNameText = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'mRedeem' and method 'onRedeemClicked'");
    target.mRedeem = Utils.castView(view, R.id.tv_redeem, "field 'mRedeem'", TextView.class);
    redeemView = view;
    // The redeem listener is debounced like the others, so a quick double tap does not call
    // onRedeemClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseBananaDialog target = this.target;
    // The guard relies on target being nulled right after the check; a second unbind therefore
    // fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseBananaDialog = null;
    target.mMyBananaTextView = null;
    target.mClose = null;
    target.mDesText = null;
    target.mUserBananaImg = null;
    target.mProductTitleText = null;
    target.mBananaPriceText = null;
    target.mProductNameText = null;
    target.mRedeem = null;

    // Only the three clickable views are stored and detached here; the display-only views hold no
    // listener.
    redeemBackgroundView.setOnClickListener(null);
    redeemBackgroundView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
