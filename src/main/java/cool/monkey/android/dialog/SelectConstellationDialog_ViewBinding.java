/*
 * Binds the constellation picker dialog's wheel list into mWheelRecyclerview and routes two
 * clickable views, a done button to doneClick and a click area to onViewClicked. Both handlers are
 * called with no arguments. unbind clears the one field and detaches both listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.wheel.WheelRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectConstellationDialog_ViewBinding implements Unbinder {
  private SelectConstellationDialog target;

  private View doneView;

  private View clickAreaView;

  @UiThread
  public SelectConstellationDialog_ViewBinding(SelectConstellationDialog target, View source) {
    this.target = target;

    View view;
    // The wheel list is bound as a field only and has no listener.
    target.mWheelRecyclerview = Utils.findRequiredViewAsType(source, 2131364477, "field 'mWheelRecyclerview'", WheelRecyclerView.class);
    // The done view has no dialog field, so it is tracked only in doneView for later detaching.
    view = Utils.findRequiredView(source, 2131364003, "method 'doneClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362028, "method 'onViewClicked'");
    clickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click area's handler gets no view, so it cannot tell which view was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConstellationDialog target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelRecyclerview = null;

    // Both listeners hold the dialog, so both are removed to release it.
    doneView.setOnClickListener(null);
    doneView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
