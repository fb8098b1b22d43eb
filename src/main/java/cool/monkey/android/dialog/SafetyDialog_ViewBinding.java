/*
 * Binds the safety dialog's six rows (terms of use, privacy policy, safety center, community
 * guidelines, the about-us layout and delete account) to dialog fields and routes each row's
 * clicks to its own handler. Five rows are LinearLayouts and the about-us row is a RelativeLayout,
 * so a type change in the layout throws at bind time. unbind clears the six fields and removes all
 * six listeners.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SafetyDialog_ViewBinding implements Unbinder {
  private SafetyDialog target;

  /**
   * Each of these view fields mirrors one dialog field, so unbind can still detach listeners after
   * nulling the dialog's references.
   */
  private View termsOfUseView;

  private View privacyPolicyView;

  private View safetyCenterView;

  private View communityGuideView;

  private View aboutUsView;

  private View deleteAccountView;

  @UiThread
  public SafetyDialog_ViewBinding(SafetyDialog target, View source) {
    this.target = target;

    View view;
    // Every row follows the same steps: look up, cast into the dialog field, remember the view,
    // then attach a debounced handler.
    view = Utils.findRequiredView(source, 2131363033, "field 'llTermsOfUseSafetyDialog' and method 'onTermsOfUseClicked'");
    target.llTermsOfUseSafetyDialog = Utils.castView(view, 2131363033, "field 'llTermsOfUseSafetyDialog'", LinearLayout.class);
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsOfUseClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362963, "field 'llPrivacyPolicySafetyDialog' and method 'onPrivacyPolicyClicked'");
    target.llPrivacyPolicySafetyDialog = Utils.castView(view, 2131362963, "field 'llPrivacyPolicySafetyDialog'", LinearLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked(v);
      }
    });
    // The handler name is used exactly as the dialog declares it.
    view = Utils.findRequiredView(source, 2131362979, "field 'llSafetyCenterSafetyDialog' and method 'onSafetyCentyClicked'");
    target.llSafetyCenterSafetyDialog = Utils.castView(view, 2131362979, "field 'llSafetyCenterSafetyDialog'", LinearLayout.class);
    safetyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafetyCentyClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362836, "field 'llCommunityGuidelindsSafetyDialog' and method 'onCommunityGuideClicked'");
    target.llCommunityGuidelindsSafetyDialog = Utils.castView(view, 2131362836, "field 'llCommunityGuidelindsSafetyDialog'", LinearLayout.class);
    communityGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunityGuideClicked(v);
      }
    });
    // The about-us layout is routed to onHideSafetyDialogClicked rather than an about-us handler,
    // so tapping it goes through the hide path.
    view = Utils.findRequiredView(source, 2131363592, "field 'rlAboutUsAvatarDialog' and method 'onHideSafetyDialogClicked'");
    target.rlAboutUsAvatarDialog = Utils.castView(view, 2131363592, "field 'rlAboutUsAvatarDialog'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideSafetyDialogClicked(v);
      }
    });
    // The delete-account row uses the same debounced listener, so a fast double tap calls
    // onDeleteAccountClicked only once.
    view = Utils.findRequiredView(source, 2131362849, "field 'mDeleteAccount' and method 'onDeleteAccountClicked'");
    target.mDeleteAccount = Utils.castView(view, 2131362849, "field 'mDeleteAccount'", LinearLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccountClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first keeps it usable for the field clearing below after the
    // guard field is nulled.
    SafetyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six dialog fields are nulled before the listeners are removed; the order has no effect
    // because the tracked views are separate references.
    target.llTermsOfUseSafetyDialog = null;
    target.llPrivacyPolicySafetyDialog = null;
    target.llSafetyCenterSafetyDialog = null;
    target.llCommunityGuidelindsSafetyDialog = null;
    target.rlAboutUsAvatarDialog = null;
    target.mDeleteAccount = null;

    // Each row's listener holds the dialog, so every one must be removed for the dialog to be
    // released.
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    safetyCenterView.setOnClickListener(null);
    safetyCenterView = null;
    communityGuideView.setOnClickListener(null);
    communityGuideView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
