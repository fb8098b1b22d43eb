/*
 * Binds a SwipeGuideDialog's guide views and sends clicks on its three "got it" rows to their
 * handlers. The constructor stores each clickable row both in a dialog field and in a local field
 * of this class. It then binds the full-area layouts, the card count text and a line view, none of
 * which get listeners. unbind runs once: it nulls the eight dialog fields, then detaches and drops
 * the three listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwipeGuideDialog_ViewBinding implements Unbinder {
  private SwipeGuideDialog target;

  /**
   * Kept only so unbind can clear the listener, because the listener captures the dialog.
   */
  private View viewSwipeRightGotIt;

  private View viewSwipeUpGotIt;

  private View viewRuleGuideGotIt;

  @UiThread
  public SwipeGuideDialog_ViewBinding(final SwipeGuideDialog target, View source) {
    this.target = target;

    View view;
    // Each row is fetched once, cast to LinearLayout for the field, and then given a debounced
    // listener, so rapid repeat taps reach the handler once.
    view = Utils.findRequiredView(source, 2131362889, "field 'mSwipeRightGotItView' and method 'onSwipeRightGotItClicked'");
    target.mSwipeRightGotItView = Utils.castView(view, 2131362889, "field 'mSwipeRightGotItView'", LinearLayout.class);
    viewSwipeRightGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwipeRightGotItClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362890, "field 'mSwipeUpGotItView' and method 'onSwipeUpGotItClicked'");
    target.mSwipeUpGotItView = Utils.castView(view, 2131362890, "field 'mSwipeUpGotItView'", LinearLayout.class);
    viewSwipeUpGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwipeUpGotItClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362888, "field 'mRuleGuideGotItView' and method 'onRuleGuideGotItClicked'");
    target.mRuleGuideGotItView = Utils.castView(view, 2131362888, "field 'mRuleGuideGotItView'", LinearLayout.class);
    viewRuleGuideGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRuleGuideGotItClicked(clickedView);
      }
    });
    // Missing ids or wrong view types here throw IllegalStateException just as they do for the
    // clickable rows.
    target.mSwipeRightAllView = Utils.findRequiredViewAsType(source, 2131363023, "field 'mSwipeRightAllView'", RelativeLayout.class);
    target.mSwipeUpAllView = Utils.findRequiredViewAsType(source, 2131363609, "field 'mSwipeUpAllView'", RelativeLayout.class);
    target.mRuleGuideAllView = Utils.findRequiredViewAsType(source, 2131363610, "field 'mRuleGuideAllView'", RelativeLayout.class);
    target.mCardCountView = Utils.findRequiredViewAsType(source, 2131363950, "field 'mCardCountView'", TextView.class);
    // findRequiredView returns a plain View, so no cast is applied to the line view.
    target.mRuleLineView = Utils.findRequiredView(source, 2131362709, "field 'mRuleLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeGuideDialog target = this.target;
    // Clearing target first means a repeated unbind throws instead of dereferencing views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRightGotItView = null;
    target.mSwipeUpGotItView = null;
    target.mRuleGuideGotItView = null;
    target.mSwipeRightAllView = null;
    target.mSwipeUpAllView = null;
    target.mRuleGuideAllView = null;
    target.mCardCountView = null;
    target.mRuleLineView = null;

    // Listeners are removed because they hold the dialog, which a view outliving it would
    // otherwise keep reachable.
    viewSwipeRightGotIt.setOnClickListener(null);
    viewSwipeRightGotIt = null;
    viewSwipeUpGotIt.setOnClickListener(null);
    viewSwipeUpGotIt = null;
    viewRuleGuideGotIt.setOnClickListener(null);
    viewRuleGuideGotIt = null;
  }
}
