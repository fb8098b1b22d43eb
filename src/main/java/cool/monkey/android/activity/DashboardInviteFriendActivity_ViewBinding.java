/*
 * Connects a DashboardInviteFriendActivity to a screen with contact search. The constructor stores
 * every looked-up view on the activity, attaches a text watcher to the search box and click
 * listeners to seven views, and unbind removes them again in the same order. Search edits go to
 * onSearchTextChanged(). The clear, refresh, search-back and search-view clicks go to their own
 * handlers, and go_to_setting goes to onGetPermissionClicked(). invite_friend_all and back share
 * the name onBackClicked, with and without the clicked View. Every listener debounces clicks.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardInviteFriendActivity_ViewBinding implements Unbinder {
    private DashboardInviteFriendActivity target;

    /**
     * Held so unbind can remove the same watcher object from the search box.
     */
    private TextWatcher view2131362231TextWatcher;

    private View view2131362231;

    private View view2131362550;

    private View view2131362740;

    private View view2131362528;

    private View view2131363678;

    private View view2131363505;

    private View view2131364057;

    private View view2131362520;

    @UiThread
    public DashboardInviteFriendActivity_ViewBinding(final DashboardInviteFriendActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // Lookups run in this order and a missing required view throws at once. Views bound
        // earlier may already have listeners attached when that happens, but the constructor never
        // returns this binding.
        target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
        // One lookup serves both mSearchEdit and the watcher; castView throws if search_edit is
        // not an EditText.
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit' and method 'onSearchTextChanged'");
        target.mSearchEdit = Utils.castView(view, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        view2131362231 = view;
        // Forwards from onTextChanged with no arguments, so the handler receives none of s, start,
        // before or count; at this point the text already holds the new characters.
        view2131362231TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                target.onSearchTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131362231TextWatcher);
        // The clear, search-back and search-view handlers receive the clicked View; refresh takes
        // none.
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onClearSearchClicked'");
        target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageView.class);
        view2131362550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClearSearchClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_contacts, "field 'mRefreshContacts' and method 'onRefreshClicked'");
        target.mRefreshContacts = Utils.castView(view, R.id.refresh_contacts, "field 'mRefreshContacts'", ImageView.class);
        view2131362740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onRefreshClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onBackSearchClicked'");
        target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
        view2131362528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onBackSearchClicked(v);
            }
        });
        // The search_view RelativeLayout is clickable as a whole and routes to
        // onSearchViewClicked(View).
        view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onSearchViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", RelativeLayout.class);
        view2131363678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onSearchViewClicked(v);
            }
        });
        // The next four lookups have no listeners but are required, so a layout missing any of
        // them stops the constructor before the later bindings run.
        target.mUpdated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'mUpdated'", TextView.class);
        target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mInviteFriend = Utils.findRequiredViewAsType(source, R.id.invite_friend, "field 'mInviteFriend'", RelativeLayout.class);
        // This handler uses the onBackClicked overload that takes the clicked View; the back image
        // further down calls the no-argument one.
        view = Utils.findRequiredView(source, R.id.invite_friend_all, "field 'mInviteFriendAll' and method 'onBackClicked'");
        target.mInviteFriendAll = Utils.castView(view, R.id.invite_friend_all, "field 'mInviteFriendAll'", RelativeLayout.class);
        view2131363505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onBackClicked(v);
            }
        });
        target.mSearchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'mSearchNothing'", TextView.class);
        target.mFaceSettingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.face_setting, "field 'mFaceSettingRelativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.go_to_setting, "field 'mGoToSetting' and method 'onGetPermissionClicked'");
        target.mGoToSetting = Utils.castView(view, R.id.go_to_setting, "field 'mGoToSetting'", TextView.class);
        view2131364057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onGetPermissionClicked();
            }
        });
        // The cover, no-friend and progress views are only stored; visibility changes, if any,
        // happen in the activity.
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'mCoverView'", TextView.class);
        target.mNoFriendRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_friend, "field 'mNoFriendRelativeLayout'", RelativeLayout.class);
        target.mProgressImageView = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImageView'", ImageView.class);
        // The back image calls the no-argument onBackClicked(), unlike invite_friend_all above.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBackClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view2131362520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardInviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so a second unbind throws at the guard rather than repeating the
        // cleanup.
        this.target = null;

        target.llSearchView = null;
        target.mSearchIcon = null;
        target.mSearchEdit = null;
        target.mSearchClear = null;
        target.mRefreshContacts = null;
        target.mSearchBack = null;
        target.mSearchView = null;
        target.mUpdated = null;
        target.mRvTitle = null;
        target.mRecyclerView = null;
        target.mInviteFriend = null;
        target.mInviteFriendAll = null;
        target.mSearchNothing = null;
        target.mFaceSettingRelativeLayout = null;
        target.mGoToSetting = null;
        target.mCoverView = null;
        target.mNoFriendRelativeLayout = null;
        target.mProgressImageView = null;
        target.mBack = null;

        ((TextView) view2131362231).removeTextChangedListener(view2131362231TextWatcher);
        view2131362231TextWatcher = null;
        view2131362231 = null;
        // Each remaining listener is detached from its kept view and the reference dropped, so
        // neither the views nor this binding keep the activity reachable through listeners.
        view2131362550.setOnClickListener(null);
        view2131362550 = null;
        view2131362740.setOnClickListener(null);
        view2131362740 = null;
        view2131362528.setOnClickListener(null);
        view2131362528 = null;
        view2131363678.setOnClickListener(null);
        view2131363678 = null;
        view2131363505.setOnClickListener(null);
        view2131363505 = null;
        view2131364057.setOnClickListener(null);
        view2131364057 = null;
        view2131362520.setOnClickListener(null);
        view2131362520 = null;
    }
}
