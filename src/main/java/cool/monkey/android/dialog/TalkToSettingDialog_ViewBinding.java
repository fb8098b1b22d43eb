/*
 * Binds a TalkToSettingDialog's three checkboxes and their option rows, plus a talk-to layout, and
 * sends row clicks to onBothClicked, onBoysClicked, onGirlsClicked and onTalkToClicked. Each
 * checkbox is bound just before its row. The rows and the talk-to layout are also kept in fields
 * of this class so their listeners can be cleared later. unbind is allowed once: it nulls the
 * seven dialog fields and then detaches all four listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TalkToSettingDialog_ViewBinding implements Unbinder {
  private TalkToSettingDialog target;

  /**
   * The four views with listeners are kept here only so unbind can reach them. Each listener
   * captures the dialog.
   */
  private View viewBoth;

  private View viewBoys;

  private View viewGirls;

  private View viewTalkTo;

  @UiThread
  public TalkToSettingDialog_ViewBinding(final TalkToSettingDialog target, View source) {
    this.target = target;

    View view;
    // Checkboxes get no listener of their own here, so taps are handled through the surrounding
    // row's handler.
    target.mBothCheckBox = Utils.findRequiredViewAsType(source, 2131362034, "field 'mBothCheckBox'", CheckBox.class);
    // The row is fetched once as a View, cast to LinearLayout for the field, and reused for a
    // debounced listener that ignores rapid repeat taps.
    view = Utils.findRequiredView(source, 2131362824, "field 'llBothTalkToSettingDialog' and method 'onBothClicked'");
    target.llBothTalkToSettingDialog = Utils.castView(view, 2131362824, "field 'llBothTalkToSettingDialog'", LinearLayout.class);
    viewBoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBothClicked(clickedView);
      }
    });
    target.mBoysCheckBox = Utils.findRequiredViewAsType(source, 2131362035, "field 'mBoysCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, 2131362827, "field 'llBoysTalkToSettingDialog' and method 'onBoysClicked'");
    target.llBoysTalkToSettingDialog = Utils.castView(view, 2131362827, "field 'llBoysTalkToSettingDialog'", LinearLayout.class);
    viewBoys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBoysClicked(clickedView);
      }
    });
    target.mGirlsCheckBox = Utils.findRequiredViewAsType(source, 2131362036, "field 'mGirlsCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, 2131362885, "field 'llGirlsTalkToSettingDialog' and method 'onGirlsClicked'");
    target.llGirlsTalkToSettingDialog = Utils.castView(view, 2131362885, "field 'llGirlsTalkToSettingDialog'", LinearLayout.class);
    viewGirls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGirlsClicked(clickedView);
      }
    });
    // The talk-to view is bound as a RelativeLayout; a different type in the layout makes castView
    // throw IllegalStateException.
    view = Utils.findRequiredView(source, 2131363613, "field 'mTalkTo' and method 'onTalkToClicked'");
    target.mTalkTo = Utils.castView(view, 2131363613, "field 'mTalkTo'", RelativeLayout.class);
    viewTalkTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTalkToClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkToSettingDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBothCheckBox = null;
    target.llBothTalkToSettingDialog = null;
    target.mBoysCheckBox = null;
    target.llBoysTalkToSettingDialog = null;
    target.mGirlsCheckBox = null;
    target.llGirlsTalkToSettingDialog = null;
    target.mTalkTo = null;

    // Removing the listeners breaks each view's reference to the dialog, so a view that lives on
    // does not keep the dialog alive.
    viewBoth.setOnClickListener(null);
    viewBoth = null;
    viewBoys.setOnClickListener(null);
    viewBoys = null;
    viewGirls.setOnClickListener(null);
    viewGirls = null;
    viewTalkTo.setOnClickListener(null);
    viewTalkTo = null;
  }
}
