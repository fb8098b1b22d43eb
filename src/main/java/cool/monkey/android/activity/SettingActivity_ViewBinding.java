/*
 * Connects a SettingActivity to the views under a given root: the constructor looks up each
 * required view by id, stores it in the activity's fields and attaches debounced click listeners
 * that forward to the activity's handlers. Views that carry a listener are also kept in this
 * object's own fields, so that unbind can later detach those listeners. Nine views get both an
 * activity field and a listener, nine get only a listener, and ten are plain field lookups. The
 * constructor runs first, and unbind may run once; a second call throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Holders for views that carry a click listener. They are kept apart from the activity's fields
   * so unbind can reach every listener, including those on views the activity has no field for.
   */
  private View viewAppeal;

  private View viewGetPairFromOther;

  private View viewLinkFaceBook;

  private View viewRestorePurchase;

  private View viewOnlineStatus;

  private View viewPwdSetting;

  private View viewAdSettings;

  private View viewAutoAcceptBtn;

  private View viewVideoBlurBtn;

  /**
   * These holders are for views that only carry a click handler and have no matching activity
   * field. They exist solely so unbind can remove the listeners.
   */
  private View view7f0a02de;

  private View view7f0a0456;

  private View view7f0a04be;

  private View view7f0a0455;

  private View view7f0a0498;

  private View view7f0a04c9;

  private View view7f0a03f7;

  private View view7f0a0465;

  private View view7f0a0407;

  /**
   * Must run on the UI thread. Each lookup throws if the id is not found under source, and each
   * cast lookup also throws if the view is of another class; the quoted text names the field or
   * method for that error message. The anonymous listeners capture target, so the views keep the
   * activity reachable until unbind removes them.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // The activity's field is a plain View, so no cast is needed and any view class is accepted.
    view = Utils.findRequiredView(source, 2131362815, "field 'mAppealView' and method 'onViewClicked'");
    target.mAppealView = view;
    viewAppeal = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's re-enable post
    // has run on the main thread. The flag is shared by all such listeners, so a quick double tap
    // reaches a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked can tell which of the many views that
        // share it was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363986, "field 'mGetPairFromOther' and method 'onDoNotGetPairFromOthersClicked'");
    // One view object serves both as the ToggleButton field and as the listener holder; castView
    // throws if it is not a ToggleButton.
    target.mGetPairFromOther = Utils.castView(view, 2131363986, "field 'mGetPairFromOther'", ToggleButton.class);
    viewGetPairFromOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoNotGetPairFromOthersClicked(v);
      }
    });
    target.mPasswordText = Utils.findRequiredViewAsType(source, 2131364280, "field 'mPasswordText'", TextView.class);
    target.mPasswordTips = Utils.findRequiredView(source, 2131364436, "field 'mPasswordTips'");
    target.bottomItem = Utils.findRequiredView(source, 2131362000, "field 'bottomItem'");
    target.allGroup = Utils.findRequiredView(source, 2131362891, "field 'allGroup'");
    target.mScrollView = Utils.findRequiredView(source, 2131363677, "field 'mScrollView'");
    // This row gets both a LinearLayout field and the shared onViewClicked handler, unlike the
    // yellow-dot view bound just below, which gets no listener.
    view = Utils.findRequiredView(source, 2131362915, "field 'mLinkFaceBookView' and method 'onViewClicked'");
    target.mLinkFaceBookView = Utils.castView(view, 2131362915, "field 'mLinkFaceBookView'", LinearLayout.class);
    viewLinkFaceBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinkFaceYellowDot = Utils.findRequiredView(source, 2131364431, "field 'mLinkFaceYellowDot'");
    view = Utils.findRequiredView(source, 2131362974, "field 'mRestorePurchase' and method 'onViewClicked'");
    target.mRestorePurchase = view;
    viewRestorePurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSignOutNameView = Utils.findRequiredViewAsType(source, 2131364284, "field 'mSignOutNameView'", TextView.class);
    // This row is one of the few that route to a dedicated handler instead of onViewClicked.
    view = Utils.findRequiredView(source, 2131363815, "field 'mOnlineStatusView' and method 'onStopSharingOnlineStatusClicked'");
    target.mOnlineStatusView = Utils.castView(view, 2131363815, "field 'mOnlineStatusView'", TextView.class);
    viewOnlineStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopSharingOnlineStatusClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362955, "field 'llPwdSetting' and method 'onViewClicked'");
    target.llPwdSetting = Utils.castView(view, 2131362955, "field 'llPwdSetting'", LinearLayout.class);
    viewPwdSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362810, "field 'llAdSettings' and method 'onViewClicked'");
    target.llAdSettings = Utils.castView(view, 2131362810, "field 'llAdSettings'", LinearLayout.class);
    viewAdSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layouts for auto-accept and video blur are bound without listeners; only the toggle
    // buttons bound after them react to taps.
    target.llAutoAcceptLayout = Utils.findRequiredViewAsType(source, 2131362816, "field 'llAutoAcceptLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131363915, "field 'tvAutoAcceptBtn' and method 'onAutoAcceptClicked'");
    target.tvAutoAcceptBtn = Utils.castView(view, 2131363915, "field 'tvAutoAcceptBtn'", ToggleButton.class);
    viewAutoAcceptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoAcceptClicked(v);
      }
    });
    target.llReceiveKnock = Utils.findRequiredView(source, 2131362971, "field 'llReceiveKnock'");
    target.llVideoBlurLayout = Utils.findRequiredViewAsType(source, 2131363050, "field 'llVideoBlurLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131364377, "field 'tvVideoBlurBtn' and method 'onVideoBlurClicked'");
    target.tvVideoBlurBtn = Utils.castView(view, 2131364377, "field 'tvVideoBlurBtn'", ToggleButton.class);
    viewVideoBlurBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoBlurClicked(v);
      }
    });
    // From here on, each id is looked up only to attach onViewClicked; the activity gets no field
    // for it, so the holder is the only reference kept.
    view = Utils.findRequiredView(source, 2131362526, "method 'onViewClicked'");
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362902, "method 'onViewClicked'");
    view7f0a0456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363006, "method 'onViewClicked'");
    view7f0a04be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362901, "method 'onViewClicked'");
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362968, "method 'onViewClicked'");
    view7f0a0498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363017, "method 'onViewClicked'");
    view7f0a04c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362807, "method 'onViewClicked'");
    view7f0a03f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362917, "method 'onViewClicked'");
    view7f0a0465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362823, "method 'onViewClicked'");
    view7f0a0407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local, checks it and then nulls the field. A second call therefore fails
   * with IllegalStateException at the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree once the screen
    // is torn down.
    target.mAppealView = null;
    target.mGetPairFromOther = null;
    target.mPasswordText = null;
    target.mPasswordTips = null;
    target.bottomItem = null;
    target.allGroup = null;
    target.mScrollView = null;
    target.mLinkFaceBookView = null;
    target.mLinkFaceYellowDot = null;
    target.mRestorePurchase = null;
    target.mSignOutNameView = null;
    target.mOnlineStatusView = null;
    target.llPwdSetting = null;
    target.llAdSettings = null;
    target.llAutoAcceptLayout = null;
    target.tvAutoAcceptBtn = null;
    target.llReceiveKnock = null;
    target.llVideoBlurLayout = null;
    target.tvVideoBlurBtn = null;

    // Removing each listener breaks the chain from view to listener to activity. Each holder is
    // then nulled so this object keeps no views either.
    viewAppeal.setOnClickListener(null);
    viewAppeal = null;
    viewGetPairFromOther.setOnClickListener(null);
    viewGetPairFromOther = null;
    viewLinkFaceBook.setOnClickListener(null);
    viewLinkFaceBook = null;
    viewRestorePurchase.setOnClickListener(null);
    viewRestorePurchase = null;
    viewOnlineStatus.setOnClickListener(null);
    viewOnlineStatus = null;
    viewPwdSetting.setOnClickListener(null);
    viewPwdSetting = null;
    viewAdSettings.setOnClickListener(null);
    viewAdSettings = null;
    viewAutoAcceptBtn.setOnClickListener(null);
    viewAutoAcceptBtn = null;
    viewVideoBlurBtn.setOnClickListener(null);
    viewVideoBlurBtn = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a0456.setOnClickListener(null);
    view7f0a0456 = null;
    view7f0a04be.setOnClickListener(null);
    view7f0a04be = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a0498.setOnClickListener(null);
    view7f0a0498 = null;
    view7f0a04c9.setOnClickListener(null);
    view7f0a04c9 = null;
    view7f0a03f7.setOnClickListener(null);
    view7f0a03f7 = null;
    view7f0a0465.setOnClickListener(null);
    view7f0a0465 = null;
    view7f0a0407.setOnClickListener(null);
    view7f0a0407 = null;
  }
}
