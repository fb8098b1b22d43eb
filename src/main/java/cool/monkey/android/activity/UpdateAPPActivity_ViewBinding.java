/*
 * Connects an UpdateAPPActivity to its layout: the constructor looks up three views under the
 * source root, stores them in the activity's fields, and wires the update and close views to the
 * activity's click handlers. It keeps its own references to those two clickable views. unbind()
 * reverses all of this once, clearing the activity's fields and detaching both listeners; a second
 * call throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateAPPActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private UpdateAPPActivity target;

  private View updateView;

  private View closeView;

  @UiThread
  public UpdateAPPActivity_ViewBinding(final UpdateAPPActivity target, View source) {
    this.target = target;

    View view;
    target.mDesTextView = Utils.findRequiredViewAsType(source, 2131363994, "field 'mDesTextView'", TextView.class);
    view = Utils.findRequiredView(source, 2131364361, "field 'mUpdateTextView' and method 'onUpdateClicked'");
    target.mUpdateTextView = Utils.castView(view, 2131364361, "field 'mUpdateTextView'", TextView.class);
    // Kept so unbind() can detach the listener, whose anonymous class captures the activity.
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImageView' and method 'onClosedClicked'");
    target.mCloseImageView = Utils.castView(view, R.id.iv_close, "field 'mCloseImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAPPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any fields are cleared, so a repeated unbind() fails at the null check above.
    this.target = null;

    target.mDesTextView = null;
    target.mUpdateTextView = null;
    target.mCloseImageView = null;

    updateView.setOnClickListener(null);
    updateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
