/*
 * Binds views from DeleteAccountMiddleActivity's layout into the activity's fields and sends
 * clicks on five of them to the activity's handlers, following ButterKnife's binding pattern. The
 * constructor finds each view by resource id, casts it, assigns it to the target, and keeps each
 * clickable view in a private field. unbind later nulls the target's fields and removes those
 * listeners. The constructor needs a source view that already contains the layout, and unbind may
 * run only once per binding.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and the clickable views after construction so that unbind can clear them.
 */
public class DeleteAccountMiddleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private DeleteAccountMiddleActivity target;

  private View view3;

  private View view8;

  private View view7;

  private View view1;

  private View view2;

  @UiThread
  public DeleteAccountMiddleActivity_ViewBinding(final DeleteAccountMiddleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when source has
    // no view with this id, so a missing view fails at bind time and not at first click. castView
    // fails in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, 2131362523, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, 2131362523, "field 'mBack'", ImageView.class);
    view3 = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the last one, so a
    // quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
    // The six radio buttons, the group and the edit text get no listeners, so unbind only has to
    // null them.
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, 2131363448, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, 2131363449, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioButton3 = Utils.findRequiredViewAsType(source, 2131363450, "field 'mRadioButton3'", RadioButton.class);
    target.mRadioButton4 = Utils.findRequiredViewAsType(source, 2131363451, "field 'mRadioButton4'", RadioButton.class);
    target.mRadioButton5 = Utils.findRequiredViewAsType(source, 2131363452, "field 'mRadioButton5'", RadioButton.class);
    target.mRadioButton16 = Utils.findRequiredViewAsType(source, 2131363453, "field 'mRadioButton16'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, 2131363492, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, 2131362222, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, 2131363991, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = Utils.castView(view, 2131363991, "field 'mDelete'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363941, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, 2131363941, "field 'mCancel'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
    // mInput and mAllView are layouts, not buttons; a tap anywhere inside each one reaches its
    // handler.
    view = Utils.findRequiredView(source, 2131362899, "field 'mInput' and method 'onEditTextClicked'");
    target.mInput = Utils.castView(view, 2131362899, "field 'mInput'", LinearLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEditTextClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363509, "field 'mAllView' and method 'onAllViewClicked'");
    target.mAllView = Utils.castView(view, 2131363509, "field 'mAllView'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountMiddleActivity target = this.target;
    // target is nulled before any other step, so a repeated unbind fails fast and does not touch
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioButton3 = null;
    target.mRadioButton4 = null;
    target.mRadioButton5 = null;
    target.mRadioButton16 = null;
    target.mRadioGroup = null;
    target.mEditText = null;
    target.mDelete = null;
    target.mCancel = null;
    target.mInput = null;
    target.mAllView = null;

    // Each anonymous listener captures the activity. Removing the listeners before dropping the
    // views means the views no longer keep the activity reachable.
    view3.setOnClickListener(null);
    view3 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
