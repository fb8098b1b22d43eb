package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import d.b_2;
import d.c_2;

/**
 * Binds the four views of a TextChatBlockDialog and their click handlers.
 */
public class TextChatBlockDialog_ViewBinding implements Unbinder {
  private TextChatBlockDialog target;

  private View viewDialog;

  private View viewUnpair;

  private View viewBlock;

  private View viewCancel;

  @UiThread
  public TextChatBlockDialog_ViewBinding(final TextChatBlockDialog target, View source) {
    this.target = target;

    View view;
    // A tap on the outer layout mDialog dismisses the dialog, the same as mCancel below.
    view = c_2.c(source, 2131363614, "field 'mDialog' and method 'onHideClicked'");
    target.mDialog = c_2.b(view, 2131363614, "field 'mDialog'", RelativeLayout.class);
    viewDialog = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onHideClicked(clickedView);
      }
    });
    view = c_2.c(source, 2131364354, "field 'mUnpair' and method 'onUnPairClicked'");
    target.mUnpair = c_2.b(view, 2131364354, "field 'mUnpair'", TextView.class);
    viewUnpair = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onUnPairClicked(clickedView);
      }
    });
    view = c_2.c(source, 2131363926, "field 'mBlock' and method 'onBlockClicked'");
    target.mBlock = c_2.b(view, 2131363926, "field 'mBlock'", TextView.class);
    viewBlock = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onBlockClicked(clickedView);
      }
    });
    // This is the second view routed to onHideClicked. Both references are kept so unbind clears
    // both listeners.
    view = c_2.c(source, 2131363938, "field 'mCancel' and method 'onHideClicked'");
    target.mCancel = c_2.b(view, 2131363938, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onHideClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextChatBlockDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here.
    this.target = null;

    target.mDialog = null;
    target.mUnpair = null;
    target.mBlock = null;
    target.mCancel = null;

    // mDialog and mCancel share a handler but have separate listeners, so each one is removed.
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
