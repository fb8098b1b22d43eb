/*
 * Binds MonkeyChatMatchActivity's views from the layout under source and clears them in unbind.
 * Six lookups fill target fields. Four views get debounced click listeners: edit profile,
 * settings, and two separate back views that both call onClickBack. The two back views are bound
 * only for their clicks, so the binding's own fields are the only references it keeps to them.
 */
package cool.monkey.android.mvp.monkeychat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyChatMatchTipsView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MonkeyChatMatchActivity_ViewBinding implements Unbinder {
  private MonkeyChatMatchActivity target;

  private View viewEditProfile;

  private View viewSetting;

  /**
   * back_view has no target field; this is the only place the binding holds it, and unbind needs
   * it to remove the listener.
   */
  private View viewBack;

  private View viewBackButton;

  @UiThread
  public MonkeyChatMatchActivity_ViewBinding(final MonkeyChatMatchActivity target, View source) {
    this.target = target;

    View view;
    target.mMonkeyChatMatchTipsView = Utils.findRequiredViewAsType(source, R.id.monkey_chat_match_tips, "field 'mMonkeyChatMatchTipsView'", MonkeyChatMatchTipsView.class);
    target.mNoMatchRemindView = Utils.findRequiredViewAsType(source, R.id.no_match_remind, "field 'mNoMatchRemindView'", TextView.class);
    // Fetched as a View and then cast, so the same instance serves both the field and the
    // listener; a wrong class throws IllegalStateException naming mEditProfileView.
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'mEditProfileView' and method 'onEditProfileClicked'");
    target.mEditProfileView = Utils.castView(view, R.id.edit_profile, "field 'mEditProfileView'", TextView.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfileClicked();
      }
    });
    target.mNoMatchViewAll = Utils.findRequiredViewAsType(source, R.id.no_match_view_all, "field 'mNoMatchViewAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_setting, "field 'mSettingView' and method 'onClickSetting'");
    target.mSettingView = Utils.castView(view, R.id.main_setting, "field 'mSettingView'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting();
      }
    });
    target.mNoMatchInfoView = Utils.findRequiredViewAsType(source, R.id.no_match_info_view, "field 'mNoMatchInfoView'", LinearLayout.class);
    // Only a method is bound here, so the view is never cast and any View type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // A second id is routed to the same onClickBack handler, so either back control behaves the
    // same way.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClickBack'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonkeyChatMatchActivity target = this.target;
    // A repeated unbind throws rather than touching the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonkeyChatMatchTipsView = null;
    target.mNoMatchRemindView = null;
    target.mEditProfileView = null;
    target.mNoMatchViewAll = null;
    target.mSettingView = null;
    target.mNoMatchInfoView = null;

    // Listeners are removed after the fields are nulled; they reference target, so leaving them
    // would let a click reach the activity after unbinding.
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
