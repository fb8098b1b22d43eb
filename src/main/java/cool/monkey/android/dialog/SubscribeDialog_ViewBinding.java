package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import com.youth.banner.Banner;

import cool.monkey.android.mvp.widget.AnimationButtonView;

import d.b_2;
import d.c_2;

/**
 * Connects the views of a SubscribeDialog layout to its fields and click handlers, and undoes this
 * in unbind. One instance serves one bind and one unbind.
 */
public class SubscribeDialog_ViewBinding implements Unbinder {
  private SubscribeDialog target;

  /**
   * The clickable views are also kept here because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View viewLeftProduct;

  private View viewMiddleProduct;

  private View viewRightProduct;

  private View viewClose;

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    View view;
    target.mBannerView = c_2.d(source, 2131361982, "field 'mBannerView'", Banner.class);
    target.mLeftPrice = c_2.d(source, 2131364195, "field 'mLeftPrice'", TextView.class);
    // The same view is stored in mLeftProduct and also given the click listener, so one id drives
    // both.
    view = c_2.c(source, 2131362912, "field 'mLeftProduct' and method 'onLeftProductClicked'");
    target.mLeftProduct = c_2.b(view, 2131362912, "field 'mLeftProduct'", LinearLayout.class);
    viewLeftProduct = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onLeftProductClicked(clickedView);
      }
    });
    target.mMiddlePrice = c_2.d(source, 2131364196, "field 'mMiddlePrice'", TextView.class);
    view = c_2.c(source, 2131362928, "field 'mMiddleProduct' and method 'onMiddleProductClicked'");
    target.mMiddleProduct = c_2.b(view, 2131362928, "field 'mMiddleProduct'", LinearLayout.class);
    viewMiddleProduct = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onMiddleProductClicked(clickedView);
      }
    });
    // The field keeps the name mRightProduce; the view for the listener is kept in
    // viewRightProduct.
    view = c_2.c(source, 2131362975, "field 'mRightProduce' and method 'onRightProductClicked'");
    target.mRightProduce = c_2.b(view, 2131362975, "field 'mRightProduce'", LinearLayout.class);
    viewRightProduct = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onRightProductClicked(clickedView);
      }
    });
    target.mRightPrice = c_2.d(source, 2131364244, "field 'mRightPrice'", TextView.class);
    target.title = c_2.d(source, R.id.title, "field 'title'", TextView.class);
    target.tips = c_2.d(source, 2131363852, "field 'tips'", TextView.class);
    target.mAnimationButtonView = c_2.d(source, 2131363978, "field 'mAnimationButtonView'", AnimationButtonView.class);
    target.mLine01View = c_2.d(source, 2131364090, "field 'mLine01View'", TextView.class);
    target.mLine02View = c_2.d(source, 2131364091, "field 'mLine02View'", TextView.class);
    target.mLine03View = c_2.d(source, 2131364092, "field 'mLine03View'", TextView.class);
    target.mLeftMonthCountView = c_2.d(source, 2131364083, "field 'mLeftMonthCountView'", TextView.class);
    target.mLeftEveryMonthPriceView = c_2.d(source, 2131364082, "field 'mLeftEveryMonthPriceView'", TextView.class);
    target.mLeftSaveView = c_2.d(source, 2131364084, "field 'mLeftSaveView'", TextView.class);
    target.mMiddleMonthCountView = c_2.d(source, 2131364120, "field 'mMiddleMonthCountView'", TextView.class);
    target.mMiddleEveryMonthPriceView = c_2.d(source, 2131364118, "field 'mMiddleEveryMonthPriceView'", TextView.class);
    target.mMiddleSaveView = c_2.d(source, 2131364121, "field 'mMiddleSaveView'", TextView.class);
    target.mRightMonthCountView = c_2.d(source, 2131364243, "field 'mRightMonthCountView'", TextView.class);
    target.mRightEveryMonthPriceView = c_2.d(source, 2131364242, "field 'mRightEveryMonthPriceView'", TextView.class);
    // The close view gets a listener but no field on the target, so viewClose is the only
    // reference to it.
    view = c_2.c(source, com.ironsource.sdk.mediation.R.id.iv_close, "method 'onNoThanksClicked'");
    viewClose = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onNoThanksClicked(clickedView);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a second unbind throw instead of running again on cleared
    // fields.
    SubscribeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so these views stop calling back into the dialog after unbind.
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
