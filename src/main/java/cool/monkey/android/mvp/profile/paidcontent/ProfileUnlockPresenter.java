/*
 * Drives a paid-content profile screen. It holds the viewed user, refreshes that user and its
 * profile media, and performs chat unlocks, media unlocks and blocking through network calls,
 * passing each outcome back to a ProfileUnlockListener. The constructor sanitizes the user, starts
 * the user fetch that then triggers the first profile fetch, and registers on the event bus;
 * onDestroy unregisters. Most callbacks check isActivityAlive before touching the view. Whenever
 * the user is assigned, it passes through sanitizeUser, so an under-age user is shown with a
 * placeholder name and no images.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import app.dao.HollaUserStore;

import api2.HSeriesApiEndpointClient;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import cool.monkey.android.R;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.ProfileMedia;
import cool.monkey.android.data.User;
import cool.monkey.android.data.BlockRelation;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.data.request.SceneTargetRequest;
import cool.monkey.android.data.request.TargetIdRequest;
import cool.monkey.android.data.response.CallFeeInfo;
import cool.monkey.android.data.response.ConversationGemsResponse;
import cool.monkey.android.data.response.ConversationResponse2;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.event.BlockChangedEvent;
import cool.monkey.android.event.BlockEvent;
import cool.monkey.android.event.UnlockMediaSuccessEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.FriendListWorker;
import cool.monkey.android.helper.OtherUserInfoHelper;
import cool.monkey.android.helper.SecretMediaHelper;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.FieldCopier;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResponseChecks;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUnlockPresenter extends BaseLifecyclePresenter implements ProfileUnlockView {
    /**
     * Signed-in user's uid; block-change events sent by this uid are ignored.
     */
    private int ownUid;
    private UserProfile user;
    private ProfileUnlockListener view;
    /**
     * Set by each sanitizeUser call to match the user it last checked.
     */
    private boolean underAge;
    /**
     * Chat fee from the last checkUnlockFee response that carried data.
     */
    private int fee;
    /**
     * Price read in onUnlockClick and reported as cost_coins after a successful
     * unlockConversation; it stays 0 until onUnlockClick runs.
     */
    private int gems = 0;

    public ProfileUnlockPresenter(int ownUid, UserProfile user, ProfileUnlockListener view) {
        this.view = view;
        this.ownUid = ownUid;
        // view must be assigned before sanitizeUser runs, because sanitizeUser reads a string from
        // the view's activity for under-age users.
        this.user = sanitizeUser(user, true);
        loadUser();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With first true, the passed object itself is edited; otherwise its fields are copied into a
     * new User so the fetched instance is left untouched. Either way, an under-age user loses its
     * images and gets the placeholder name.
     */
    private UserProfile sanitizeUser(UserProfile user, boolean first) {
        if (User.isUnderAge(user)) {
            this.underAge = true;
            String name = this.view.getOwnerActivity().getString(R.string.underage_user_name);
            if (!first) {
                User copy = new User();
                FieldCopier.copyFields(user, copy);
                user = copy;
            }
            user.setImages(null);
            user.setFirstName(name);
        } else {
            this.underAge = false;
        }
        return user;
    }

    private void loadUser() {
        // An under-age user is shown at once with the placeholder, without waiting for the fetch.
        if (this.underAge) {
            runOnUi(() -> {
                if (ProfileUnlockPresenter.this.isActivityAlive()) {
                    ProfileUnlockPresenter.this.view.onUserReady(user);
                }
            });
        }
        OtherUserManager.getInstance().fetchUser(this.user.getUnionUid(), true, new ResultCallback2<UserProfile>() {
            @Override
            public void onResult(UserProfile r) {
                if (r != null) {
                    // The online status is cached even if the screen is gone.
                    OnlineStatusManager.getInstance().cacheStatus(r.getTxImId(), r.isOnline());
                }
                if (ProfileUnlockPresenter.this.isActivityAlive() && r != null) {
                    ProfileUnlockPresenter.this.user = sanitizeUser(r, false);
                    ProfileUnlockPresenter.this.view.onUserReady(user);
                }
                // This runs whether or not the screen is alive and whether or not the fetch
                // returned a user; with a null result, the existing user's id is used. isInit true
                // marks this as the first profile load.
                fetchProfile(user.getUserId(), true);
            }

            @Override
            public void onError(Throwable throwable) {
                // A fetch error only reaches the view for a user already known to be deleted.
                if (ProfileUnlockPresenter.this.isActivityAlive() && user != null && user.isDeleted()) {
                    view.onUserReady(user);
                }
            }
        });
    }

    @Override
    public void onUnlockClick() {
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The gem cost comes from AppConfig.getUnlockConversationPrice(). It is kept in gems and later
        // reported as cost_coins.
        gems = AppConfig.getInstance().getUnlockConversationPrice();
        // Example: with a price of 50 and a balance of 30, the view is sent to purchase with
        // source unlock-conv; a balance of 50 or more unlocks directly.
        if (user.getGems() >= gems) {
            unlockConversation();
        } else {
            view.onUnlockRequired("unlock-conv");
        }
    }

    @Override
    public ActivityProvider getActivityHost() {
        return this.view;
    }

    @Override
    protected void release() {
        this.view = null;
    }

    //检查用户是否有对话 如果没有创建一个新的对话
    public void prepareUnlock(BaseGetObjectCallback<Boolean> callback) {
        // A conversation already cached for this user needs no server call: the view is told the
        // chat is unlocked, and callback is not invoked.
        Conversation cc = ConversationService.getInstance().getCachedConversationByUid((int) this.user.getUnionUid());
        if (cc != null) {
            notifyChatUnlocked();
        } else {
            SceneTargetRequest request = new SceneTargetRequest();
            request.setAppType(user.getAppType());
            request.setScene(2);
            request.setUnionId(CurrentUserManager.getInstance().getUnionUid());
            request.setTargetUid(user.getUserId());
            ApiEndpointClient.getApiService().pcPreStart(request).enqueue(new Callback<HttpResponse<ConversationResponse2>>() {
                @Override
                public void onResponse(Call<HttpResponse<ConversationResponse2>> call, Response<HttpResponse<ConversationResponse2>> response) {
                    // callback only ever hears failures from this method, each as the same api
                    // error string; success is reported to the view instead.
                    if (ResponseChecks.hasData(response)) {
                        Conversation conversation = response.body().data.getConversation();
                        if (conversation != null) {
                            ConversationService.getInstance().saveConversation(conversation, new ResultCallback2<Conversation>() {
                                @Override
                                public void onResult(Conversation savedConversation) {
                                    // The conversation is saved locally before the profile is
                                    // marked unlocked, so the view is refreshed only after the
                                    // save succeeds.
                                    if (user != null && ProfileUnlockPresenter.this.isActivityAlive()) {
                                        ProfileUnlockPresenter.this.notifyChatUnlocked();
                                        user.setUnlockConvo(true);
                                        view.onUserReady(user);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    callback.onError("api error");
                                }
                            });
                        } else {
                            callback.onError("api error");
                        }
                    } else {
                        callback.onError("api error");
                    }

                }

                @Override
                public void onFailure(Call<HttpResponse<ConversationResponse2>> call, Throwable t) {
                    callback.onError("api error");
                }
            });
        }
    }

    public void notifyChatUnlocked() {
        this.view.onChatUnlocked(this.user);
    }

    public void unlockConversation() {
        // This local user is the signed-in account whose balance is updated; the viewed profile is
        // ProfileUnlockPresenter.this.user.
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null && this.getUser() != null) {
            HSeriesApiEndpointClient.getApiService().unlockConvo(new TargetIdRequest(getUser().getUnionUid())).enqueue(new Callback<HttpResponse<ConversationGemsResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<ConversationGemsResponse>> call, Response<HttpResponse<ConversationGemsResponse>> response) {
                    if (ResponseChecks.hasData(response)) {
                        // The server returns the new balance, which replaces the local one and is
                        // persisted before the profile is flagged unlocked.
                        int gems = response.body().getData().getGems();
                        user.setGems(gems);
                        CurrentUserManager.getInstance().saveUser(user);
                        // The flag is set even if the screen has gone, so the in-memory profile
                        // stays current.
                        ProfileUnlockPresenter.this.user.setUnlockConvo(true);
                        if (ProfileUnlockPresenter.this.isActivityAlive()) {
                            ProfileUnlockPresenter.this.view.onUserReady(ProfileUnlockPresenter.this.user);
                            Conversation sc = response.body().getData().getConversation();
                            LogUtils.d("robin:获取convo：" + sc);
                            if (sc != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("conv_id", sc.getConversationId());
                                map.put("cost_coins", String.valueOf(ProfileUnlockPresenter.this.gems));
                                map.put("type", "coins");
                                DataWarehouseTracker.getInstance().trackEvent("UNLOCK_CHAT_SUCCESS", map);
                                // The conversation is filled with ids, app type and owner taken
                                // from the peer's cross-app user before it is marked opened, so
                                // the stored record carries them. The peer is then merged into the
                                // user store before the view opens the chat.
                                CrossUser chatUser = sc.getUser().toHollaUser();
                                sc.setChatUserId((int) chatUser.getUid());
                                sc.setChatUserCrossUid((int) chatUser.getCrossUid());
                                sc.setMbxUid(chatUser.getMbxUid());
                                sc.setGlobal(chatUser.isGlobal());
                                sc.setAppType(chatUser.getManageAppId());
                                sc.setOwnerId(CurrentUserManager.getInstance().getUserId());
                                sc.setLastActiveAtMill();
                                ConversationService.getInstance().markConversationOpened(sc);
                                HollaUserStore.getInstance().insertOrMerge(chatUser);
                                RichConversation richConv = new RichConversation(chatUser, sc);
                                ProfileUnlockPresenter.this.view.onConversationOpened(richConv, "unlock_chat");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<ConversationGemsResponse>> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void blockUser() {
        // target captures the user now, so the deletions below act on the user who was blocked
        // even if this.user is replaced during the request.
        UserProfile target = this.user;
        if (target != null) {
            // Retrofit calls onResponse for any HTTP status, so an unsuccessful one, or a body
            // that refuses the block, is reported as a failure and changes nothing locally.
            HSeriesApiEndpointClient.getApiService().blockUser(new TargetIdRequest(target.getUnionUid())).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                @Override
                public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                    if (!ResponseChecks.isResponseOk(response)) {
                        if (ProfileUnlockPresenter.this.isActivityAlive()) {
                            view.onBlockFailed(new Exception("HTTP " + response.code()));
                        }
                        return;
                    }
                    // Local friend and conversation data are removed first, then a BlockEvent
                    // tells other subscribers, and the view hears last.
                    FriendListWorker.getInstance().deleteContainFriendUser(target.getUnionUid(), new BaseSetObjectCallback.SimpleCallback<>());
                    ConversationService.getInstance().deleteConversationByUid((int) target.getUnionUid());
                    EventBus.getDefault().post(new BlockEvent(target.getUnionUid()));
                    if (ProfileUnlockPresenter.this.isActivityAlive()) {
                        view.onUserBlocked(target);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                    if (ProfileUnlockPresenter.this.isActivityAlive()) {
                        view.onBlockFailed(t);
                    }
                }
            });
        }
    }

    @Override
    public UserProfile getUser() {
        return this.user;
    }

    @Override
    public void unlockProfileMedia(String sid, boolean isVideo) {
        if (this.user != null) {
            // Media type code: 2 for video, 1 for photo.
            SecretMediaHelper.getInstance().unlockSecretMedia(this.user.getUserId(), sid, isVideo ? 2 : 1, new ResultCallback2<MediaEntity>() {
                @Override
                public void onResult(MediaEntity media) {
                    // The success event is tracked before the liveness check, so it is logged even
                    // if the screen has closed.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "profile");
                    map.put("type", isVideo ? "video" : "photo");
                    map.put("tp_uid", String.valueOf(user.getUserId()));
                    DataWarehouseTracker.getInstance().trackEvent("unlock_profile_success", map);
                    if (ProfileUnlockPresenter.this.isActivityAlive() && media != null) {
                        // Long.parseLong throws if the returned sid is not numeric.
                        ProfileUnlockPresenter.this.view.onMediaUnlocked(Long.parseLong(media.getSid()));
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUnlockSuccess(UnlockMediaSuccessEvent event) {
        // Any unlock success event refetches the profile media with isInit false, marking it as a
        // refresh.
        if (this.user != null) {
            if (event != null) {
                fetchProfile(this.user.getUserId(), false);
            }
        }
    }

    @Override
    public void fetchProfile(long tid, boolean isInit) {
        OtherUserInfoHelper.getInstance().fetchOtherUserInfo(tid, new BaseGetObjectCallback<ProfileMedia>() {
            @Override
            public void onFetched(ProfileMedia profileMedia) {
                if (isActivityAlive()) {
                    view.onProfileFetched(profileMedia, isInit);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBlockChangedEvent(BlockChangedEvent event) {
        // Events this client sent itself are skipped; other events update the block status only
        // when the relation is for the viewed user.
        if (event.getSender() != ownUid && isActivityAlive()) {
            BlockRelation relation = event.getUser();
            if (relation != null && user.getUserId() == relation.getUid()) {
                user.setBlockStatus(event.getUser().getBlockStatus());
            }
        }
    }

    @Override
    public void checkUnlockFee(BaseGetObjectCallback<Boolean> callback) {
        // Fee check before a chat: a free chat or an affordable fee both start prepareUnlock and
        // then report whether the chat was free; otherwise the view is asked for a purchase.
        ApiEndpointClient.getApiService().getPCFee(user.getAppType(), user.getUserId()).enqueue(new Callback<HttpResponse<CallFeeInfo>>() {
            @Override
            public void onResponse(Call<HttpResponse<CallFeeInfo>> call, Response<HttpResponse<CallFeeInfo>> response) {
                if (ResponseChecks.hasData(response)) {
                    fee = response.body().getData().getFee();
                    if (response.body().getData().isFree()) {
                        prepareUnlock(callback);
                        // onFetched runs right after prepareUnlock starts, before its network
                        // request completes.
                        callback.onFetched(true);
                        return;
                    }
                    // Example: a fee of 100 with a balance of 80 skips the unlock and calls
                    // onUnlockRequired with USER_LIST, and callback gets no reply.
                    if (CurrentUserManager.getInstance().getGems() >= fee) {
                        prepareUnlock(callback);
                        callback.onFetched(false);
                        return;
                    }
                    if (isActivityAlive()) {
                        view.onUnlockRequired("USER_LIST");
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CallFeeInfo>> call, Throwable t) {
                callback.onError("api error");
            }
        });
    }
}
