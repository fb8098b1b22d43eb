/*
 * Binds a SubscribeDialog's view fields to views found in a root view, and sends clicks on the
 * three product rows and the close icon to the dialog's handlers. The constructor looks up each
 * view by id, casts it to the field's type and writes it straight into the dialog's fields. It
 * also keeps its own reference to every view that gets a click listener. unbind reverses all of
 * this. It may run only once, after construction, and it nulls both the dialog's fields and the
 * listener views kept here.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cool.monkey.android.R;
import butterknife.Unbinder;

import com.youth.banner.Banner;

import cool.monkey.android.mvp.widget.AnimationButtonView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscribeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the bindings. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private SubscribeDialog target;

  /**
   * Views are kept here only so unbind can detach the listeners set on them, because each listener
   * captures the dialog.
   */
  private View viewLeftProduct;

  private View viewMiddleProduct;

  private View viewRightProduct;

  private View viewClose;

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, 2131361982, "field 'mBannerView'", Banner.class);
    target.mLeftPrice = Utils.findRequiredViewAsType(source, 2131364195, "field 'mLeftPrice'", TextView.class);
    // The view is both a field and a click target. It is fetched once as a plain View, cast for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, 2131362912, "field 'mLeftProduct' and method 'onLeftProductClicked'");
    target.mLeftProduct = Utils.castView(view, 2131362912, "field 'mLeftProduct'", LinearLayout.class);
    viewLeftProduct = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a product row reaches onLeftProductClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftProductClicked(clickedView);
      }
    });
    target.mMiddlePrice = Utils.findRequiredViewAsType(source, 2131364196, "field 'mMiddlePrice'", TextView.class);
    view = Utils.findRequiredView(source, 2131362928, "field 'mMiddleProduct' and method 'onMiddleProductClicked'");
    target.mMiddleProduct = Utils.castView(view, 2131362928, "field 'mMiddleProduct'", LinearLayout.class);
    viewMiddleProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMiddleProductClicked(clickedView);
      }
    });
    // The right row is stored in the dialog field mRightProduce, and the description strings name
    // it that way.
    view = Utils.findRequiredView(source, 2131362975, "field 'mRightProduce' and method 'onRightProductClicked'");
    target.mRightProduce = Utils.castView(view, 2131362975, "field 'mRightProduce'", LinearLayout.class);
    viewRightProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightProductClicked(clickedView);
      }
    });
    target.mRightPrice = Utils.findRequiredViewAsType(source, 2131364244, "field 'mRightPrice'", TextView.class);
    // This lookup uses the R.id.title constant instead of a raw id, and it throws like the others
    // if the view is absent.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, 2131363852, "field 'tips'", TextView.class);
    target.mAnimationButtonView = Utils.findRequiredViewAsType(source, 2131363978, "field 'mAnimationButtonView'", AnimationButtonView.class);
    target.mLine01View = Utils.findRequiredViewAsType(source, 2131364090, "field 'mLine01View'", TextView.class);
    target.mLine02View = Utils.findRequiredViewAsType(source, 2131364091, "field 'mLine02View'", TextView.class);
    target.mLine03View = Utils.findRequiredViewAsType(source, 2131364092, "field 'mLine03View'", TextView.class);
    target.mLeftMonthCountView = Utils.findRequiredViewAsType(source, 2131364083, "field 'mLeftMonthCountView'", TextView.class);
    target.mLeftEveryMonthPriceView = Utils.findRequiredViewAsType(source, 2131364082, "field 'mLeftEveryMonthPriceView'", TextView.class);
    target.mLeftSaveView = Utils.findRequiredViewAsType(source, 2131364084, "field 'mLeftSaveView'", TextView.class);
    target.mMiddleMonthCountView = Utils.findRequiredViewAsType(source, 2131364120, "field 'mMiddleMonthCountView'", TextView.class);
    target.mMiddleEveryMonthPriceView = Utils.findRequiredViewAsType(source, 2131364118, "field 'mMiddleEveryMonthPriceView'", TextView.class);
    target.mMiddleSaveView = Utils.findRequiredViewAsType(source, 2131364121, "field 'mMiddleSaveView'", TextView.class);
    target.mRightMonthCountView = Utils.findRequiredViewAsType(source, 2131364243, "field 'mRightMonthCountView'", TextView.class);
    target.mRightEveryMonthPriceView = Utils.findRequiredViewAsType(source, 2131364242, "field 'mRightEveryMonthPriceView'", TextView.class);
    // The close icon has no field on the dialog. Its view is kept only in viewClose so that unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onNoThanksClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoThanksClicked(clickedView);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means any later unbind hits the
    // exception instead of clearing the views a second time.
    SubscribeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the dialog holds no stale views after
    // its view hierarchy is gone. A new binding in the constructor needs a matching line here.
    target.mBannerView = null;
    target.mLeftPrice = null;
    target.mLeftProduct = null;
    target.mMiddlePrice = null;
    target.mMiddleProduct = null;
    target.mRightProduce = null;
    target.mRightPrice = null;
    target.title = null;
    target.tips = null;
    target.mAnimationButtonView = null;
    target.mLine01View = null;
    target.mLine02View = null;
    target.mLine03View = null;
    target.mLeftMonthCountView = null;
    target.mLeftEveryMonthPriceView = null;
    target.mLeftSaveView = null;
    target.mMiddleMonthCountView = null;
    target.mMiddleEveryMonthPriceView = null;
    target.mMiddleSaveView = null;
    target.mRightMonthCountView = null;
    target.mRightEveryMonthPriceView = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the dialog, so a view that outlives it would otherwise keep the dialog reachable.
    viewLeftProduct.setOnClickListener(null);
    viewLeftProduct = null;
    viewMiddleProduct.setOnClickListener(null);
    viewMiddleProduct = null;
    viewRightProduct.setOnClickListener(null);
    viewRightProduct = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
