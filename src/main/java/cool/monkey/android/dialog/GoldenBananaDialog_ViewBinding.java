/*
 * Sends clicks on the three clickable views of GoldenBananaDialog to its single onCancelClicked
 * handler through debounced listeners, keeping each view in a field so unbind can detach it. No
 * dialog fields are assigned, so unbinding only removes listeners. The constructor is marked to
 * run on the UI thread, and unbind may be called once; a second call throws IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link GoldenBananaDialog}.
 *
 */
public class GoldenBananaDialog_ViewBinding implements Unbinder {
  private GoldenBananaDialog target;

  private View cancelButton;

  private View closeButton;

  private View dismissButton;

  @UiThread
  public GoldenBananaDialog_ViewBinding(final GoldenBananaDialog target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each view is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelButton = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCancelClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    // The animated button is bound here only as a clickable view, so tapping it closes the dialog
    // and starts nothing else.
    view = Utils.findRequiredView(source, R.id.animation_button_view, "method 'onCancelClicked'");
    dismissButton = view;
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
    GoldenBananaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before detaching means a repeated unbind throws instead of calling
    // setOnClickListener on the null fields.
    this.target = null;

    // Each anonymous listener captures the dialog, so detaching it stops the views from keeping
    // the dialog reachable.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    dismissButton.setOnClickListener(null);
    dismissButton = null;
  }
}
