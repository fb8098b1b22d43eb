/*
 * Connects TestSettingActivity's annotated views to the inflated layout. Clicks on the settings
 * button go to onEditUserInfoClicked, and unbind undoes each assignment.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class TestSettingActivity_ViewBinding implements Unbinder {
  private TestSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View btnTestSettingView;

  @UiThread
  public TestSettingActivity_ViewBinding(final TestSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_test_setting, "field 'btnTestSetting' and method 'onEditUserInfoClicked'");
    target.btnTestSetting = Utils.castView(view, R.id.btn_test_setting, "field 'btnTestSetting'", Button.class);
    btnTestSettingView = view;
    // The debouncing listener ignores a repeat click until its posted reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditUserInfoClicked(clickedView);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSettingActivity target = this.target;
    // Once target has been cleared, a second unbind throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTestSetting = null;
    target.imageView = null;

    btnTestSettingView.setOnClickListener(null);
    btnTestSettingView = null;
  }
}
