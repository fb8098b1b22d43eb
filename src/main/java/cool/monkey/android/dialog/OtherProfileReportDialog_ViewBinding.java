/*
 * Binds an OtherProfileReportDialog to its layout. The root view and five report options each get
 * a debounced click listener that forwards the tapped view to a separate handler. Only the root
 * and the spam option are also stored as fields on the dialog. unbind() clears the two fields and
 * all six listeners, once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherProfileReportDialog_ViewBinding implements Unbinder {
  private OtherProfileReportDialog target;

  private View rootView;

  private View reportSpamView;

  private View reportAgeView;

  private View reportMessagesView;

  private View reportContentView;

  private View reportNoReasonView;

  /**
   * Must run on the UI thread. Every lookup is required and throws if the view is missing or,
   * where cast, of the wrong type.
   */
  @UiThread
  public OtherProfileReportDialog_ViewBinding(OtherProfileReportDialog target, View source) {
    this.target = target;

    View view;
    // Tapping the root RelativeLayout calls onCancelClicked, so a tap outside the option rows
    // dismisses the dialog.
    view = Utils.findRequiredView(source, 2131363591, "field 'mRootView' and method 'onCancelClicked'");
    target.mRootView = Utils.castView(view, 2131363591, "field 'mRootView'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });

    view = Utils.findRequiredView(source, 2131364238, "field 'mReportSpamView' and method 'onReportSpamClicked'");
    target.mReportSpamView = Utils.castView(view, 2131364238, "field 'mReportSpamView'", TextView.class);
    reportSpamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportSpamClicked(v);
      }
    });

    // The age, messages, content and no-reason options are bound for clicks only and have no field
    // on the dialog. The binding's own references are therefore the only handle unbind() has on
    // them.
    view = Utils.findRequiredView(source, 2131364233, "method 'onReportAgeClicked'");
    reportAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportAgeClicked(v);
      }
    });

    view = Utils.findRequiredView(source, 2131364236, "method 'onReportMessagesClicked'");
    reportMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportMessagesClicked(v);
      }
    });

    view = Utils.findRequiredView(source, 2131364234, "method 'onReportContentClicked'");
    reportContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportContentClicked(v);
      }
    });

    view = Utils.findRequiredView(source, 2131364237, "method 'onReportNoReasonClicked'");
    reportNoReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportNoReasonClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProfileReportDialog target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only mRootView and mReportSpamView exist as dialog fields, so only these two are nulled
    // here.
    target.mRootView = null;
    target.mReportSpamView = null;

    // All six listeners are removed, including the four with no dialog field, so no view keeps the
    // dialog reachable through its listener.
    rootView.setOnClickListener(null);
    rootView = null;
    reportSpamView.setOnClickListener(null);
    reportSpamView = null;
    reportAgeView.setOnClickListener(null);
    reportAgeView = null;
    reportMessagesView.setOnClickListener(null);
    reportMessagesView = null;
    reportContentView.setOnClickListener(null);
    reportContentView = null;
    reportNoReasonView.setOnClickListener(null);
    reportNoReasonView = null;
  }
}
