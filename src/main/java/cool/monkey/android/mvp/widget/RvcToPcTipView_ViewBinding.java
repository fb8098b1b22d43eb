/*
 * Assigns the four views RvcToPcTipView declares with @BindView and sends clicks on the add-time
 * image to onAddTimeClick; unbind nulls those fields and detaches the listener.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RvcToPcTipView_ViewBinding implements Unbinder {
  private RvcToPcTipView target;

  private View addTimeView;

  @UiThread
  public RvcToPcTipView_ViewBinding(RvcToPcTipView target, View source) {
    this.target = target;

    View view;
    target.mTvPcgCountDown = Utils.findRequiredViewAsType(source, 2131364181, "field 'mTvPcgCountDown'", TextView.class);
    target.mLlRvcToPcCountDown = Utils.findRequiredView(source, 2131362977, "field 'mLlRvcToPcCountDown'");
    // Found as a plain View, then cast to ImageView for the field. The uncast view is the one that
    // gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, 2131362508, "field 'ivAddTimePcg' and method 'onAddTimeClick'");
    target.ivAddTimePcg = Utils.castView(view, 2131362508, "field 'ivAddTimePcg'", ImageView.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes straight to onAddTimeClick, which runs its own double-click check before notifying
        // the listener.
        target.onAddTimeClick();
      }
    });
    target.mTvPcFeeTips = Utils.findRequiredViewAsType(source, 2131364182, "field 'mTvPcFeeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvcToPcTipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.mTvPcgCountDown = null;
    target.mLlRvcToPcCountDown = null;
    target.ivAddTimePcg = null;
    target.mTvPcFeeTips = null;

    // Removing the listener drops the anonymous class that holds the target.
    addTimeView.setOnClickListener(null);
    addTimeView = null;
  }
}
