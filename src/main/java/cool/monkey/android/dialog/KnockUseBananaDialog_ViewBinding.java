/*
 * Binds KnockUseBananaDialog's six view fields and routes clicks on iv_close and rl_all to
 * onCancelClicked through debounced listeners. rl_all has no field, so its view is held only so
 * its listener can be removed. The lookup for R.id.btn checks that the found view is an
 * AnimationButtonView. unbind reverses the bindings and throws on a second call.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.AnimationButtonView;

public class KnockUseBananaDialog_ViewBinding implements Unbinder {
  private KnockUseBananaDialog target;

  private View closeView;

  private View rootView;

  @UiThread
  public KnockUseBananaDialog_ViewBinding(final KnockUseBananaDialog target, View source) {
    this.target = target;

    target.mMyBananaTextView = Utils.findRequiredViewAsType(source, R.id.mybanana, "field 'mMyBananaTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'onCancelClicked'");
    target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    // cardview and line are fetched as plain Views, with no type check.
    target.cardview = Utils.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mAnimationButtonView = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mAnimationButtonView'", AnimationButtonView.class);
    // A second cancel target that has no field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onCancelClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnockUseBananaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyBananaTextView = null;
    target.mClose = null;
    target.cardview = null;
    target.mRecyclerview = null;
    target.line = null;
    target.mAnimationButtonView = null;

    // Only these two views were given listeners, so only they need clearing.
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
