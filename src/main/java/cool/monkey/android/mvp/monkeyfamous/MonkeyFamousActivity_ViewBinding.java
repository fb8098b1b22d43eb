/*
 * Binds MonkeyFamousActivity's views from the layout under source and releases them in unbind. The
 * constructor fills twenty-three target fields covering the preview frame, match tips,
 * matched-user info, the next, accept and unlock-accept controls, a recycler view, the close
 * button and the connecting animations. Four of those views (next, accept, unlock-accept and
 * close) also get debounced click listeners that call the matching target method. unbind nulls
 * every field, detaches the four listeners and drops the target, and it throws if it has already
 * run.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyFamousMatchTipsView;
import cool.monkey.android.mvp.widget.MonkeyFamousSlideGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MonkeyFamousActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private MonkeyFamousActivity target;

  /**
   * The four view fields below mirror the clickable target fields so unbind can still remove the
   * listeners after those fields are nulled.
   */
  private View viewNext;

  private View viewAccept;

  private View viewUnlockAccept;

  private View viewClose;

  @UiThread
  public MonkeyFamousActivity_ViewBinding(final MonkeyFamousActivity target, View source) {
    this.target = target;

    View view;
    target.mPreviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.preview_frame_layout, "field 'mPreviewFrameLayout'", FrameLayout.class);
    target.mMatchTipsView = Utils.findRequiredViewAsType(source, R.id.match_tips_view, "field 'mMatchTipsView'", MonkeyFamousMatchTipsView.class);
    // mMaxView and mMfTips are bound as plain View with no class check, so any view type with
    // these ids is accepted.
    target.mMaxView = Utils.findRequiredView(source, R.id.max_view, "field 'mMaxView'");
    target.mMfTips = Utils.findRequiredView(source, R.id.ly_mf_tips, "field 'mMfTips'");
    target.mMatchControlAllView = Utils.findRequiredViewAsType(source, R.id.match_control_all_view, "field 'mMatchControlAllView'", RelativeLayout.class);
    target.mMatchUserInfoView = Utils.findRequiredViewAsType(source, R.id.match_user_info_view, "field 'mMatchUserInfoView'", RelativeLayout.class);
    // A view of another class at this id throws IllegalStateException naming mMatchUserAvatar.
    target.mMatchUserAvatar = Utils.findRequiredViewAsType(source, R.id.match_user_avatar, "field 'mMatchUserAvatar'", CircleImageView.class);
    target.mMatchUserInfo = Utils.findRequiredViewAsType(source, R.id.match_user_info, "field 'mMatchUserInfo'", TextView.class);
    target.mNextAcceptAll = Utils.findRequiredViewAsType(source, R.id.next_accept_all, "field 'mNextAcceptAll'", LinearLayout.class);
    target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.next_image_view, "field 'mNextImageView'", ImageView.class);
    target.mNextTextView = Utils.findRequiredViewAsType(source, R.id.next_text_view, "field 'mNextTextView'", TextView.class);
    // The click is bound to this LinearLayout rather than to mNextImageView or mNextTextView,
    // which are bound only as fields.
    view = Utils.findRequiredView(source, R.id.next_linear_layout, "field 'mNextLinearLayout' and method 'onNextClicked'");
    target.mNextLinearLayout = Utils.castView(view, R.id.next_linear_layout, "field 'mNextLinearLayout'", LinearLayout.class);
    viewNext = view;
    // Debounced: after a click, further clicks are dropped until the listener's main-thread
    // re-enable post runs, so a double tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.mAcceptImageView = Utils.findRequiredViewAsType(source, R.id.accept_image_view, "field 'mAcceptImageView'", ImageView.class);
    target.mAcceptTextView = Utils.findRequiredViewAsType(source, R.id.accept_text_view, "field 'mAcceptTextView'", TextView.class);
    // Accept follows the same pattern as next: the layout carries the listener, and its image and
    // text fields carry none.
    view = Utils.findRequiredView(source, R.id.accept_linear_layout, "field 'mAcceptLinearLayout' and method 'onAcceptClicked'");
    target.mAcceptLinearLayout = Utils.castView(view, R.id.accept_linear_layout, "field 'mAcceptLinearLayout'", LinearLayout.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClicked();
      }
    });
    // Unlock-accept has its own handler, onUnLockAcceptClicked, separate from plain accept, though
    // both are LinearLayouts bound the same way.
    view = Utils.findRequiredView(source, R.id.unlock_accept_linear_layout, "field 'mUnlockAcceptLinearLayout' and method 'onUnLockAcceptClicked'");
    target.mUnlockAcceptLinearLayout = Utils.castView(view, R.id.unlock_accept_linear_layout, "field 'mUnlockAcceptLinearLayout'", LinearLayout.class);
    viewUnlockAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnLockAcceptClicked();
      }
    });
    target.mScrollBottomView = Utils.findRequiredViewAsType(source, R.id.ly_scroll_bottom, "field 'mScrollBottomView'", MonkeyFamousSlideGroup.class);
    target.mSelectFamousRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_famous_recycler_view, "field 'mSelectFamousRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onCloseClicked'");
    // mClose must be an ImageButton; the found view is cast, and the lookup throws
    // IllegalStateException if it is another class.
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.mConnectingAnimationAll = Utils.findRequiredViewAsType(source, R.id.connecting_animation_all, "field 'mConnectingAnimationAll'", LinearLayout.class);
    // m321Lottie and mConnectingLottie are separate LottieAnimationView instances, each looked up
    // by its own id.
    target.m321Lottie = Utils.findRequiredViewAsType(source, R.id.three_two_one_lottie, "field 'm321Lottie'", LottieAnimationView.class);
    target.mConnectingLottie = Utils.findRequiredViewAsType(source, R.id.connecting_lottie, "field 'mConnectingLottie'", LottieAnimationView.class);
    target.mConnectingFailed = Utils.findRequiredViewAsType(source, R.id.connect_failed, "field 'mConnectingFailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonkeyFamousActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; these assignments do not depend on one
    // another.
    target.mPreviewFrameLayout = null;
    target.mMatchTipsView = null;
    target.mMaxView = null;
    target.mMfTips = null;
    target.mMatchControlAllView = null;
    target.mMatchUserInfoView = null;
    target.mMatchUserAvatar = null;
    target.mMatchUserInfo = null;
    target.mNextAcceptAll = null;
    target.mNextImageView = null;
    target.mNextTextView = null;
    target.mNextLinearLayout = null;
    target.mAcceptImageView = null;
    target.mAcceptTextView = null;
    target.mAcceptLinearLayout = null;
    target.mUnlockAcceptLinearLayout = null;
    target.mScrollBottomView = null;
    target.mSelectFamousRecyclerView = null;
    target.mClose = null;
    target.mConnectingAnimationAll = null;
    target.m321Lottie = null;
    target.mConnectingLottie = null;
    target.mConnectingFailed = null;

    // Listeners are removed last; each one captured the final target, so leaving them attached
    // would keep the activity referenced and let a late click call into it.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewUnlockAccept.setOnClickListener(null);
    viewUnlockAccept = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
