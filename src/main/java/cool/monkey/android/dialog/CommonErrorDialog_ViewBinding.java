/*
 * Binds a CommonErrorDialog to its layout: the message view is stored in the dialog, and the view
 * with id btn gets a debounced click listener that calls onVideoClick. unbind clears both and
 * throws if called a second time.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonErrorDialog_ViewBinding implements Unbinder {
  private CommonErrorDialog target;

  private View videoClickView;

  @UiThread
  public CommonErrorDialog_ViewBinding(CommonErrorDialog target, View source) {
    this.target = target;

    View view;
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTvErrorMsg'", TextView.class);
    // The button is not stored on the dialog, so this binding's reference is the only way unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onVideoClick'");
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorMsg = null;

    videoClickView.setOnClickListener(null);
    videoClickView = null;
  }
}
