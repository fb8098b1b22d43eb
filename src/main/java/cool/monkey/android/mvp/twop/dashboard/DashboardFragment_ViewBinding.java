/*
 * Binds a DashboardFragment to the views of its layout. The constructor resolves each required
 * view by id within source, stores it in the fragment's fields, and routes clicks from seven views
 * through debounced listeners to the fragment's handlers, two of them to the same onInviteClick.
 * unbind may be called once; it nulls the fragment's fields and detaches all seven listeners using
 * the references saved in this object. Each lookup throws when its id is missing or the view is of
 * the wrong class, so the layout must contain every listed view before the fragment can use any of
 * them.
 */
package cool.monkey.android.mvp.twop.dashboard;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * The seven clickable views, kept for listener removal. searchIconView, introduceView,
   * inviteView and inviteContainerView have no fragment field, so these are their only references.
   */
  private View clearSearchView;

  private View closeSearchView;

  private View backButtonView;

  private View searchIconView;

  private View introduceView;

  private View inviteView;

  private View inviteContainerView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.mMyAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mMyAvatarView'", ImageView.class);
    target.mOtherAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_other_avatar, "field 'mOtherAvatarView'", ImageView.class);
    // The field holds the ViewStub itself, not whatever it later inflates. After inflation the
    // stub leaves the view hierarchy, and this reference no longer points at the shown view.
    target.mVSPairAnimView = Utils.findRequiredViewAsType(source, R.id.lav_vs_pairing, "field 'mVSPairAnimView'", ViewStub.class);
    target.mPairProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPairProgressView'", CircularProgressView.class);
    target.mOtherNameView = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'mOtherNameView'", TextView.class);
    target.mFriendsListView = Utils.findRequiredViewAsType(source, R.id.rv_friends_list, "field 'mFriendsListView'", RecyclerView.class);
    target.mLLFriendEmpty = Utils.findRequiredView(source, R.id.ll_friend_empty, "field 'mLLFriendEmpty'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mSearchView = Utils.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mSearchInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_search_view, "field 'mClearSearchView' and method 'onClearSearch'");
    // mClearSearchView and mCloseSearchView stay typed as plain View, unlike mBtnBack, which is
    // cast to ImageView.
    target.mClearSearchView = view;
    clearSearchView = view;
    // DebouncingOnClickListener drops a tap that arrives before its shared enabled flag is
    // restored by a main-thread post. Quick taps across several of these buttons therefore run
    // only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_search_view, "field 'mCloseSearchView' and method 'onCloseSearch'");
    target.mCloseSearchView = view;
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSearch();
      }
    });
    target.mTeamPanel = Utils.findRequiredView(source, R.id.cl_team, "field 'mTeamPanel'");
    target.mFriendsPanel = Utils.findRequiredView(source, R.id.ll_friends_panel, "field 'mFriendsPanel'");
    target.mTwoPTeamTipsView = Utils.findRequiredView(source, R.id.tv_two_p_team_tips, "field 'mTwoPTeamTipsView'");
    target.mEmptySearchView = Utils.findRequiredView(source, R.id.empty_search, "field 'mEmptySearchView'");
    target.mRootContainer = Utils.findRequiredView(source, R.id.ll_root_container, "field 'mRootContainer'");
    target.mCurrentUserCreatorView = Utils.findRequiredViewAsType(source, R.id.iv_current_user_creator_svga, "field 'mCurrentUserCreatorView'", ImageView.class);
    target.mMatchUserCreatorView = Utils.findRequiredViewAsType(source, R.id.iv_match_user_creator_svga, "field 'mMatchUserCreatorView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "field 'mBtnBack' and method 'onBtnBack'");
    // castView throws IllegalStateException if the view with this id is not an ImageView; the
    // listener is still attached to the uncast view.
    target.mBtnBack = Utils.castView(view, R.id.iv_btn_back, "field 'mBtnBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBack();
      }
    });
    target.mMediasListView = Utils.findRequiredViewAsType(source, R.id.rv_medias_list, "field 'mMediasListView'", RecyclerView.class);
    // Bound only for its click; the fragment gets no field for the search icon.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_p_team_introduce, "method 'onTwoPIntroduceClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoPIntroduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_invite, "method 'onInviteClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // fl_invite and cl_invite_ both route here, and the tapped view is passed on, so
        // onInviteClick receives whichever of the two was clicked.
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_invite_, "method 'onInviteClick'");
    inviteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A repeated call throws, because this.target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyAvatarView = null;
    target.mOtherAvatarView = null;
    target.mVSPairAnimView = null;
    target.mPairProgressView = null;
    target.mOtherNameView = null;
    target.mFriendsListView = null;
    target.mLLFriendEmpty = null;
    target.mEmptyView = null;
    target.mSearchView = null;
    target.mSearchInputView = null;
    target.mClearSearchView = null;
    target.mCloseSearchView = null;
    target.mTeamPanel = null;
    target.mFriendsPanel = null;
    target.mTwoPTeamTipsView = null;
    target.mEmptySearchView = null;
    target.mRootContainer = null;
    target.mCurrentUserCreatorView = null;
    target.mMatchUserCreatorView = null;
    target.mBtnBack = null;
    target.mMediasListView = null;

    // Detaching releases the anonymous listeners, each of which captures the fragment, so these
    // views stop keeping it reachable.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    inviteContainerView.setOnClickListener(null);
    inviteContainerView = null;
  }
}
