/*
 * Binds the positive-guide screen. The constructor finds the content layout in the given root view
 * and routes its debounced clicks to onGuideClick. unbind throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

/**
 * Only makes the content layout clickable. No activity fields are assigned, so unbind just clears
 * that listener.
 */
public class PositiveGuideActivity_ViewBinding implements Unbinder {
  private PositiveGuideActivity target;

  /**
   * Despite its name, this holds the view found by positive_guide_content_layout. It is kept only
   * so unbind can remove that view's listener.
   */
  private View rootView;

  @UiThread
  public PositiveGuideActivity_ViewBinding(final PositiveGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.positive_guide_content_layout, "method 'onGuideClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositiveGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
