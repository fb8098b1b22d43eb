/*
 * Keeps a sorted list of chat conversations, each paired with its cached user and latest stored
 * message, and pushes it to a message view on the main thread. Reloads go through ReloadTask:
 * scheduleUpdate sizes the request and posts it on the main handler, and loadConversations builds
 * a RefreshContext from a local page and stores it as lastContext. It then posts RefreshTask,
 * which sorts the list and delivers it only while that context is still current. EventBus handlers
 * for new messages, adds, deletes and blocks edit the shown context (the conversations field) in
 * place and post RefreshTask again. Reloads run only while visible unless scheduled with
 * patchBegin, and most view calls are guarded by isActivityAlive because release drops the view.
 */
package cool.monkey.android.fragment.message;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.BlockRelation;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.TargetIdRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.event.BlockChangedEvent;
import cool.monkey.android.event.BlockEvent;
import cool.monkey.android.event.ConversationAddEvent;
import cool.monkey.android.event.ConversationChangedEvent;
import cool.monkey.android.event.ConversationDeleteEvent;
import cool.monkey.android.event.ConversationOpenEvent;
import cool.monkey.android.event.ConversationUpdatedEvent;
import cool.monkey.android.event.FriendListStatusChangeEvent;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.UserUpdatedEvent;
import cool.monkey.android.helper.FriendListWorker;
import cool.monkey.android.helper.RecommendationCache;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ThreadUtils;
import debug.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationListPresenter extends BaseLifecyclePresenter implements MsgPresenter {
   private MsgView view;
   /**
    * One reused instance; while unlocked, each scheduleUpdate cancels the pending post before
    * posting it again.
    */
   private ReloadTask reloadTask = new ReloadTask();
   /**
    * One reused instance whose refreshContext is overwritten by every postRefresh, so only the
    * newest context gets sorted.
    */
   private RefreshTask refreshTask = new RefreshTask();
   /**
    * Moment the first unlocked reload became pending; ReloadTask.run resets it to 0, and
    * scheduleUpdate compares it against 800 ms.
    */
   private long lastRefreshTime = 0;
   /**
    * Size of the last new load-more page, added once to the next reload's request count and then
    * cleared.
    */
   private int pendingNewCount = 0;
   /**
    * Added to every reload's request count when positive.
    */
   private int extraRequestCount = 0;
   /**
    * True until loadConversationsAfter runs; while true, each local page is also passed to
    * TxImMessageManager.refreshConversations.
    */
   private boolean initialLoad = true;
   private final RecommendationCache badgeManager;
   private final RecommendationCache.RecommendationListener dataListener;
   /**
    * Copy of the context last sorted and delivered, which the event handlers edit in place; null
    * before the first load and after an empty one.
    */
   private ConversationListPresenter.RefreshContext conversations;
   /**
    * Newest context built by loadConversations; RefreshTask delivers only a context equal to it,
    * meaning one with the same createdAt.
    */
   private ConversationListPresenter.RefreshContext lastContext;
   /**
    * Compared with the current time in deliverConversations to hold delivery back for up to 3 s.
    */
   private long lastChangedTime;
   /**
    * Id of the last conversation in the previous load-more page; seeing the same id again means
    * the page brought nothing new.
    */
   private String lastConversationId;
   private Runnable messageRefresher;
   /**
    * Set by setVisibleToUser; gates reloads, message refreshes and badge flushing.
    */
   private boolean visible;

   /**
    * scheduleUpdate is called with patchBegin true so this first reload runs even though visible
    * is still false.
    */
   public ConversationListPresenter(MsgView view) {
      this.badgeManager = RecommendationCache.getInstance();
      this.dataListener = (recommendations) -> {
         this.onConversationsUpdated(recommendations);
      };
      this.messageRefresher = () -> {
         this.refreshDbMessages();
      };
      this.view = view;
      this.badgeManager.setListener(this.dataListener);
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.scheduleUpdate(true, true);
   }

   /**
    * The 50 ms delay lets several edits made close together collapse into one sort and delivery.
    */
   private void postRefreshDelayed(ConversationListPresenter.RefreshContext refreshContext) {
      this.postRefresh(refreshContext, false);
   }

   /**
    * Cancels any pending RefreshTask before swapping its context, so an older context queued
    * earlier is never sorted.
    */
   private void postRefresh(ConversationListPresenter.RefreshContext refreshContext, boolean omitDelay) {
      Handler handler = this.getHandler();
      handler.removeCallbacks(this.refreshTask);
      this.refreshTask.refreshContext = refreshContext;
      if (omitDelay) {
         handler.post(this.refreshTask);
      } else {
         handler.postDelayed(this.refreshTask, 50L);
      }

   }

   /**
    * delay is lastChangedTime minus now. With lastChangedTime 1000 ms ahead, delivery waits 1 s
    * and then checks again. A value in the past or more than 3 s ahead gives 0 and immediate
    * delivery.
    */
   private void deliverConversations(List<RichConversation> conversations) {
      long delay = this.lastChangedTime - System.currentTimeMillis();
      if (delay < 0L || Math.abs(delay) > 3000L) {
         delay = 0L;
      }

      if (delay <= 0L) {
         ThreadUtils.runOnMainThread(() -> {
            this.showConversations(conversations);
         });
      } else {
         ThreadUtils.runOnMainThreadDelayed(() -> {
            // The delayed run delivers only if lastChangedTime is no longer within 3 s ahead;
            // otherwise this list is not shown.
            long inner = this.lastChangedTime - System.currentTimeMillis();
            if (inner < 0L || Math.abs(inner) > 3000L) {
               inner = 0L;
            }

            if (inner <= 0L) {
               this.showConversations(conversations);
            }

         }, delay);
      }

   }

   /**
    * Re-posts itself to the main thread when called elsewhere, because the view is updated only
    * there.
    */
   private void showConversations(List<RichConversation> conversations) {
      if (!ThreadUtils.isMainThread()) {
         ThreadUtils.runOnMainThread(() -> {
            this.showConversations(conversations);
         });
      } else {
         if (this.isActivityAlive()) {
            this.view.onConversationsLoaded(conversations);
         }

      }
   }

   /**
    * request is the number of local conversations to load. Conversations whose user is not in the
    * OtherUserManager cache are left out, and their number is stored in skippedCount.
    */
   private void loadConversations(int request) {
      ConversationService.getInstance().loadLocalPage(request, new ResultCallback2<List<Conversation>>() {
         @Override
         public void onResult(List<Conversation> result) {
            int size = result != null ? result.size() : 0;
            if (size > 0) {
               // The new context's createdAt is the current time, which makes it differ from every
               // earlier context.
               ConversationListPresenter.RefreshContext context = ConversationListPresenter.this.new RefreshContext();
               OtherUserManager userManager = OtherUserManager.getInstance();
               ChatMessageManager dbManager = ChatMessageManager.getInstance();
               // Keyed by user id so that removeByUserId can find a user's conversation without
               // scanning the list.
               SparseArray<RichConversation> map = new SparseArray(size);
               List<RichConversation> list = new ArrayList(size);
               context.conversations = list;
               int openSkip = 0;

               int c;
               for(c = 0; c < size; ++c) {
                  Conversation conversation = result.get(c);
                  RichConversation target = new RichConversation();
                  target.setConversation(conversation);
                  UserProfile user = userManager.getCachedUser(conversation.getChatUserId());
                  if (user != null) {
                     target.setUser(user);
                     target.setDbMessage(dbManager.getLatestMessage(conversation));
                     list.add(target);
                     map.put(user.getUserId(), target);
                  } else {
                     ++openSkip;
                  }
               }

               context.skippedCount = openSkip;
               context.userIndex = map;
               if (Logger2.isDebug()) {
                  Log.d("ConvoList", "Open size:" + size + "  openSkip:" + openSkip + "   init skip: " + 0);
               }

               // Replacing lastContext makes any older context no longer current, so a RefreshTask
               // still queued for it will not deliver.
               ConversationListPresenter.this.lastContext = context;
            } else {
               // An empty result clears the current list and replaces lastContext with an empty
               // context. The refresh below therefore posts an empty list.
               ConversationListPresenter.this.conversations = null;
               ConversationListPresenter.RefreshContext empty = ConversationListPresenter.this.new RefreshContext();
               empty.conversations = new ArrayList(0);
               ConversationListPresenter.this.lastContext = empty;
            }

            // Runs on both branches, so an empty page also reaches the view, as an empty list.
            ConversationListPresenter.this.refreshLastContext();
            if (ConversationListPresenter.this.initialLoad) {
               TxImMessageManager.getInstance().refreshConversations(result, AsyncTask.SERIAL_EXECUTOR);
            }

         }

         // Errors are ignored: lastContext stays as it was and no refresh is posted.
         @Override
         public void onError(Throwable t) {
         }
      });
   }

   /**
    * Reloads the latest stored message of each shown conversation, iterating over a copy of the
    * list, and then re-sorts the same context. Because copy() keeps createdAt, that context still
    * counts as current.
    */
   private void refreshDbMessages() {
      ConversationListPresenter.RefreshContext context = this.conversations;
      if (context != null) {
         List<RichConversation> list = context.conversations;
         if (list != null || !list.isEmpty()) {
            for (RichConversation target : new ArrayList<>(list)) {
               ChatMessageManager dbManager = ChatMessageManager.getInstance();
               target.setDbMessage(dbManager.getLatestMessage(target.getConversation()));
            }

            this.postRefreshDelayed(context);
         }
      }
   }

   /**
    * Proceeds only for a null context or one equal to lastContext, so results from a superseded
    * load are dropped.
    */
   private void sortConversationList(ConversationListPresenter.RefreshContext refreshContext) {
      if (this.isActivityAlive() && (refreshContext == null || refreshContext.isCurrent())) {
         List<RichConversation> itemCopies;
         if (refreshContext != null) {
            // keep a snapshot of the shown context as the current list
            boolean shown = refreshContext == this.conversations;
            // The stored copy is taken before sorting, so it keeps the earlier order while the
            // delivered list is sorted by RichConversation's natural order.
            this.conversations = refreshContext.copy();
            if (shown) {
               // The shown context is edited elsewhere, so a fresh copy is sorted instead of its
               // own list.
               itemCopies = refreshContext.getConversationsCopy();
            } else {
               itemCopies = refreshContext.conversations;
            }

            if (itemCopies != null) {
               Collections.sort(itemCopies);
            }
         } else {
            // A null context clears the shown list and delivers null to the view.
            this.conversations = null;
            itemCopies = null;
         }

         if (Logger2.isDebug()) {
            Log.d("ConvoList", "doSortConversationList");
         }

         this.deliverConversations(itemCopies);
         // Asks OnlineStatusManager to refresh online status for the conversations just delivered.
         OnlineStatusManager manager = OnlineStatusManager.getInstance();
         List userIdList = null;
         manager.refreshConversationStatus(userIdList, itemCopies);
      }

   }

   /**
    * Listener target for RecommendationCache; forwards the catch-up cards to the view.
    */
   private void onConversationsUpdated(List<RecentCardSummary> dataList) {
      if (this.isActivityAlive()) {
         this.view.onCatchUpLoaded(dataList);
      }
   }

   /**
    * Handles a load-more page. When the page ends with the same conversation id as the previous
    * one, size is forced to 0. Example: a first page of 30 ending in id X sets pendingNewCount to
    * 30 and reloads at once. A second page that also ends in X triggers no reload and reports 0 to
    * the view.
    */
   private void onConversationsLoaded(List<Conversation> list, boolean hasMore) {
      int size = list != null ? list.size() : 0;
      if (size > 0) {
         String convoId = list.get(size - 1).getConversationId();
         if (this.lastConversationId == null) {
            this.lastConversationId = convoId;
         } else {
            if (this.lastConversationId.equals(convoId)) {
               size = 0;
            } else {
               this.lastConversationId = convoId;
            }
         }
      }

      if (size > 0) {
         this.pendingNewCount = size;
         this.requestUpdate(true);
      }

      int count = size;
      // The view hears about the page 600 ms later, with the possibly zeroed count.
      ThreadUtils.runOnMainThreadDelayed(() -> {
         if (this.isActivityAlive()) {
            this.view.onLoadMoreFinished(count, hasMore);
         }

      }, 600L);
      TxImMessageManager.getInstance().refreshConversations(list, AsyncTask.SERIAL_EXECUTOR);
   }

   /**
    * patchBegin is false, so the request is dropped while the view is not visible.
    */
   private void requestUpdate(boolean requestNow) {
      this.scheduleUpdate(requestNow, false);
   }

   /**
    * Merges reload requests into one ReloadTask post on the main handler. Request count is the
    * shown size raised to at least 60, plus pendingNewCount once, plus extraRequestCount. Example:
    * 45 shown with 30 pending gives 60 + 30 = 90; 75 shown with none pending gives 75.
    */
   private void scheduleUpdate(boolean requestNow, boolean patchBegin) {
      boolean visible = this.visible;
      if (visible || patchBegin) {
         // Hops to the main thread so the handler, the lock and the fields are only touched there.
         if (!ThreadUtils.isMainThread()) {
            boolean immediate = requestNow;
            ThreadUtils.runOnMainThread(() -> {
               this.scheduleUpdate(immediate, patchBegin);
            });
         } else {
            Handler handler = this.getHandler();
            // A locked task is not cancelled, so this call can queue another run next to the
            // pending one.
            if (!this.reloadTask.isLocked()) {
               handler.removeCallbacks(this.reloadTask);
               if (this.lastRefreshTime <= 0L) {
                  this.lastRefreshTime = System.currentTimeMillis();
               }
            }

            // Any pending message refresh is cancelled because the reload rebuilds each latest
            // message.
            handler.removeCallbacks(this.messageRefresher);
            if (!this.isActivityAlive()) {
               return;
            }

            ConversationListPresenter.RefreshContext context = this.conversations;
            int requestCount = context != null ? context.size() : 0;
            if (requestCount < 60) {
               requestCount = 60;
            }

            // The local visible is reused here to mean that pending new conversations were added
            // to this request.
            visible = false;
            if (this.pendingNewCount > 0) {
               requestCount += this.pendingNewCount;
               this.pendingNewCount = 0;
               visible = true;
            }

            if (this.extraRequestCount > 0) {
               requestCount += this.extraRequestCount;
            }

            // a reload waiting for 800 ms or more runs at once and locks the task
            boolean lock;
            if (this.lastRefreshTime > 0L && System.currentTimeMillis() - this.lastRefreshTime >= 800L) {
               requestNow = true;
               lock = true;
            } else {
               // Otherwise the task is locked only when pending new conversations were included.
               lock = visible;
            }

            // Each lock is released by one ReloadTask.run, which calls decLock before loading.
            if (lock) {
               this.reloadTask.incLock();
            }

            this.reloadTask.requestCount = requestCount;
            // Unlocked calls less than 200 ms apart keep cancelling and reposting. Once 800 ms
            // have passed since the first one, the next call posts at once and locks.
            if (requestNow) {
               handler.post(this.reloadTask);
            } else {
               handler.postDelayed(this.reloadTask, 200L);
            }

         }
      }
   }

   /**
    * Sends the friend count to onUnreadCountChanged, and 0 if fetching fails.
    */
   private void loadFriendCount() {
      FriendListWorker.getInstance().getFriendCount(new BaseGetObjectCallback<Integer>() {
         @Override
         public void onFetched(Integer count) {
            if (ConversationListPresenter.this.isActivityAlive()) {
               ConversationListPresenter.this.view.onUnreadCountChanged(count);
            }

         }

         @Override
         public void onError(String error) {
            if (ConversationListPresenter.this.isActivityAlive()) {
               ConversationListPresenter.this.view.onUnreadCountChanged(0);
            }

         }
      });
   }

   /**
    * Only while visible; a burst of calls results in one refreshDbMessages 200 ms after the last
    * call.
    */
   private void scheduleMessageRefresh() {
      if (this.visible) {
         Handler handler = this.getHandler();
         handler.removeCallbacks(this.messageRefresher);
         handler.postDelayed(this.messageRefresher, 200L);
      }
   }

   /**
    * force skips only this visibility check; requestUpdateNow still does nothing while visible is
    * false.
    */
   private void refreshOnVisible(boolean force) {
      if (force || this.visible) {
         this.requestUpdateNow();
         this.fetchConversations();
         this.loadFriendCount();
      }
   }

   /**
    * Runs on the handler's looper, posting itself there when called from another thread, so
    * lastContext is read where RefreshTask runs.
    */
   private void refreshLastContext() {
      if (Looper.myLooper() != this.getHandler().getLooper()) {
         this.getHandler().post(() -> {
            this.refreshLastContext();
         });
      } else if (this.isActivityAlive()) {
         this.postRefreshDelayed(this.lastContext);
      }

   }

   /**
    * Loads 30 conversations relative to msgCreatedAt and always reports hasMore as true. Clearing
    * initialLoad stops later local pages from being passed to TxImMessageManager.
    */
   @Override
   public void loadConversationsAfter(long msgCreatedAt) {
      this.initialLoad = false;
      ConversationService.getInstance().loadConversations(msgCreatedAt, 30, new ResultCallback2<List<Conversation>>() {
         @Override
         public void onResult(List<Conversation> list) {
            if (ConversationListPresenter.this.isActivityAlive()) {
               ConversationListPresenter.this.onConversationsLoaded(list, true);
            }

         }

         @Override
         public void onError(Throwable t) {
            if (ConversationListPresenter.this.isActivityAlive()) {
               ConversationListPresenter.this.view.onLoadError(t);
            }

         }
      });
   }

   @Override
   public ActivityProvider getActivityHost() {
      // Null after release.
      return this.view;
   }

   @Override
   protected void release() {
      // Stops recommendation updates and unhooks the listener before the view is dropped.
      this.badgeManager.setEnabled(false);
      this.badgeManager.setListener((RecommendationCache.RecommendationListener)null);
      this.view = null;
   }

   @Override
   public void selectCatchUpUser(long userId) {
      this.badgeManager.removeUid(userId);
   }

   /**
    * Every posted task in this class uses this handler, so they all run on the main thread.
    */
   public Handler getHandler() {
      return ThreadUtils.getMainHandler();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onConversationChanged(ConversationChangedEvent event) {
      if (this.isActivityAlive()) {
         Conversation target = event.target;
         if (target != null) {
            this.view.onConversationUpdated(target);
         }

      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onConversationDelete(ConversationDeleteEvent event) {
      // Removal relies on RichConversation.equals matching the new wrapper against the shown
      // entry; a refresh is posted only when something was removed.
      ConversationListPresenter.RefreshContext context = this.conversations;
      if (this.isActivityAlive()) {
         Conversation target = event.target;
         if (target != null && context != null) {
            RichConversation remove = new RichConversation(event.target);
            if (context.remove(remove)) {
               this.postRefreshDelayed(context);
            }

         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.ASYNC
   )
   public void onConversationOpen(ConversationOpenEvent event) {
      if (this.isActivityAlive()) {
         Conversation target = event.target;
         if (target != null) {
            this.requestUpdate(false);
         }

      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregistering here stops the event handlers after the presenter is destroyed.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.ASYNC
   )
   public void onFriendListChange(FriendListStatusChangeEvent event) {
      this.loadFriendCount();
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onResume() {
      // refreshOnVisible with false does nothing unless the view is already marked visible.
      this.refreshOnVisible(false);
   }

   /**
    * The entry is added before the user lookup. A refresh is posted only when the user is cached;
    * otherwise the entry stays without a user or message.
    */
   protected void addConversation(Conversation conversation) {
      ConversationListPresenter.RefreshContext context = this.conversations;
      if (context != null) {
         RichConversation target = new RichConversation();
         target.setConversation(conversation);
         if (context.addConversation(target)) {
            UserProfile user = OtherUserManager.getInstance().getCachedUser(conversation.getChatUserId());
            if (user != null) {
               target.setUser(user);
               ChatMessageManager manager = ChatMessageManager.getInstance();
               target.setDbMessage(manager.getLatestMessage(conversation));
               this.postRefreshDelayed(context);
            }

         }
      }
   }

   @Override
   public void setVisibleToUser(boolean visible) {
      // changed is true only on a switch from hidden to visible. Example: calling with true twice
      // reloads twice but flushes the badge cache only once.
      boolean changed = visible && !this.visible;
      this.visible = visible;
      this.badgeManager.setEnabled(visible);
      if (visible) {
         this.refreshOnVisible(true);
      }

      if (changed) {
         this.flushPending();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveBlockChangeEvent(BlockChangedEvent event) {
      // Events posted with this presenter's own hash code are ignored.
      if (event.getSender() != this.hashCode()) {
         int status = event.getBlockStatus();
         if (status == 1) {
            BlockRelation relation = event.getUser();
            if (relation != null) {
               ConversationListPresenter.RefreshContext context = this.conversations;
               if (context != null) {
                  // Only conversations recorded in userIndex, which loadConversations fills, can
                  // be removed by user id.
                  if (!context.removeByUserId(relation.getUid())) {
                     return;
                  }

                  this.postRefreshDelayed(context);
               }

            }
         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveConversationAddEvent(ConversationAddEvent event) {
      if (this.isActivityAlive()) {
         Conversation conversation = event.target;
         if (conversation != null) {
            this.addConversation(conversation);
         }

      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveConversationUpdateEvent(ConversationUpdatedEvent event) {
      if (this.isActivityAlive()) {
         // patchBegin is true, so this reload runs even while the view is hidden.
         this.scheduleUpdate(true, true);
      }
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public void receiveTextChatMessage(MessageReceivedEvent event) {
      if (this.isActivityAlive()) {
         ConversationListPresenter.RefreshContext context = this.conversations;
         if (context != null) {
            // A batch of messages triggers one delayed refresh of all latest messages instead of
            // per-message edits.
            if (event.hasMore()) {
               this.scheduleMessageRefresh();
            } else {
               DbMessage msg = event.getMessage();
               if (msg != null && msg.isPcCallMessage()) {
                  this.view.setVideoChatBadge(msg.getSenderId());
               }

               // Messages with empty content do not change the list.
               if (msg != null && !TextUtils.isEmpty(msg.getContent())) {
                  Conversation source = event.getConversation();
                  if (source == null) {
                     source = ConversationService.getInstance().findCachedConversation(msg.getConversationId());
                  }

                  if (source != null) {
                     RichConversation target = context.findConversation(source.getConversationId());
                     if (target != null) {
                        DbMessage prev = target.getDbMessage();
                        // Only a newer message replaces the stored one. Example: a stored
                        // createdAt of 100 and an incoming 90 leave the entry unchanged.
                        if (prev == null || prev.getCreatedAt() < msg.getCreatedAt()) {
                           target.setConversation(source);
                           target.setDbMessage(msg);
                           this.postRefreshDelayed(context);
                        }
                     } else {
                        target = new RichConversation();
                        target.setConversation(source);
                        OtherUserManager userManager = OtherUserManager.getInstance();
                        UserProfile user = userManager.getCachedUser(source.getChatUserId());
                        // A conversation not yet shown is added only when its user is cached.
                        if (user != null) {
                           target.setUser(user);
                           target.setDbMessage(msg);
                           context.addIfAbsent(target);
                           this.postRefreshDelayed(context);
                        }
                     }

                  }
               }
            }
         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveUserUpdateEvent(UserUpdatedEvent event) {
      if (this.isActivityAlive()) {
         UserProfile user = event.user;
         if (user != null && !event.delete) {
            this.view.onUserStatusChanged(user);
         }

      }
   }

   /**
    * Reload without delay, still dropped while the view is not visible.
    */
   public void requestUpdateNow() {
      this.requestUpdate(true);
   }

   /**
    * Only updates the view's header from ValueTracker.getCap(); no conversations are fetched here.
    */
   @Override
   public void fetchConversations() {
      if (this.isActivityAlive()) {
         ValueTracker valueTracker = ValueTracker.getInstance();
         this.view.setHeaderVisible(valueTracker.getCap());
      }
   }

   /**
    * Blocks the user on the server. A null user is reported through onBlockError. A successful
    * response clears the local friend entry and the conversation and posts BlockEvent. An HTTP
    * error or a network failure changes nothing and is reported through onBlockError.
    */
   @Override
   public void deleteConversation(RichConversation richConversation) {
      final UserProfile user = richConversation.getUser();
      if (user == null) {
         this.view.onBlockError(richConversation, new NullPointerException("Null user"));
      } else {
         TargetIdRequest request = new TargetIdRequest(user.getUnionUid());
         HSeriesApiEndpointClient.getApiService().blockUser(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
               if (!response.isSuccessful()) {
                  if (ConversationListPresenter.this.isActivityAlive()) {
                     ConversationListPresenter.this.view.onBlockError(richConversation, new RuntimeException("HTTP " + response.code()));
                  }
                  return;
               }
               // Local cleanup runs only while isActivityAlive; otherwise the server block stands
               // without local changes or a BlockEvent.
               if (ConversationListPresenter.this.isActivityAlive()) {
                  FriendListWorker.getInstance().deleteContainFriendUser(user.getUnionUid(), new BaseSetObjectCallback.SimpleCallback<>());
                  Conversation conversation = richConversation.getConversation();
                  if (conversation != null) {
                     ConversationService.getInstance().deleteConversation(conversation);
                  } else {
                     // The long union id is narrowed to int for this call.
                     ConversationService.getInstance().deleteConversationByUid((int)user.getUnionUid());
                  }

                  ConversationListPresenter.RefreshContext context = ConversationListPresenter.this.conversations;
                  if (context != null && context.remove(richConversation)) {
                     ConversationListPresenter.this.postRefreshDelayed(context);
                  }

                  // BlockEvent is posted after the friend entry and the conversation are removed
                  // locally.
                  EventBus.getDefault().post(new BlockEvent(user.getUnionUid()));
               }
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
               if (ConversationListPresenter.this.isActivityAlive()) {
                  ConversationListPresenter.this.view.onBlockError(richConversation, new RuntimeException(t));
               }
            }
         });
      }
   }

   @Override
   public void openSearch() {
      // Resetting the cap to 0 and re-reading it updates the header state.
      ValueTracker valueTracker = ValueTracker.getInstance();
      valueTracker.setCap(0);
      this.fetchConversations();
   }

   /**
    * Refreshes the recommendation cache only while visible.
    */
   public void flushPending() {
      if (this.visible) {
         this.badgeManager.refresh();
      }

   }

   /**
    * Runs sortConversationList for the context set by postRefresh, between instrumentation hooks.
    */
   @NBSInstrumented
   private class RefreshTask implements Runnable {
      ConversationListPresenter.RefreshContext refreshContext;
      public transient NBSRunnableInspect nbsHandler;

      public RefreshTask() {
         this.nbsHandler = new NBSRunnableInspect();
      }

      @Override
      public void run() {
         NBSRunnableInstrumentation.preRunMethod(this);
         ConversationListPresenter.this.sortConversationList(this.refreshContext);
         NBSRunnableInstrumentation.sufRunMethod(this);
      }
   }

   /**
    * Runnable that loads a local page of requestCount conversations, with a lock counter that
    * keeps scheduleUpdate from cancelling a pending run.
    */
   @NBSInstrumented
   private class ReloadTask implements Runnable {
      int requestCount;
      public transient NBSRunnableInspect nbsHandler;

      public ReloadTask() {
         this.nbsHandler = new NBSRunnableInspect();
         this.lockedCount = 0;
      }

      /**
       * Never drops below zero, so extra runs leave the count at 0.
       */
      public void decLock() {
         int count = this.lockedCount;
         if (count > 0) {
            --count;
            this.lockedCount = count;
         }

      }

      public void incLock() {
         ++this.lockedCount;
      }

      public boolean isLocked() {
         return this.lockedCount > 0;
      }

      @Override
      public void run() {
         NBSRunnableInstrumentation.preRunMethod(this);
         this.decLock();
         ConversationListPresenter.this.loadConversations(this.requestCount);
         // Clearing the timestamp makes the next scheduleUpdate start a new 800 ms window.
         ConversationListPresenter.this.lastRefreshTime = 0L;
         NBSRunnableInstrumentation.sufRunMethod(this);
      }

      private volatile int lockedCount;
   }

   /**
    * Snapshot of the conversation list and a user-id index, identified only by createdAt, so a
    * copy equals its source.
    */
   private class RefreshContext {
      int skippedCount;
      List<RichConversation> conversations;
      SparseArray<RichConversation> userIndex;
      long createdAt;

      public RefreshContext() {
         this(System.currentTimeMillis());
      }

      public boolean addConversation(RichConversation target) {
         return this.addIfAbsent(target);
      }

      /**
       * Duplicates are detected through RichConversation.equals; a null list is created with one
       * entry.
       */
      public synchronized boolean addIfAbsent(RichConversation target) {
         if (this.conversations == null) {
            this.conversations = new ArrayList(6);
            this.conversations.add(target);
            return true;
         } else if (!this.conversations.contains(target)) {
            this.conversations.add(target);
            return true;
         } else {
            return false;
         }
      }

      /**
       * The list and the index are new containers holding the same RichConversation objects, so an
       * entry edited through one context changes in both. createdAt is kept, so the copy stays
       * current.
       */
      public synchronized ConversationListPresenter.RefreshContext copy() {
         ConversationListPresenter.RefreshContext target = ConversationListPresenter.this.new RefreshContext(this.createdAt);
         target.skippedCount = this.skippedCount;
         if (this.conversations != null) {
            target.conversations = new ArrayList(this.conversations);
         }

         if (this.userIndex != null) {
            target.userIndex = this.userIndex.clone();
         }

         return target;
      }

      public synchronized List<RichConversation> getConversationsCopy() {
         return this.conversations != null ? new ArrayList(this.conversations) : null;
      }

      /**
       * Linear scan; convoId must be non-null because equals is called on it.
       */
      public synchronized RichConversation findConversation(String convoId) {
         List<RichConversation> list = this.conversations;
         int total = list != null ? list.size() : 0;

         for(int pos = 0; pos < total; ++pos) {
            RichConversation target = list.get(pos);
            if (convoId.equals(target.getConversationId())) {
               return target;
            }
         }

         return null;
      }

      /**
       * Only createdAt is compared; the list contents play no part.
       */
      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (o != null && this.getClass() == o.getClass()) {
            ConversationListPresenter.RefreshContext that = (ConversationListPresenter.RefreshContext)o;
            return this.createdAt == that.createdAt;
         } else {
            return false;
         }
      }

      public int size() {
         return this.conversations != null ? this.conversations.size() : 0;
      }

      /**
       * True for lastContext and every copy of it, until loadConversations stores a context with
       * another createdAt.
       */
      public boolean isCurrent() {
         return this.equals(ConversationListPresenter.this.lastContext);
      }

      public boolean remove(RichConversation conversation) {
         return this.removeConversation(conversation);
      }

      /**
       * Hashes createdAt alone, matching equals.
       */
      @Override
      public int hashCode() {
         return Objects.hash(new Object[]{this.createdAt});
      }

      /**
       * The index entry is not removed, so a second call finds the same object but the list
       * removal then returns false.
       */
      public boolean removeByUserId(int userId) {
         RichConversation target = this.userIndex != null ? this.userIndex.get(userId) : null;
         return target != null ? this.remove(target) : false;
      }

      public synchronized boolean removeConversation(RichConversation target) {
         return this.conversations != null ? this.conversations.remove(target) : false;
      }

      /**
       * copy() uses this constructor to keep the source's createdAt.
       */
      public RefreshContext(long createdAt) {
         this.createdAt = createdAt;
      }
   }
}
