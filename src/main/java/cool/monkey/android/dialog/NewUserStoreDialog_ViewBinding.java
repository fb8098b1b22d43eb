/*
 * Binds a NewUserStoreDialog to its layout. It fills seven view fields and routes taps on the
 * root, the buy-now view and the close view to the dialog's handlers, and unbind() undoes this
 * exactly once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewUserStoreDialog_ViewBinding implements Unbinder {
  private NewUserStoreDialog target;

  private View rootView;

  private View buyNowView;

  private View closeView;

  /**
   * Must run on the UI thread. Each required lookup throws if its view is absent or has a
   * different type.
   */
  @UiThread
  public NewUserStoreDialog_ViewBinding(NewUserStoreDialog target, View source) {
    this.target = target;

    View view;
    // The root LinearLayout itself is clickable and calls onCancelClicked. A tap that reaches the
    // root therefore cancels the dialog just as the close icon below does.
    view = Utils.findRequiredView(source, 2131362944, "field 'mRootView' and method 'onCancelClicked'");
    target.mRootView = Utils.castView(view, 2131362944, "field 'mRootView'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so onCancelClicked can tell the root from mCloseView.
        target.onCancelClicked(v);
      }
    });

    target.mDesView = Utils.findRequiredViewAsType(source, 2131363994, "field 'mDesView'", TextView.class);
    view = Utils.findRequiredView(source, 2131363520, "field 'mBuyNowView' and method 'onBuyNowClicked'");
    target.mBuyNowView = Utils.castView(view, 2131363520, "field 'mBuyNowView'", RelativeLayout.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyNowClicked(v);
      }
    });

    target.mNowPriceView = Utils.findRequiredViewAsType(source, 2131364166, "field 'mNowPriceView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, 2131364169, "field 'mOldPriceView'", TextView.class);
    target.mGmsPriceView = Utils.findRequiredViewAsType(source, 2131364046, "field 'mGmsPriceView'", TextView.class);
    // This lookup uses the generated R.id.iv_close constant rather than a literal id. The result
    // is the same kind of required lookup.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onCancelClicked'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserStoreDialog target = this.target;
    // Throws on a second call because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mDesView = null;
    target.mBuyNowView = null;
    target.mNowPriceView = null;
    target.mOldPriceView = null;
    target.mGmsPriceView = null;
    target.mCloseView = null;

    // The three listener hosts are detached before being dropped, which releases the captured
    // dialog reference.
    rootView.setOnClickListener(null);
    rootView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
