/*
 * Binds a chat screen's views into a TextChatActivity: a message list, a text input, a
 * swipe-refresh container, avatar and icon views, hour, colon and minute text views, a view stub,
 * animation views and a media layout. The constructor finds each required view by id under source,
 * casts it where a specific class is needed, and attaches debounced listeners to thirteen views.
 * Those thirteen are kept here so that unbind can remove them. unbind nulls the activity's 33 view
 * fields and these holders, and throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import cool.monkey.android.R;

import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.widget.ChatMediaLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; nulled by unbind so that a repeated unbind is caught.
   */
  private TextChatActivity target;

  /**
   * Holders for every view given a click listener; unbind uses them to remove the listeners and
   * release the activity.
   */
  private View viewUserAvatar;

  private View viewFirstName;

  private View viewBaseRelativeLayout;

  private View viewSnapchat;

  private View viewInstagram;

  private View viewRequestChat;

  private View viewBackTextChatActivity;

  private View viewVideoCall;

  private View viewMoreBtn;

  private View viewQuickReplyLottie;

  private View viewFeedBack;

  private View viewBackBtn;

  private View viewGift;

  /**
   * Must run on the UI thread; any missing id or wrong view class throws during construction.
   * Handlers differ in signature: some take the clicked View and others take none, so each
   * listener passes v only where the handler accepts it.
   */
  @UiThread
  public TextChatActivity_ViewBinding(TextChatActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363462, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, 2131362247, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, 2131362745, "field 'mUserAvatar' and method 'onAvatarClicked'");
    target.mUserAvatar = Utils.castView(view, 2131362745, "field 'mUserAvatar'", CircleImageView.class);
    viewUserAvatar = view;
    // Debounced: a second tap arriving before the shared re-enable post runs on the main thread is
    // dropped, across all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131364035, "field 'mFirstName' and method 'onFirstNameClicked'");
    target.mFirstName = Utils.castView(view, 2131364035, "field 'mFirstName'", TextView.class);
    viewFirstName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstNameClicked();
      }
    });
    // A container layout gets its own handler, onBaseViewClicked, separate from the handlers of
    // the other views.
    view = Utils.findRequiredView(source, 2131363516, "field 'mBaseRelativeLayout' and method 'onBaseViewClicked'");
    target.mBaseRelativeLayout = Utils.castView(view, 2131363516, "field 'mBaseRelativeLayout'", RelativeLayout.class);
    viewBaseRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362723, "field 'mSnapchat' and method 'onSnapchatClicked'");
    target.mSnapchat = Utils.castView(view, 2131362723, "field 'mSnapchat'", ImageView.class);
    viewSnapchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnapchatClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362622, "field 'mInstagram' and method 'onInstagramClicked'");
    target.mInstagram = Utils.castView(view, 2131362622, "field 'mInstagram'", ImageView.class);
    viewInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClicked(v);
      }
    });
    // The request-chat view is kept as a plain View with a listener, while the icon and text views
    // bound on the next lines get no listeners.
    view = Utils.findRequiredView(source, 2131363483, "field 'mRequestChatView' and method 'onRequestChatClick'");
    target.mRequestChatView = view;
    viewRequestChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestChatClick();
      }
    });
    target.mRequestIconView = Utils.findRequiredView(source, 2131363481, "field 'mRequestIconView'");
    target.mRequestTextView = Utils.findRequiredViewAsType(source, 2131363482, "field 'mRequestTextView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362638, "field 'ivBackTextChatActivity' and method 'onBackClicked'");
    target.ivBackTextChatActivity = Utils.castView(view, 2131362638, "field 'ivBackTextChatActivity'", ImageView.class);
    viewBackTextChatActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    target.mInputLinearLayout = Utils.findRequiredViewAsType(source, 2131362830, "field 'mInputLinearLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131363751, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131362753, "field 'mVideoCallView' and method 'onVideoCallClicked'");
    target.mVideoCallView = Utils.castView(view, 2131362753, "field 'mVideoCallView'", ImageView.class);
    viewVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoCallClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362663, "field 'mMoreBtn' and method 'onMoreClick'");
    target.mMoreBtn = Utils.castView(view, 2131362663, "field 'mMoreBtn'", ImageView.class);
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    // Uses the R.id constant rather than a numeric literal; lookup and cast behave the same.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mClockView = Utils.findRequiredView(source, 2131362089, "field 'mClockView'");
    target.mTimeItem = Utils.findRequiredView(source, 2131362495, "field 'mTimeItem'");
    target.mHourView = Utils.findRequiredViewAsType(source, 2131362386, "field 'mHourView'", TextView.class);
    target.mColonView = Utils.findRequiredViewAsType(source, 2131362098, "field 'mColonView'", TextView.class);
    target.mMinuteView = Utils.findRequiredViewAsType(source, 2131363287, "field 'mMinuteView'", TextView.class);
    // A ViewStub is bound as-is. Inflating it later replaces the stub in the hierarchy, so this
    // field keeps pointing at the stub, not at the inflated view.
    target.mVSHandyMsgView = Utils.findRequiredViewAsType(source, 2131364463, "field 'mVSHandyMsgView'", ViewStub.class);
    target.mConvertContainer = Utils.findRequiredView(source, 2131362130, "field 'mConvertContainer'");
    target.mCreatorView = Utils.findRequiredViewAsType(source, 2131362562, "field 'mCreatorView'", ImageView.class);
    target.mOnlineView = Utils.findRequiredView(source, 2131363379, "field 'mOnlineView'");
    target.tvOnline = Utils.findRequiredView(source, 2131364170, "field 'tvOnline'");
    // The Lottie animation view is both stored and made clickable. onQuickReplyClicked takes no
    // arguments.
    view = Utils.findRequiredView(source, 2131363079, "field 'mQuickReplyLottie' and method 'onQuickReplyClicked'");
    target.mQuickReplyLottie = Utils.castView(view, 2131363079, "field 'mQuickReplyLottie'", LottieAnimationView.class);
    viewQuickReplyLottie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuickReplyClicked();
      }
    });
    // The feedback text view routes to monkeyKingBottomFeedBack, which takes no arguments.
    view = Utils.findRequiredView(source, 2131364026, "field 'tvFeedBack' and method 'monkeyKingBottomFeedBack'");
    target.tvFeedBack = Utils.castView(view, 2131364026, "field 'tvFeedBack'", TextView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.monkeyKingBottomFeedBack();
      }
    });
    // These four views are bound without listeners; the media layout is closed through ivBackBtn
    // below.
    target.mLottieView = Utils.findRequiredViewAsType(source, 2131363062, "field 'mLottieView'", LottieAnimationView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, 2131364403, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mFlMediaLayout = Utils.findRequiredViewAsType(source, 2131362313, "field 'mFlMediaLayout'", FrameLayout.class);
    target.mChatMediaLayout = Utils.findRequiredViewAsType(source, 2131362059, "field 'mChatMediaLayout'", ChatMediaLayout.class);
    view = Utils.findRequiredView(source, 2131362518, "field 'ivBackBtn' and method 'onCloseMediaLayout'");
    target.ivBackBtn = Utils.castView(view, 2131362518, "field 'ivBackBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseMediaLayout(v);
      }
    });
    // The gift view is looked up only for its listener. The activity has no field for it, so
    // viewGift is the only reference kept.
    view = Utils.findRequiredView(source, 2131362993, "method 'onGiftClick'");
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClick();
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first. A second call therefore hits the check
   * and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree; the order of these
    // assignments does not matter.
    target.mRecyclerView = null;
    target.mEditText = null;
    target.mUserAvatar = null;
    target.mFirstName = null;
    target.mBaseRelativeLayout = null;
    target.mSnapchat = null;
    target.mInstagram = null;
    target.mRequestChatView = null;
    target.mRequestIconView = null;
    target.mRequestTextView = null;
    target.ivBackTextChatActivity = null;
    target.mInputLinearLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mVideoCallView = null;
    target.mMoreBtn = null;
    target.mProgressBar = null;
    target.mClockView = null;
    target.mTimeItem = null;
    target.mHourView = null;
    target.mColonView = null;
    target.mMinuteView = null;
    target.mVSHandyMsgView = null;
    target.mConvertContainer = null;
    target.mCreatorView = null;
    target.mOnlineView = null;
    target.tvOnline = null;
    target.mQuickReplyLottie = null;
    target.tvFeedBack = null;
    target.mLottieView = null;
    target.mSendGiftSuccessView = null;
    target.mFlMediaLayout = null;
    target.mChatMediaLayout = null;
    target.ivBackBtn = null;

    // Each listener captured target, so clearing it stops the view from keeping the activity
    // reachable. The holder is then nulled so this object releases the view too.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewFirstName.setOnClickListener(null);
    viewFirstName = null;
    viewBaseRelativeLayout.setOnClickListener(null);
    viewBaseRelativeLayout = null;
    viewSnapchat.setOnClickListener(null);
    viewSnapchat = null;
    viewInstagram.setOnClickListener(null);
    viewInstagram = null;
    viewRequestChat.setOnClickListener(null);
    viewRequestChat = null;
    viewBackTextChatActivity.setOnClickListener(null);
    viewBackTextChatActivity = null;
    viewVideoCall.setOnClickListener(null);
    viewVideoCall = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
    viewQuickReplyLottie.setOnClickListener(null);
    viewQuickReplyLottie = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
  }
}
