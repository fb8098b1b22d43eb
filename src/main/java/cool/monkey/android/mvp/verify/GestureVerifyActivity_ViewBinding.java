/*
 * Binds GestureVerifyActivity's back and start views to its fields and routes their clicks to
 * onBackClicked and onStartClicked. The constructor binds both views. unbind() nulls the
 * activity's fields and detaches both listeners, and it may run only once per binding.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  private GestureVerifyActivity target;

  private View viewBack;

  private View viewStart;

  @UiThread
  public GestureVerifyActivity_ViewBinding(final GestureVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The text only labels the error.
    view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Each listener is a debounced anonymous class capturing target, so a rapid repeat click is
    // dropped.
    view = Utils.findRequiredView(source, 2131364290, "field 'mStartView' and method 'onStartClicked'");
    target.mStartView = Utils.castView(view, 2131364290, "field 'mStartView'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureVerifyActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled local view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mStartView = null;

    // Both views must be non-null here. That holds only because the constructor either set them or
    // threw.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
