/*
 * Keeps the friends tab's conversation list and monkey chat counts current for a FriendsView. The
 * constructor registers the presenter on EventBus, and release() unregisters it and drops the
 * view. Showing the tab or resuming while it is not hidden reloads both the local conversations
 * and the counts. A local reload keeps only conversations whose user is cached, sorts them and
 * hands them to the view on the main thread. A server page from loadMoreConversations is never
 * shown directly: any non-empty reply triggers another local reload. The two count fields are
 * written by the server reply and by KnockKnockUpdateEvent, whichever arrives last.
 */
package cool.monkey.android.fragment.friends;

import android.app.Activity;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.MonkeyChatRemainderResponse;
import cool.monkey.android.event.ConversationAddEvent;
import cool.monkey.android.event.ConversationChangedEvent;
import cool.monkey.android.event.ConversationDeleteEvent;
import cool.monkey.android.event.ConversationUpdatedEvent;
import cool.monkey.android.event.KnockKnockUpdateEvent;
import cool.monkey.android.event.UserUpdatedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Presenter of the friends tab: the local conversation list (as ConversationListPresenter loads
 * it), paging from the server, and the monkey chat counts (as the card page reads them).
 */
public class FriendsPresenter extends BaseLifecyclePresenter {
    private FriendsView view;
    /**
     * While true, onResume and ConversationAddEvent skip their reloads, but delete and update
     * events still reload. It starts false, so the first onResume loads.
     */
    private boolean hidden;
    /**
     * Both counts stay 0 until a server reply or a KnockKnockUpdateEvent arrives, so
     * getMonkeyChatRemainCount answers 0 before then.
     */
    private int monkeyChatRemainCount;
    private int monkeyChatTotalCount;

    public FriendsPresenter(Activity activity, FriendsView view) {
        this.view = view;
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        // Unregistering before view is cleared means no subscriber method runs once the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }

    public CurrentUser getCurrentUser() {
        return CurrentUserManager.getInstance().getCurrentUser();
    }

    public int getMonkeyChatRemainCount() {
        return monkeyChatRemainCount;
    }

    /**
     * Hiding only records the flag and does not stop loads already in flight. Showing the tab
     * reloads the conversations and the counts.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (!hidden) {
            refreshConversations();
            loadMonkeyChatCount();
        }
    }

    public void onResume() {
        if (!hidden) {
            refreshConversations();
            loadMonkeyChatCount();
        }
    }

    public void onPause() {
    }

    public void refreshConversations() {
        loadConversations();
    }

    /**
     * Loads at least 60 local conversations, or as many as the tab shows. Conversations whose user
     * is not cached are left out, as in the messages tab.
     */
    public void loadConversations() {
        // A tab showing 85 rows asks for 85 and one showing 20 asks for 60. A null view gets 60.
        // Asking for at least the shown count keeps rows added by loadMoreConversations from
        // vanishing on a refresh.
        int count = view != null ? Math.max(60, view.getConversationCount()) : 60;
        ConversationService.getInstance().loadLocalPage(count, new ResultCallback2<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> result) {
                List<RichConversation> list = new ArrayList<>();
                // A null result still delivers an empty list, which clears the view.
                if (result != null) {
                    OtherUserManager userManager = OtherUserManager.getInstance();
                    ChatMessageManager dbManager = ChatMessageManager.getInstance();
                    for (Conversation conversation : result) {
                        UserProfile user = userManager.getCachedUser(conversation.getChatUserId());
                        // A conversation whose user is not in the cache is dropped without notice,
                        // so the list can be shorter than count.
                        if (user != null) {
                            RichConversation target = new RichConversation(user, conversation);
                            target.setDbMessage(dbManager.getLatestMessage(conversation));
                            list.add(target);
                        }
                    }
                    // The order is RichConversation's own compareTo.
                    Collections.sort(list);
                }
                // The view is touched only inside runOnMainThread, and the liveness check is made
                // there, after the load has finished.
                ThreadUtils.runOnMainThread(() -> {
                    if (isActivityAlive()) {
                        view.onConversationsUpdated(list);
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Asks the server for 30 conversations after the eldest shown one; new ones reload the list.
     */
    public void loadMoreConversations(long lastActiveMillis) {
        // lastActiveMillis is the paging cursor and 30 is the page size.
        ConversationService.getInstance().loadConversations(lastActiveMillis, 30, new ResultCallback2<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> result) {
                // The size is computed before posting. A null reply counts as 0, so the view hears
                // onLoadMoreResult(0) and no reload follows.
                int size = result != null ? result.size() : 0;
                ThreadUtils.runOnMainThread(() -> {
                    if (isActivityAlive()) {
                        view.onLoadMoreResult(size);
                        if (size > 0) {
                            loadConversations();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                ThreadUtils.runOnMainThread(() -> {
                    if (isActivityAlive()) {
                        view.onLoadError(t);
                    }
                });
            }
        });
    }

    /**
     * Remaining is total minus paired, as on the card page.
     */
    private void loadMonkeyChatCount() {
        // For example, a total of 10 with 3 paired stores 7 remaining and 10 total, and the view
        // gets updateMonkeyChatCount(7, 10).
        ApiEndpointClient.getApiService().getMonkeyChatRemainderTimes().enqueue(new ApiEndpointClient.MonkeyCallback<MonkeyChatRemainderResponse>() {
            @Override
            public void onResponseSuccess(Call<MonkeyChatRemainderResponse> call, MonkeyChatRemainderResponse response) {
                // This check comes before any use of view, which release() sets to null.
                if (!isActivityAlive()) {
                    return;
                }
                MonkeyChatRemainderResponse.Data data = response != null ? response.getData() : null;
                // A reply without data only hides the progress, and the stored counts stay as they
                // were.
                if (data == null) {
                    view.hideMonkeyChatProgress();
                    return;
                }
                monkeyChatTotalCount = data.getTotal();
                monkeyChatRemainCount = data.getTotal() - data.getPairedCount();
                view.updateMonkeyChatCount(monkeyChatRemainCount, monkeyChatTotalCount);
            }

            @Override
            public void onResponseFail(Call<MonkeyChatRemainderResponse> call, Throwable t) {
                if (isActivityAlive()) {
                    view.hideMonkeyChatProgress();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnockKnockUpdateEvent(KnockKnockUpdateEvent event) {
        if (isActivityAlive()) {
            // The event's counts replace the stored ones without any server call.
            monkeyChatRemainCount = event.mMCRemainCount;
            monkeyChatTotalCount = event.mMCTotalCount;
            view.updateMonkeyChatCount(monkeyChatRemainCount, monkeyChatTotalCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChanged(ConversationChangedEvent event) {
        // A change event with a null target is ignored.
        if (isActivityAlive() && event.target != null) {
            view.onConversationChanged(event.target);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdated(UserUpdatedEvent event) {
        // Updates that mark a user as deleted are not forwarded to the view.
        if (isActivityAlive() && event.user != null && !event.delete) {
            view.onUserUpdated(event.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationAdded(ConversationAddEvent event) {
        // Additions are skipped while the tab is hidden, because setHidden(false) reloads anyway.
        if (isActivityAlive() && !hidden) {
            refreshConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationDeleted(ConversationDeleteEvent event) {
        if (isActivityAlive()) {
            refreshConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationsUpdated(ConversationUpdatedEvent event) {
        if (isActivityAlive()) {
            refreshConversations();
        }
    }
}
