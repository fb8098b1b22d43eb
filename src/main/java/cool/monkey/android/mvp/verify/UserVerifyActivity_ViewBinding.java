/*
 * Binds the UserVerifyActivity screen, which shows selfie, Facebook and SMS sections. Back and
 * close views both call onBackClicked. The selfie and Facebook verify views call their own
 * handlers with the view. Keep swiping calls a no-argument handler. The other views (verified
 * rows, descriptions, section containers, remind text, two progress bars) are bound to fields
 * only. unbind() nulls all fifteen target fields and detaches the five listeners in the order they
 * were attached, and only once.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserVerifyActivity_ViewBinding implements Unbinder {
  private UserVerifyActivity target;

  private View viewBack;

  private View viewClose;

  private View viewSelfieVerify;

  private View viewFacebookVerify;

  private View viewKeepSwiping;

  @UiThread
  public UserVerifyActivity_ViewBinding(final UserVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // The close view is looked up by its R.id constant and not a literal. It routes to the same
    // onBackClicked as the back view, so both controls behave the same.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onBackClicked'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    // Kept separately from mCloseView so unbind() can detach this listener after the field is
    // nulled.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // The handler receives the clicked view, unlike onBackClicked, which takes none.
    view = Utils.findRequiredView(source, 2131364275, "field 'mSelfieVerifyView' and method 'onSelfieVerifyClicked'");
    target.mSelfieVerifyView = Utils.castView(view, 2131364275, "field 'mSelfieVerifyView'", TextView.class);
    viewSelfieVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelfieVerifyClicked(v);
      }
    });
    // The verified row, description and container for the selfie section are bound as plain
    // fields. Their visibility is left to the activity.
    target.mSelfieVerifiedView = Utils.findRequiredViewAsType(source, 2131362992, "field 'mSelfieVerifiedView'", LinearLayout.class);
    target.mSelfieDesView = Utils.findRequiredViewAsType(source, 2131364274, "field 'mSelfieDesView'", TextView.class);
    target.mSelfieAllView = Utils.findRequiredViewAsType(source, 2131362991, "field 'mSelfieAllView'", LinearLayout.class);
    // The Facebook verify view follows the same pattern as selfie verify, but calls
    // onLinkFaceBookClicked.
    view = Utils.findRequiredView(source, 2131364024, "field 'mFacebookVerifyView' and method 'onLinkFaceBookClicked'");
    target.mFacebookVerifyView = Utils.castView(view, 2131364024, "field 'mFacebookVerifyView'", TextView.class);
    viewFacebookVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkFaceBookClicked(v);
      }
    });
    // The three Facebook section views are LinearLayout, TextView and LinearLayout. A type
    // mismatch in the layout throws here.
    target.mFacebookVerifiedView = Utils.findRequiredViewAsType(source, 2131362858, "field 'mFacebookVerifiedView'", LinearLayout.class);
    target.mFacebookDesView = Utils.findRequiredViewAsType(source, 2131364023, "field 'mFacebookDesView'", TextView.class);
    target.mFacebookAllView = Utils.findRequiredViewAsType(source, 2131362857, "field 'mFacebookAllView'", LinearLayout.class);
    // The SMS section has only a container field and no click binding.
    target.mSmsAllView = Utils.findRequiredViewAsType(source, 2131363003, "field 'mSmsAllView'", LinearLayout.class);
    // onKeepSwipingClicked takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, 2131364072, "field 'mKeepSwipingView' and method 'onKeepSwipingClicked'");
    target.mKeepSwipingView = Utils.castView(view, 2131364072, "field 'mKeepSwipingView'", TextView.class);
    viewKeepSwiping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepSwipingClicked();
      }
    });
    // The remind text and both progress bars are field-only bindings and the last views looked up.
    target.mRemindView = Utils.findRequiredViewAsType(source, 2131364219, "field 'mRemindView'", TextView.class);
    target.mSelfieProgress = Utils.findRequiredViewAsType(source, 2131363407, "field 'mSelfieProgress'", ProgressBar.class);
    target.mFaceBookProgress = Utils.findRequiredViewAsType(source, 2131363401, "field 'mFaceBookProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerifyActivity target = this.target;
    // A cleared target marks an earlier unbind. Throwing prevents calling setOnClickListener on
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A new binding needs a matching line
    // in both places.
    target.mBackView = null;
    target.mCloseView = null;
    target.mSelfieVerifyView = null;
    target.mSelfieVerifiedView = null;
    target.mSelfieDesView = null;
    target.mSelfieAllView = null;
    target.mFacebookVerifyView = null;
    target.mFacebookVerifiedView = null;
    target.mFacebookDesView = null;
    target.mFacebookAllView = null;
    target.mSmsAllView = null;
    target.mKeepSwipingView = null;
    target.mRemindView = null;
    target.mSelfieProgress = null;
    target.mFaceBookProgress = null;

    // There are five listeners, one per click binding in the constructor, each cleared through its
    // stored view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSelfieVerify.setOnClickListener(null);
    viewSelfieVerify = null;
    viewFacebookVerify.setOnClickListener(null);
    viewFacebookVerify = null;
    viewKeepSwiping.setOnClickListener(null);
    viewKeepSwiping = null;
  }
}
