/*
 * Drives a profile screen for one other user: it strips images and name from under-age profiles,
 * refreshes the profile from the server and blocks the user on request. The constructor sanitizes
 * the given profile, starts the fetch in loadRelation and registers on the default EventBus, which
 * onDestroy undoes. Fetch and block callbacks read or replace the shared user field and use the
 * view only while isActivityAlive holds, since release clears it. Block and relation events from
 * other senders update that same user object.
 */
package app.account;

import api2.HSeriesApiEndpointClient;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.BlockRelation;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.request.TargetIdRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.event.BlockChangedEvent;
import cool.monkey.android.event.BlockEvent;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.helper.FriendListWorker;
import cool.monkey.android.helper.UnderageStatusHelper;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.FieldCopier;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResponseChecks;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter extends BaseLifecyclePresenter implements ProfileContract {

    /**
     * Cleared by release; callbacks check isActivityAlive before using it.
     */
    private ProfileView2 view;

    private int senderId; // Events sent with this id are ignored.

    /**
     * Replaced by each successful fetch; underAge below is rewritten as a side effect of every
     * sanitizeUser call.
     */
    private UserProfile user;
    private boolean underAge;
    private String source;

    public ProfilePresenter(int senderId, UserProfile user, ProfileView2 view, String source) {
        // view must be set before sanitizeUser runs, because an under-age profile needs the owner
        // activity for its placeholder name; loadRelation then relies on the underAge flag that
        // sanitizeUser has just set.
        this.view = view;
        this.senderId = senderId;
        // inPlace true strips the caller's own object, so any other holder of it sees the missing
        // images and placeholder name too.
        this.user = sanitizeUser(user, true);
        this.source = source;
        loadRelation();
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    public void blockUser() {
        if (user == null) {
            return;
        }
        // Captured so the callback cleans up and reports the user that was blocked even if a fetch
        // replaces the user field meanwhile.
        UserProfile blockedUser = user;
        final TargetIdRequest request = new TargetIdRequest(user.getUnionUid());
        HSeriesApiEndpointClient.getApiService().blockUser(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, final Response<HttpResponse<ResponseConstants>> response) {
                // A non-OK response is reported as an exception carrying only the status code, so
                // a 403 becomes "HTTP 403".
                if (!ResponseChecks.isResponseOk(response)) {
                    if (isActivityAlive()) {
                        view.onBlockFailed(new Exception("HTTP " + response.code()));
                    }
                    return;
                }
                // Friend-list removal, conversation deletion and the BlockEvent broadcast run even
                // when the screen is gone; only the view callback needs a live activity. The
                // conversation lookup narrows the uid to int.
                FriendListWorker.getInstance().deleteContainFriendUser(blockedUser.getUnionUid(), new BaseSetObjectCallback.SimpleCallback<>());
                ConversationService.getInstance().deleteConversationByUid((int) blockedUser.getUnionUid());
                EventBus.getDefault().post(new BlockEvent(blockedUser.getUnionUid()));
                if (!isActivityAlive()) {
                    return;
                }
                view.onBlockSucceeded(blockedUser);
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                if (!isActivityAlive()) {
                    return;
                }
                view.onBlockFailed(t);
            }
        });
    }

    @Override
    public UserProfile getUser() {
        return user;
    }

    @Override
    protected void release() {
        view = null;
    }

    @Override
    public boolean isUnderAge() {
        return underAge;
    }

    // Under-age users are shown without images and with a placeholder name.
    private UserProfile sanitizeUser(UserProfile user, boolean inPlace) {
        // Adults are returned unchanged; for minors inPlace chooses between stripping the given
        // object and stripping a new User filled by FieldCopier, so the fetched profile in
        // loadRelation keeps its own images and name.
        boolean isChild = User.isUnderAge(user);
        if (!isChild) {
            underAge = false;
            return user;
        }
        underAge = true;
        // Looked up through the owner activity, so view must be non-null whenever an under-age
        // profile arrives here.
        String name = view.getOwnerActivity().getString(2131952424);
        UserProfile output = user;
        if (!inPlace) {
            output = new User();
            FieldCopier.copyFields(user, output);
        }
        output.setImages(null);
        output.setFirstName(name);
        return output;
    }

    private void loadRelation() {
        final ProfilePresenter presenter = this;
        // When the constructor already found the user under age, the sanitized profile is pushed
        // to the view on the UI thread right away instead of waiting for the fetch.
        if (underAge) {
            runOnUi(() -> {
                if (isActivityAlive()) {
                    view.onUserUpdated(user);
                }
            });
        }
        OtherUserManager.getInstance().fetchUser(user.getUnionUid(), true,
                new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile userProfile) {
                        // Cache the fetched user's online status.
                        if (userProfile != null) {
                            // Online status is cached for any non-null result, even after the
                            // screen is gone.
                            OnlineStatusManager.getInstance().cacheStatus(userProfile.getTxImId(), userProfile.isOnline());
                        }
                        if (!isActivityAlive() || userProfile == null) {
                            return;
                        }
                        // The fetched profile is sanitized into a copy, stored as the user, and
                        // shown before the under-age status lookup starts.
                        setUser(presenter, sanitizeUserFor(presenter, userProfile, false));
                        viewOf(presenter).onUserUpdated(userOf(presenter));
                        // The returned status string is not read; success and error both just
                        // refresh the view with the current user.
                        UnderageStatusHelper.getInstance().fetchUnderageStatus(userProfile.getUnionUid(), new BaseGetObjectCallback<String>() {
                            @Override
                            public void onFetched(String status) {
                                if (!isActivityAlive()) {
                                    return;
                                }
                                viewOf(presenter).onUserUpdated(userOf(presenter));
                            }

                            @Override
                            public void onError(String msg) {
                                if (!isActivityAlive()) {
                                    return;
                                }
                                viewOf(presenter).onUserUpdated(userOf(presenter));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed fetch changes nothing unless the current user is marked
                        // deleted, in which case the view is refreshed.
                        if (!isActivityAlive() || userOf(presenter) == null) {
                            return;
                        }
                        if (userOf(presenter).isDeleted()) {
                            viewOf(presenter).onUserUpdated(userOf(presenter));
                        }
                    }
                });
    }

    /**
     * Package-visible static accessors through which the anonymous callbacks read and replace the
     * presenter's fields via the captured presenter reference.
     */
    static void setUser(ProfilePresenter presenter, UserProfile userProfile) {
        presenter.user = userProfile;
    }

    static UserProfile sanitizeUserFor(ProfilePresenter presenter, UserProfile user, boolean inPlace) {
        return presenter.sanitizeUser(user, inPlace);
    }

    static ProfileView2 viewOf(ProfilePresenter presenter) {
        return presenter.view;
    }

    static UserProfile userOf(ProfilePresenter presenter) {
        return presenter.user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBlockChangedEvent(BlockChangedEvent blockChangedEvent) {
        // Events carrying this presenter's own sender id are skipped, so it does not react to
        // changes it posted itself.
        if (blockChangedEvent.getSender() == senderId) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }
        BlockRelation blockRelation = blockChangedEvent.getUser();
        // Matches the user id against the relation's uid and copies only the block status into the
        // current user; the view is not notified.
        if (blockRelation != null && user.getUserId() == blockRelation.getUid()) {
            user.setBlockStatus(blockChangedEvent.getUser().getBlockStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRelationChangedEvent(RelationChangedEvent event) {
        if (event.getSender() == senderId) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }
        UserProfile user = event.getUser();
        // The view is refreshed with this presenter's own user, not the event's copy, so fields of
        // the event object are not merged in.
        if (user != null && this.user.getUserId() == user.getUserId()) {
            view.onUserUpdated(this.user);
        }
    }
}
