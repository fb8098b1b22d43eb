/*
 * Binds a TextChatBlockDialog's root layout and its unpair, block and cancel texts, and gives each
 * a debounced click listener. Both the root layout and the cancel text route to onHideClicked, so
 * either one hides the dialog. unbind, allowed once, nulls the four dialog fields and detaches the
 * four listeners kept in this class.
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

public class TextChatBlockDialog_ViewBinding implements Unbinder {
  private TextChatBlockDialog target;

  /**
   * These views are kept only so unbind can clear their listeners, which capture the dialog.
   */
  private View viewDialog;

  private View viewUnpair;

  private View viewBlock;

  private View viewCancel;

  @UiThread
  public TextChatBlockDialog_ViewBinding(final TextChatBlockDialog target, View source) {
    this.target = target;

    View view;
    // The root layout is clickable, so a tap anywhere on it that a child does not consume reaches
    // onHideClicked.
    view = Utils.findRequiredView(source, 2131363614, "field 'mDialog' and method 'onHideClicked'");
    target.mDialog = Utils.castView(view, 2131363614, "field 'mDialog'", RelativeLayout.class);
    viewDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHideClicked(clickedView);
      }
    });
    // If the unpair view is missing or is not a TextView, an IllegalStateException is thrown. The
    // same holds for the block and cancel views below.
    view = Utils.findRequiredView(source, 2131364354, "field 'mUnpair' and method 'onUnPairClicked'");
    target.mUnpair = Utils.castView(view, 2131364354, "field 'mUnpair'", TextView.class);
    viewUnpair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnPairClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363926, "field 'mBlock' and method 'onBlockClicked'");
    target.mBlock = Utils.castView(view, 2131363926, "field 'mBlock'", TextView.class);
    viewBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBlockClicked(clickedView);
      }
    });
    // The cancel text shares onHideClicked with the root layout, so the two close the dialog the
    // same way.
    view = Utils.findRequiredView(source, 2131363938, "field 'mCancel' and method 'onHideClicked'");
    target.mCancel = Utils.castView(view, 2131363938, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHideClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextChatBlockDialog target = this.target;
    // Nulling target before clearing makes a repeated unbind throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialog = null;
    target.mUnpair = null;
    target.mBlock = null;
    target.mCancel = null;

    // Listeners are detached so the views no longer reference the dialog through the listeners'
    // captured target.
    viewDialog.setOnClickListener(null);
    viewDialog = null;
    viewUnpair.setOnClickListener(null);
    viewUnpair = null;
    viewBlock.setOnClickListener(null);
    viewBlock = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
