/*
 * Binds an UninstalledRemindDialog's tip text, confirm text and root layout into its fields, and
 * makes the confirm text and the root layout call the same no-argument onViewClicked handler. The
 * two clickable views are kept here so that unbind can detach their listeners after it clears the
 * dialog's three fields. unbind works once per instance.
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

import cool.monkey.android.R;

public class UninstalledRemindDialog_ViewBinding implements Unbinder {
  private UninstalledRemindDialog target;

  private View kkView;

  private View rootView;

  @UiThread
  public UninstalledRemindDialog_ViewBinding(UninstalledRemindDialog target, View source) {
    this.target = target;

    View view;
    target.mDesView = Utils.findRequiredViewAsType(source,R.id.tv_tip, "field 'mDesView'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mKkView' and method 'onViewClicked'");
    target.mKkView = Utils.castView(view, R.id.tv_confirm, "field 'mKkView'", TextView.class);
    kkView = view;
    // The handler takes no View, so the dialog cannot tell whether the confirm text or the root
    // layout was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    view = Utils.findRequiredView(source,R.id.root_view_layout, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root_view_layout, "field 'mRootView'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UninstalledRemindDialog target = this.target;
    // Clearing this.target first makes any later unbind call fail here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesView = null;
    target.mKkView = null;
    target.mRootView = null;

    kkView.setOnClickListener(null);
    kkView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
