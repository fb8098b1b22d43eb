/*
 * Binds the back image and the delete and cancel text views of DeleteAccountStartActivity to its
 * fields, and wires each one to the matching activity click handler through ButterKnife's
 * debouncing listener. Each clickable view is kept in a private field. unbind nulls the three
 * activity fields, removes the listeners and throws if it is called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteAccountStartActivity_ViewBinding implements Unbinder {
  private DeleteAccountStartActivity target;

  private View view2;

  private View view6;

  private View view5;

  @UiThread
  public DeleteAccountStartActivity_ViewBinding(final DeleteAccountStartActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookup and cast throw at bind time if this id is missing from source or the view is not
    // of the expected type.
    view = Utils.findRequiredView(source, 2131362521, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, 2131362521, "field 'mBack'", ImageView.class);
    view2 = view;
    // A tap that comes right after another is debounced, so the handler runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363989, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = Utils.castView(view, 2131363989, "field 'mDelete'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363939, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, 2131363939, "field 'mCancel'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountStartActivity target = this.target;
    // Clearing target first makes any later unbind call fail with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mDelete = null;
    target.mCancel = null;

    // Removing listeners drops each anonymous listener's captured reference to the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
