package cool.monkey.android.adapter;

import app.constants.AppConstants;

import app.video.room.DuoManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;

import com.badlogic.gdx.utils.IntArray;


import appbar.StatusEvent;
import appbar.TitleEvent;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.ItemAppBarNotifyAdBinding;
import cool.monkey.android.databinding.ItemAppbarCommonNoticationBinding;
import cool.monkey.android.databinding.ItemAppbarFreeCoinsRewardNoticationBinding;
import cool.monkey.android.databinding.ItemAppbarNewFriendBinding;
import cool.monkey.android.databinding.ItemAppbarSendMessageSuccessBinding;
import cool.monkey.android.databinding.ItemAppbarSimpleTitleBinding;
import cool.monkey.android.databinding.ItemAppbarSuperDmBinding;
import cool.monkey.android.databinding.ItemAppbarSuperLikeAwardBinding;
import cool.monkey.android.databinding.ItemAppbarVerificationStatusUpdateBinding;
import cool.monkey.android.databinding.ItemBaseCallActivityRvAdapterBinding;
import cool.monkey.android.databinding.ItemPcMoneyNotEnoughRemainAdapterBinding;
import cool.monkey.android.databinding.ItemTwoPApplyJoinActivityRvAdapterBinding;
import cool.monkey.android.databinding.ItemTwoPInvitedLeaveActivityRvAdapterBinding;
import cool.monkey.android.databinding.ItemTwoPOtherAcceptActivityRvAdapterBinding;
import cool.monkey.android.event.FreeCoinsNotificationEvent;
import cool.monkey.android.event.FriendAddedEvent;
import cool.monkey.android.event.GroupNotification;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.MCExpireEvent;
import cool.monkey.android.event.MCPairEvent;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.event.SuperDMEvent;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.event.WaitingAllowNotificationEvent;
import cool.monkey.android.helper.ImMessageHandler;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AppBarAdapter extends BaseRVAdapter<NotificationEvent, BaseRVHolder<NotificationEvent>> {

    /**
     * Length of the level-1 window: 10 minutes, or 1 minute when Logger2.isDebug() is true. When
     * it ends, queued level-1 events are merged and the per-window counts roll over.
     */
    private static final long LEVEL1_INTERVAL;

    /**
     * Length of the super DM window and of the per-sender super DM gap checked by
     * shouldShowSuperDm. It uses the same minute count as LEVEL1_INTERVAL.
     */
    private static final long SUPER_DM_INTERVAL;

    /**
     * Fixed 2-minute spacing between prunes of level2SenderTimes, independent of debug mode.
     */
    private static final long LEVEL2_CLEANUP_INTERVAL;

    static Logger logger;

    /**
     * Receives every outcome of the bar. bind sets it and unbind sets it to null. Each use reads
     * it into a local and checks for null, so callbacks are skipped while unbound.
     */
    public AppBarListener listener;

    /**
     * RecyclerView this adapter is attached to, kept so unbind can detach the adapter again; null
     * when unbound.
     */
    private RecyclerView recyclerView;

    /**
     * Maps a sender id to the time of that sender's last super DM. It stays null until the first
     * super DM arrives, and while it is null shouldShowSuperDm allows every super DM.
     */
    private SparseLongArray superDmSenderTimes;

    /**
     * Events held back instead of shown: level-1 events beyond the per-window limit, and, while
     * suppressed, all non-normal events except super DMs. mergeToGroupNotification empties it, and
     * so do removeAbnormalEvents and removeEventsByType.
     */
    private ArrayList<NotificationEvent> pendingEvents = new ArrayList<>();

    /**
     * Level-1 events received in the current window, counting both shown and queued ones. Once it
     * reaches 3, further level-1 events in the window are queued.
     */
    private int level1Count = 0;

    /**
     * level1Count of the previous window. If that window had more than 3 level-1 events, every
     * level-1 event of the current window is queued. For example, a previous count of 5 queues all
     * of them, while a count of exactly 3 still lets the first three through.
     */
    private int lastLevel1Count = 0;

    /**
     * Time the current level-1 window closes. It is 0 until the first level-1 event or the first
     * resume from suppression. computeNextDelay flushes the queue once the current time reaches
     * it.
     */
    private long level1FlushTime = 0;

    /**
     * Next time level2SenderTimes is pruned; 0 while no prune has been scheduled. It is set with
     * the first shown level-2 event and moved 2 minutes on after each prune.
     */
    private long level2CleanupTime = 0;

    /**
     * Maps a sender id to the time until which further level-2 events from that sender are
     * dropped. removeExpiredLevel2Times removes entries whose time has passed.
     */
    private SparseLongArray level2SenderTimes = new SparseLongArray();

    /**
     * End of the current super DM window; 0 before the first super DM. A super DM arriving at or
     * after this time starts a new window.
     */
    private long superDmWindowEnd = 0;

    /**
     * Super DMs shown in the current window. Once it reaches 3 and the window is still open,
     * shouldShowSuperDm stops applying its per-sender gap.
     */
    private int superDmCount = 0;

    /**
     * Set through setSuspended. While true, non-normal events are queued instead of shown, and
     * super DMs are discarded.
     */
    private boolean suppressed = false;

    /**
     * Handler on the main looper, so the periodic check and the listener calls it makes run on the
     * UI thread together with the adapter notifications.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The self-reposting check task. Null means no loop is running; scheduleCheck creates it and
     * cancelScheduledCheck drops it.
     */
    private Runnable checkRunnable = null;

    static {
        // Both intervals use the same minute count: 10 normally, 1 when Logger2.isDebug() is true.
        // minutes is reassigned only after LEVEL1_INTERVAL is computed, but the ternary already
        // yields the same value, so both constants are equal, for example 600000 ms outside debug.
        TimeUnit timeUnit = TimeUnit.MINUTES;
        long minutes = 10;
        LEVEL1_INTERVAL = timeUnit.toMillis(Logger2.isDebug() ? 1L : minutes);
        if (Logger2.isDebug()) {
            minutes = 1;
        }
        SUPER_DM_INTERVAL = timeUnit.toMillis(minutes);
        LEVEL2_CLEANUP_INTERVAL = timeUnit.toMillis(2L);
        logger = LoggerFactory.getLogger(AppBarAdapter.class);
    }

    /**
     * The item click listener only carries instrumentation calls. Real clicks reach handleItemClick.
     */
    public AppBarAdapter() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * One turn of the check loop: computeNextDelay may change the list and returns how long to
     * wait. A positive delay reposts the same Runnable. Zero or less cancels it and sets
     * checkRunnable to null, so the loop stays stopped until scheduleCheck starts a new one.
     */
    private void postNextCheck() {
        long delay = computeNextDelay();
        if (delay > 0) {
            postDelayedCheck(delay);
            return;
        }
        cancelScheduledCheck();
    }

    /**
     * Prunes level2SenderTimes only when a cleanup time has been set and reached, so calls between
     * prunes do nothing. Entries whose block time is at or before now are removed. addBarEvent
     * already lets expired entries pass, so removing them changes no decision; it only keeps the
     * map from growing.
     */
    private void removeExpiredLevel2Times() {
        long cleanupTime = this.level2CleanupTime;
        if (cleanupTime > 0 && NotificationEvent.currentTime() >= cleanupTime) {
            // The next prune is scheduled before the scan, 2 minutes from now, so the spacing
            // continues even when nothing is removed.
            this.level2CleanupTime = NotificationEvent.currentTime() + LEVEL2_CLEANUP_INTERVAL;
            SparseLongArray sparseLongArray = this.level2SenderTimes;
            int size = sparseLongArray.size();
            long currentTime = NotificationEvent.currentTime();
            IntArray intList = null;
            // Keys are gathered first and deleted afterwards, because deleting inside this index
            // loop would shift later entries and skip or overrun them. Example: entries {5:
            // now-1000, 9: now+30000} collect only key 5.
            for (int i = 0; i < size; i++) {
                if (sparseLongArray.valueAt(i) <= currentTime) {
                    if (intList == null) {
                        intList = new IntArray();
                    }
                    intList.add(sparseLongArray.keyAt(i));
                }
            }
            if (intList != null) {
                for (int key : intList.toArray()) {
                    sparseLongArray.delete(key);
                }
            }
        }
    }

    /**
     * Forgets super DM senders whose last recorded time is SUPER_DM_INTERVAL or more in the past,
     * so shouldShowSuperDm no longer restricts them. It does nothing while the map has not been
     * created.
     */
    private void removeExpiredSuperDm() {
        SparseLongArray sparseLongArray = this.superDmSenderTimes;
        if (sparseLongArray != null) {
            int size = sparseLongArray.size();
            // The cutoff uses System.currentTimeMillis(). Example outside debug: with the clock at
            // 1,000,000 ms the cutoff is 400,000, so an entry stamped 400,000 is removed and one
            // stamped 400,001 stays.
            long expiryCutoff = System.currentTimeMillis() - SUPER_DM_INTERVAL;
            IntArray intList = null;
            for (int i = 0; i < size; i++) {
                if (sparseLongArray.valueAt(i) <= expiryCutoff) {
                    if (intList == null) {
                        intList = new IntArray();
                    }
                    intList.add(sparseLongArray.keyAt(i));
                }
            }
            if (intList != null) {
                for (int key : intList.toArray()) {
                    sparseLongArray.delete(key);
                }
            }
        }
    }

    // Folds the queued level-1 events into one event: a single one is shown as is, several become a group.
    private NotificationEvent mergeToGroupNotification() {
        // Called when a level-1 window closes or suppression ends. In every non-empty case
        // pendingEvents ends up empty. It returns null only when nothing was queued, and callers
        // use that to skip adding anything.
        List<NotificationEvent> list = this.pendingEvents;
        int size = list.size();
        if (size == 0) {
            return null;
        }
        int i = 0;
        // With one queued event, that event is taken from the queue and marked with
        // setMockGroup(true) rather than wrapped in a GroupNotification, so it keeps its own view
        // type.
        if (size == 1) {
            NotificationEvent onlyEvent = list.remove(0);
            onlyEvent.setMockGroup(true);
            return onlyEvent;
        }
        int likeCount = 0;
        int dmCount = 0;
        int followCount = 0;
        // Tallies by message type: 28 goes into likeCount, 29 and 35 into followCount, and 30 to
        // 34 into dmCount. Other types are counted nowhere but are still discarded by the clear
        // below. Example: queued types 28, 30, 29, 28, 40 give dm 1, like 2, follow 1.
        while (i < size) {
            switch (list.get(i).getMsgType()) {
                case 28:
                    likeCount++;
                    break;
                case 29:
                case 35:
                    followCount++;
                    break;
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    dmCount++;
                    break;
                default:
                    break;
            }
            i++;
        }
        // The individual events are dropped here; only their counts survive in the returned
        // GroupNotification.
        list.clear();
        return new GroupNotification(dmCount, likeCount, followCount);
    }

    private void notifyListenerDataChanged() {
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onDataChanged();
        }
    }

    /**
     * Called by computeNextDelay for an item whose show time ran out, before the item is removed,
     * so the listener can still find it in the list. The msgType picks both the callback and the
     * cast: 23 goes to onMcPair, 235 to onTwoPApplyEvent, 2001 to onVideoCallEvent, 130 to
     * onTwoPPairReceivedEvent, 131 to onTwoPAccepted, and anything else to onEventDefault.
     */
    private void dispatchToListener(NotificationEvent notificationEvent) {
        AppBarListener appBarListener = this.listener;
        if (appBarListener == null) {
            return;
        }
        int msgType = notificationEvent.getMsgType();
        // Type -108 reaches no listener callback; it falls through to the toast at the end.
        if (msgType != -108) {
            if (msgType == 23) {
                appBarListener.onMcPair((MCPairEvent) notificationEvent);
                return;
            } else if (msgType != 235) {
                if (msgType == 2001) {
                    appBarListener.onVideoCallEvent((VideoCallEvent) notificationEvent);
                    return;
                } else if (msgType != 130) {
                    if (msgType != 131) {
                        appBarListener.onEventDefault(notificationEvent);
                        return;
                    } else {
                        appBarListener.onTwoPAccepted((TwoPPairAcceptedNewEvent) notificationEvent);
                        return;
                    }
                } else {
                    appBarListener.onTwoPPairReceivedEvent((TwoPPairEvent) notificationEvent);
                    return;
                }
            } else {
                appBarListener.onTwoPApplyEvent((TwoPPairApplyEvent) notificationEvent);
                return;
            }
        }
        // Reached only for type -108, and only while a listener is bound, since the null check at
        // the top returns first.
        ToastUtils2.showCenterText(ResourceUtils.getStringById(2131954240));
    }

    /**
     * Clears every item and reports onListEmpty; NotifyAdHolder's click calls it. Unlike the
     * methods below, it does not call notifyDataSetChanged or onDataChanged itself.
     */
    private void handleEmptyList() {
        clear();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onListEmpty();
        }
    }

    /**
     * Clears the whole bar, refreshes the view and listener, then reports onBarShown with the
     * source key "match_time_limit_bar". PCMoneyNotEnoughHolder's click calls it.
     */
    private void handleTimeLimitBar() {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onBarShown("match_time_limit_bar");
        }
    }

    /**
     * Clears all items, not just the given one, then passes the event to onEventShown;
     * SendMessageSuccessHolder and NewFriendHolder call it. The refresh comes before the listener
     * call, so the listener sees an empty list.
     */
    private void removeAndShowEvent(NotificationEvent notificationEvent) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onEventShown(notificationEvent);
        }
    }

    /**
     * Same clear and refresh as above, then onEventClick with the event. SuperDMHolder's action
     * button calls it, so clicking that button empties the bar.
     */
    private void onEventAction(NotificationEvent notificationEvent) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onEventClick(notificationEvent);
        }
    }

    /**
     * Does the same as removeAndShowEvent; SuperLikeAwardHolder's button calls this one.
     */
    private void addAndShowEvent(NotificationEvent notificationEvent) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onEventShown(notificationEvent);
        }
    }

    /**
     * Clears the bar and hands the accepted event to onTwoPAcceptedEvent. The
     * TwoPInviteOtherAcceptViewHolder buttons that report join results call it.
     */
    private void onTwoPAcceptedAdded(TwoPPairAcceptedNewEvent event) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onTwoPAcceptedEvent(event);
        }
    }

    /**
     * Removes only this event, with a refresh, and reports it through onTwoPAcceptedTaken. The
     * TwoPInviteOtherAcceptViewHolder buttons that report reject_join call it, so other bar items
     * stay.
     */
    private void onTwoPAcceptedTaken(TwoPPairAcceptedNewEvent event) {
        removeEvent(event, true);
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onTwoPAcceptedTaken(event);
        }
    }

    /**
     * Handles the first button of TwoPApplyJoinTeamViewHolder. The bar is cleared at once, before
     * the online result is known. online is only logged; the decision is made again from
     * OnlineStatusManager after a fresh subscription on the applicant's IM id.
     */
    private void onTwoPJoinTeamAccept(final TwoPPairApplyEvent event, boolean online, final String name) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        logger.info("onTwoPJoinTeamAcceptClick: " + online + "," + event);
        OnlineStatusManager.getInstance().subscribeSingleStatus(event.getApplyTxImUserId(), new EmptyResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                super.onResult(result);
                // If the applicant is online, the listener gets onTwoPJoinAccepted with the
                // display name. If offline, the listener is not called; a failed response is
                // recorded and a toast formatted with the name is shown instead.
                if (OnlineStatusManager.getInstance().isUserOnlineById(event.getApplyTxImUserId())) {
                    AppBarListener appBarListener = AppBarAdapter.this.listener;
                    if (appBarListener != null) {
                        appBarListener.onTwoPJoinAccepted(event, name);
                    }
                    return;
                }
                // The failure record carries the applicant id, result "failed", the offline refuse
                // reason, the chat service's squad status and response source "bar". squad_id is
                // added only when the DuoManager team id is non-empty.
                HashMap<String, String> map = new HashMap<>();
                map.put("applicant_id", String.valueOf(event.getApplyUid()));
                String squadId = DuoManager.INSTANCE.getSquadState().getTeamId();
                if (!TextUtils.isEmpty(squadId)) {
                    map.put("squad_id", squadId);
                }
                map.put("result", "failed");
                map.put("failed_reason", AppConstants.RefuseReason.OFFLINE);
                map.put("squad_status", ChatStateService.getInstance().getSquadStatus());
                map.put("response_source", "bar");
                // Elapsed time is TimeUtils.currentTimeSeconds() minus getApplyAt(); for example,
                // 1012 - 1000 is recorded as "12".
                map.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - event.getApplyAt()));
                SquadStats.trackSquadApplyResponse(map);
                ToastUtils2.showCenterText(ResourceUtils.getFormattedString(2131953222, name));
            }
        });
    }

    /**
     * Second button of TwoPApplyJoinTeamViewHolder: removes only this apply event and passes it to
     * onTwoPApplyReceived.
     */
    private void onApplyReceivedFromHolder(TwoPPairApplyEvent event) {
        removeEvent(event, true);
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onTwoPApplyReceived(event);
        }
    }

    /**
     * pairDeclineButton path of the type-130 pair item: clears the whole bar and passes the event
     * to onTwoPPairEvent.
     */
    private void onTwoPPairRemoved(TwoPPairEvent event) {
        clear();
        notifyDataSetChanged();
        notifyListenerDataChanged();
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onTwoPPairEvent(event);
        }
    }

    /**
     * pairAcceptButton path of the type-130 pair item: removes only this event and reports
     * onTwoPPairGone.
     */
    private void onTwoPPairReceived(TwoPPairEvent event) {
        removeEvent(event, true);
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onTwoPPairGone(event);
        }
    }

    /**
     * callAcceptButton path: the call event becomes the only item, then onVideoCallChanged is
     * called. Through addEvent this also restarts the check loop and reports the display to
     * ChatStats again.
     */
    private void onVideoCallUpdated(VideoCallEvent event) {
        showOnlyEvent(event);
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onVideoCallChanged(event);
        }
    }

    /**
     * callDeclineButton path: removes only this call event and reports onVideoCallRemind.
     */
    private void onVideoCallHandled(VideoCallEvent event) {
        removeEvent(event, true);
        AppBarListener appBarListener = this.listener;
        if (appBarListener != null) {
            appBarListener.onVideoCallRemind(event);
        }
    }

    /**
     * Closes the current level-1 window. The count moves to lastLevel1Count, a new window starts
     * LEVEL1_INTERVAL from now, and queued events are merged. The window moves on even when
     * nothing was queued. It returns true only when an item was added, so computeNextDelay knows
     * to announce an insertion. Example: 4 level-1 events in a window (3 shown, 1 queued) leave
     * lastLevel1Count at 4, so the next window queues all its level-1 events.
     */
    private boolean promoteLevel1Events() {
        this.lastLevel1Count = this.level1Count;
        this.level1Count = 0;
        this.level1FlushTime = NotificationEvent.currentTime() + LEVEL1_INTERVAL;
        NotificationEvent groupEvent = mergeToGroupNotification();
        if (groupEvent != null) {
            addEvent(groupEvent);
            return true;
        }
        return false;
    }

    /**
     * Clears first and adds after, so the list holds exactly this event before one full refresh is
     * sent.
     */
    private void showOnlyEvent(NotificationEvent event) {
        clear();
        addEvent(event);
        notifyDataSetChanged();
        notifyListenerDataChanged();
    }

    /**
     * Posting is skipped when no Runnable exists, so a loop stopped by cancelScheduledCheck is not
     * revived here.
     */
    private void postDelayedCheck(long delay) {
        Runnable runnable = this.checkRunnable;
        if (runnable != null) {
            this.handler.postDelayed(runnable, delay);
        }
    }

    // Creates the periodic check if missing; an existing one is only restarted when asked to.
    private void scheduleCheck(boolean restart) {
        if (this.checkRunnable == null) {
            // One Runnable serves the whole loop: its run() calls postNextCheck, which posts the
            // same Runnable again while a delay remains.
            this.checkRunnable = new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    AppBarAdapter.this.postNextCheck();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            };
        } else if (!restart) {
            return;
        } else {
            // On restart, the queued run is removed before posting again, so this Runnable has at
            // most one pending run. Without this, each addEvent would add another queued run.
            this.handler.removeCallbacks(this.checkRunnable);
        }
        // The first check runs synchronously in the caller, so computeNextDelay may already change
        // the list before scheduleCheck returns.
        postNextCheck();
    }

    /**
     * Every path in this class that puts an event on the bar goes through here. The event is
     * appended, the check loop restarts so the new item's show time is watched, the list is cut
     * back to the 20 newest items, and the display is reported to ChatStats.
     */
    public void addEvent(NotificationEvent notificationEvent) {
        super.addItem(notificationEvent);
        scheduleCheck(true);
        trimItems();
        ChatStats.reportBarDisplay(notificationEvent);
    }

    /**
     * Attaches this adapter to the view and sets the listener. unbind runs first so any earlier
     * RecyclerView is detached. recyclerView may be null, in which case only the listener and the
     * check loop are set up.
     */
    public void bind(RecyclerView recyclerView, AppBarListener appBarListener) {
        unbind();
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
        scheduleCheck(true);
        this.recyclerView = recyclerView;
        this.listener = appBarListener;
    }

    /**
     * Lets the holder fill its views, then calls show() on the event. This runs on every bind,
     * including rebinds of the same item after a full refresh.
     */
    @Override
    protected void bindData(BaseRVHolder<NotificationEvent> baseRVHolder, NotificationEvent notificationEvent, int i) {
        baseRVHolder.bind(notificationEvent, i);
        notificationEvent.show();
    }

    /**
     * Tells a caller whether a super DM from this sender may be shown. It returns true when no
     * super DM has been seen yet, and also whenever 3 or more have been shown in a window that is
     * still open. Otherwise it returns false if the sender's last one was less than
     * SUPER_DM_INTERVAL ago.
     */
    public boolean shouldShowSuperDm(SuperDMEvent superDMEvent) {
        SparseLongArray sparseLongArray = this.superDmSenderTimes;
        if (sparseLongArray == null) {
            return true;
        }
        long currentTime = NotificationEvent.currentTime();
        if (this.superDmCount >= 3 && this.superDmWindowEnd > currentTime) {
            return true;
        }
        // Unknown senders read as 0 and pass. Example outside debug: last at 100000 and now 400000
        // give 300000 < 600000, so the result is false; at 700000 the gap is 600000 and the result
        // is true.
        long lastSentAt = sparseLongArray.get(superDMEvent.getSenderId(), 0L);
        if (lastSentAt > 0 && currentTime - lastSentAt < SUPER_DM_INTERVAL) {
            return false;
        }
        return true;
    }

    /**
     * Keeps at most the 20 newest items by dropping from the front. With 23 items the loop removes
     * index 0 three times. With 20 or fewer the count is zero or negative and nothing happens.
     */
    public void trimItems() {
        int itemCount = getItemCount() - 20;
        for (int i = 0; i < itemCount; i++) {
            removeAt(0);
        }
    }

    /**
     * Entry point for incoming events. Normal events are always added. For other events it checks
     * suppression first, then level-1, level-2 and super DM in that order, and drops a non-normal
     * event that matches none of them. When something was added, an insertion at the last position
     * is announced. Otherwise cancelCheck starts a check loop if none is running, so queued events
     * are still flushed later.
     */
    public void addBarEvent(NotificationEvent notificationEvent) {
        boolean added = false;
        if (!notificationEvent.isNormal()) {
            // While suppressed, non-normal events other than super DMs are queued and the device
            // vibrates. Super DMs are discarded without being queued or counted.
            if (this.suppressed) {
                if (!notificationEvent.isLevelSuperDM()) {
                    this.pendingEvents.add(notificationEvent);
                    ImMessageHandler.vibrateOnNotification();
                }
            } else if (notificationEvent.isLevel1()) {
                // The level-1 window opens at the first level-1 event, timed from its receive
                // time. After that, promoteLevel1Events and setSuspended keep moving it forward,
                // so it stays above 0.
                if (this.level1FlushTime == 0) {
                    this.level1FlushTime = notificationEvent.getRecvAt() + LEVEL1_INTERVAL;
                }
                // An event is queued once this window already has 3 level-1 events, or when the
                // previous window had more than 3. Example with lastLevel1Count 0: events 1 to 3
                // are added (the count is 0, 1, 2 at the check), and event 4 sees 3 and is queued.
                if (this.lastLevel1Count > 3 || this.level1Count >= 3) {
                    this.pendingEvents.add(notificationEvent);
                } else {
                    addEvent(notificationEvent);
                    added = true;
                }
                // Counted whether shown or queued, so queued events also raise the next window's
                // limit through lastLevel1Count.
                this.level1Count++;
            } else if (notificationEvent.isLevel2()) {
                ImMessageHandler.vibrateOnNotification();
                // Vibrates for every level-2 event, including ones dropped below. A sender with no
                // entry reads 0 and passes. Example: sender 5 shown at t=0 is blocked until
                // t=60000. Another event from that sender at t=30000 is dropped, not queued, and
                // one at t=60000 or later is shown.
                long blockedUntil = this.level2SenderTimes.get(notificationEvent.getSenderId());
                if (blockedUntil == 0 || blockedUntil <= NotificationEvent.currentTime()) {
                    // Blocks this sender's level-2 events for the next 60 seconds.
                    this.level2SenderTimes.put(notificationEvent.getSenderId(), NotificationEvent.currentTime() + 60000);
                    long cleanupTime = this.level2CleanupTime;
                    // Starts the prune schedule on the first shown level-2 event. cleanupTime can
                    // only be 0 here, so the sum is just now plus 2 minutes.
                    if (cleanupTime <= 0) {
                        this.level2CleanupTime = cleanupTime + (NotificationEvent.currentTime() + LEVEL2_CLEANUP_INTERVAL);
                    }
                    addEvent(notificationEvent);
                    added = true;
                }
            } else if (notificationEvent.isLevelSuperDM()) {
                // Super DMs are always added here; the bookkeeping below only feeds
                // shouldShowSuperDm.
                addEvent(notificationEvent);
                long currentTime = NotificationEvent.currentTime();
                long windowEnd = this.superDmWindowEnd;
                // A new window starts when none exists or the last one has ended. The count resets
                // and senders whose last super DM is older than SUPER_DM_INTERVAL are forgotten.
                // Example: the first super DM at time t opens a window that ends at t + 600000
                // outside debug.
                if (windowEnd <= 0 || windowEnd <= currentTime) {
                    this.superDmWindowEnd = SUPER_DM_INTERVAL + currentTime;
                    this.superDmCount = 0;
                    removeExpiredSuperDm();
                }
                this.superDmCount++;
                if (this.superDmSenderTimes == null) {
                    this.superDmSenderTimes = new SparseLongArray();
                }
                // Records the sender's last time as now, overwriting any earlier entry.
                this.superDmSenderTimes.put(notificationEvent.getSenderId(), currentTime);
                added = true;
            }
        } else {
            addEvent(notificationEvent);
            added = true;
        }
        // The new item is announced at the end of the list, where addEvent appended it.
        if (added) {
            notifyItemInserted(getItemCount() - 1);
            notifyListenerDataChanged();
        } else {
            cancelCheck();
        }
        LogUtils.e("mDatas---" + this.items);
    }

    /**
     * Detaches from the view and drops the listener. Items, queues and the check loop stay as they
     * are, so listener calls from later checks are skipped until bind is called again.
     */
    public void unbind() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.listener = null;
    }

    /**
     * Builds the holder for a view type returned by getItemViewType, each with its own layout.
     * Holders that call back into the adapter receive it in their constructor.
     */
    @Override
    protected BaseRVHolder<NotificationEvent> createHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new MomentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558806, viewGroup, false));
            case 2:
                return new UserHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558814, viewGroup, false));
            case 3:
                return new GroupHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558805, viewGroup, false));
            case 4:
                return new PurchaseSuccessHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558809, viewGroup, false));
            case 5:
                return new PurchaseFailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558808, viewGroup, false));
            case 6:
                return new SuperDMHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558812, viewGroup, false), this);
            case 7:
                return new EditProfileSuccessHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558816, viewGroup, false));
            case 8:
                return new EditProfileFailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558815, viewGroup, false));
            case 9:
                return new SendMessageSuccessHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558810, viewGroup, false), this);
            case 10:
                return new NewFriendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558807, viewGroup, false), this);
            case 11:
                return new SuperLikeAwardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558813, viewGroup, false), this);
            // Any other view type uses APPBarAdapterHolder. That includes 0, which getItemViewType
            // returns for message types 23, 26, 130 and 2001 and for every unmapped type.
            default:
                return new APPBarAdapterHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558819, viewGroup, false));
            case 13:
                return new SimpleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558817, viewGroup, false), this);
            case 14:
                return new InnerCommonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558803, viewGroup, false), this);
            case 15:
                return new PCMoneyNotEnoughHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558858, viewGroup, false), this);
            case 16:
                return new TwoPInviteOtherAcceptViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558891, viewGroup, false), this);
            case 17:
                return new TwoPInvitedLeaveRoomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558890, viewGroup, false), this);
            case 18:
                return new FreeCoinsRewardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558804, viewGroup, false), this);
            case 19:
                return new TwoPApplyJoinTeamViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558889, viewGroup, false), this);
            case 20:
                return new NotifyAdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558802, viewGroup, false), this);
            case 21:
                // Uses the same layout as UserHolder (view type 2) but binds the title and content
                // from the event instead.
                return new WaitingAllowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558814, viewGroup, false));
            case 22:
                return new SimpleTitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558811, viewGroup, false));
        }
    }

    /**
     * Does nothing unless the state actually changes. Turning suppression on only sets the flag.
     * Turning it off starts a fresh level-1 window, merges what was queued, and removes every
     * current item except type-235 apply items before adding the merged item.
     */
    public void setSuspended(boolean suppressed) {
        if (this.suppressed != suppressed) {
            this.suppressed = suppressed;
        } else {
            return;
        }
        if (suppressed) {
            return;
        }
        // Both counts are reset, so the first three level-1 events after resuming are shown
        // whatever the earlier windows held.
        this.level1Count = 0;
        this.lastLevel1Count = 0;
        this.level1FlushTime = NotificationEvent.currentTime() + LEVEL1_INTERVAL;
        NotificationEvent groupEvent = mergeToGroupNotification();
        ArrayList<NotificationEvent> toRemove = new ArrayList<>();
        // Items are gathered first and removed with removeAll, which avoids changing the list
        // while the iterator walks it.
        Iterator<NotificationEvent> it = this.items.iterator();
        while (it.hasNext()) {
            final NotificationEvent next = it.next();
            if (next.getMsgType() != 235) {
                toRemove.add(next);
            }
        }
        this.items.removeAll(toRemove);
        // A full refresh goes out when a merged item was added or the list became empty. If only
        // type-235 items remain and nothing was queued, no refresh is sent from here.
        if (groupEvent != null) {
            addEvent(groupEvent);
            notifyDataSetChanged();
            notifyListenerDataChanged();
        } else if (CollectionUtils2.isEmpty(this.items)) {
            notifyDataSetChanged();
            notifyListenerDataChanged();
        }
    }

    /**
     * Receives clicks on a whole item. It passes the bound event to onEventClick without removing
     * it, and does nothing when unbound or when the holder has no bound item.
     */
    @Override
    protected void handleItemClick(BaseRVHolder<NotificationEvent> baseRVHolder, int i) {
        NotificationEvent event;
        AppBarListener appBarListener = this.listener;
        if (appBarListener == null || (event = baseRVHolder.getBoundItem()) == null) {
            return;
        }
        appBarListener.onEventClick(event);
    }

    /**
     * Maps the event's message type to a view type for createHolder. Several message types share a
     * view: 28, 32 and 33 use the moment view, and 29, 30, 31, 34 and 35 use the user view.
     */
    @Override
    public int getItemViewType(int position) {
        switch (getItem(position).getMsgType()) {
            case 1:
                return 10;
            case 42:
                return 6;
            case 47:
                return 11;
            case 63:
                return 14;
            case 64:
                return 18;
            case 131:
                return 16;
            case 132:
                return 17;
            case 235:
                return 19;
            case 236:
                return 20;
            case -109:
                return 22;
            case -108:
                return 21;
            case -107:
                return 15;
            case -106:
                return 13;
            case -105:
                return 9;
            case -104:
                return 8;
            case -103:
                return 7;
            case -102:
                return 5;
            case -101:
                return 4;
            case -100:
                return 3;
            case 28:
            case 32:
            case 33:
                return 1;
            case 29:
            case 30:
            case 31:
            case 34:
            case 35:
                return 2;
            // 0 has no case of its own in createHolder, so it reaches the default
            // APPBarAdapterHolder; message types such as 23, 26, 130 and 2001 land here.
            default:
                return 0;
        }
    }

    // Returns the delay until the next check, or 0 when nothing is left to watch.
    public long computeNextDelay() {
        // The steps run in a fixed order: first the level-1 flush, then the scan for timed-out
        // items, and only an empty list with an empty queue ends the loop. While the window is
        // still open, the time left on it is the starting delay.
        long flushTime = this.level1FlushTime;
        long delay;
        if (flushTime > 0) {
            delay = flushTime - NotificationEvent.currentTime();
            // When the window has closed and merging produced an item, the insertion is announced
            // and 100 ms is returned so the next check follows shortly. If nothing was queued,
            // promoteLevel1Events still opens a new window, and the non-positive delay can be
            // replaced by an item's rest time below.
            if (delay <= 0 && promoteLevel1Events()) {
                notifyItemInserted(getItemCount() - 1);
                notifyListenerDataChanged();
                return 100L;
            }
        } else {
            delay = 0L;
        }
        List<NotificationEvent> items = this.items;
        int size = items.size();
        int timeoutIndex = -1;
        // Scans in list order. The first timed-out item is handed to the listener and the scan
        // stops there, so at most one item is removed per check; later ones wait for the next
        // check 100 ms on.
        for (int index = 0; index < size; index++) {
            NotificationEvent event = items.get(index);
            if (event.isShowTimeout()) {
                dispatchToListener(event);
                timeoutIndex = index;
                break;
            }
            long restShowTime = event.getRestShowTime();
            // Keeps the smallest positive rest time, and any positive rest time replaces a delay
            // that is not positive. Example: the window closes in 50000 ms and items have 8000 and
            // 20000 ms left, so 8000 is returned.
            if (restShowTime > 0 && (delay <= 0 || restShowTime < delay)) {
                delay = restShowTime;
            }
        }
        if (timeoutIndex != -1 && items.size() > 0) {
            items.remove(timeoutIndex);
            size = items.size();
        }
        if (timeoutIndex != -1) {
            notifyDataSetChanged();
            notifyListenerDataChanged();
            return 100L;
        }
        // When nothing is shown and nothing is queued, level-2 blocks are pruned and 0 is
        // returned, which stops the loop in postNextCheck.
        if (size == 0 && this.pendingEvents.size() == 0) {
            removeExpiredLevel2Times();
            return 0L;
        }
        return delay;
    }

    /**
     * The adapter and listener are notified only when an item was actually removed and notify is true.
     */
    public NotificationEvent removeItemAt(int position, boolean notify) {
        NotificationEvent removed = removeAt(position);
        if (removed != null && notify) {
            notifyDataSetChanged();
            notifyListenerDataChanged();
        }
        return removed;
    }

    /**
     * Removes only the first position that indexOfItem finds for the event. It returns false and
     * sends nothing when the event is not on the bar.
     */
    public boolean removeEvent(NotificationEvent notificationEvent, boolean notify) {
        int index = indexOfItem(notificationEvent);
        if (index >= 0) {
            removeAt(index);
            if (notify) {
                notifyDataSetChanged();
                notifyListenerDataChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Drops every type-235 item in one pass and refreshes once if any were found. pendingEvents is
     * left alone. Any exception is swallowed, so callers never see a failure.
     */
    public void removeTwoPApplyEvents() {
        try {
            List items = this.items;
            int size = items.size();
            if (size > 0) {
                ArrayList toRemove = null;
                // Items are collected first and removed together with removeAll, so the index loop
                // never runs over a list that is shrinking.
                for (int i = 0; i < size; i++) {
                    final NotificationEvent notificationEvent = (NotificationEvent) items.get(i);
                    if (notificationEvent.getMsgType() == 235) {
                        if (toRemove == null) {
                            toRemove = new ArrayList();
                        }
                        toRemove.add(notificationEvent);
                    }
                }
                if (toRemove != null) {
                    this.items.removeAll(toRemove);
                    notifyDataSetChanged();
                    notifyListenerDataChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Empties pendingEvents and removes every item whose event is not normal, leaving normal
     * events on the bar. The level-1 counters and windows are not reset.
     */
    public void removeAbnormalEvents() {
        this.pendingEvents.clear();
        List items = this.items;
        int size = items.size();
        if (size > 0) {
            ArrayList toRemove = null;
            for (int i = 0; i < size; i++) {
                final NotificationEvent notificationEvent = (NotificationEvent) items.get(i);
                if (!notificationEvent.isNormal()) {
                    if (toRemove == null) {
                        toRemove = new ArrayList();
                    }
                    toRemove.add(notificationEvent);
                }
            }
            if (toRemove != null) {
                this.items.removeAll(toRemove);
                notifyDataSetChanged();
                notifyListenerDataChanged();
            }
        }
    }

    /**
     * Removes all items of the given message type. pendingEvents is cleared completely, whatever
     * the types of the queued events.
     */
    public void removeEventsByType(int msgType) {
        this.pendingEvents.clear();
        List items = this.items;
        int size = items.size();
        if (size > 0) {
            ArrayList toRemove = null;
            for (int i2 = 0; i2 < size; i2++) {
                final NotificationEvent notificationEvent = (NotificationEvent) items.get(i2);
                if (notificationEvent.getMsgType() == msgType) {
                    if (toRemove == null) {
                        toRemove = new ArrayList();
                    }
                    toRemove.add(notificationEvent);
                }
            }
            if (toRemove != null) {
                this.items.removeAll(toRemove);
                notifyDataSetChanged();
                notifyListenerDataChanged();
            }
        }
    }

    /**
     * Removes only type-235 items whose apply event is a quick pair; other apply items stay. Any
     * exception is swallowed.
     */
    public void removeQuickPairEvents() {
        try {
            List items = this.items;
            int size = items.size();
            if (size > 0) {
                ArrayList toRemove = null;
                for (int i = 0; i < size; i++) {
                    final NotificationEvent notificationEvent = (NotificationEvent) items.get(i);
                    // The type test runs first, so the cast is only applied to type-235 events.
                    if (notificationEvent.getMsgType() == 235 && ((TwoPPairApplyEvent) notificationEvent).isQuickPair()) {
                        if (toRemove == null) {
                            toRemove = new ArrayList();
                        }
                        toRemove.add(notificationEvent);
                    }
                }
                if (toRemove != null) {
                    this.items.removeAll(toRemove);
                    notifyDataSetChanged();
                    notifyListenerDataChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Calls scheduleCheck(false), which leaves a running loop untouched. When no loop exists, it
     * creates one and runs a check at once.
     */
    public void cancelCheck() {
        scheduleCheck(false);
    }

    /**
     * Stops the loop: any pending run is removed and the Runnable is dropped, so postDelayedCheck
     * does nothing until scheduleCheck creates a new one.
     */
    public void cancelScheduledCheck() {
        if (this.checkRunnable != null) {
            this.handler.removeCallbacks(this.checkRunnable);
            this.checkRunnable = null;
        }
    }

    /**
     * Callbacks through which the bar reports clicks, timeouts and button choices. Calls made from
     * the check loop arrive on the main looper; the offline branch of onTwoPJoinTeamAccept runs in
     * OnlineStatusManager's result callback.
     */
    public interface AppBarListener {
        void onBarShown(String source);

        void onDataChanged();

        void onEventClick(NotificationEvent notificationEvent);

        void onEventDefault(NotificationEvent notificationEvent);

        void onEventShown(NotificationEvent notificationEvent);

        void onListEmpty();

        void onMcPair(MCPairEvent mCPairEvent);

        void onTwoPAccepted(TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent);

        void onTwoPAcceptedEvent(TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent);

        void onTwoPAcceptedTaken(TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent);

        void onTwoPApplyEvent(TwoPPairApplyEvent twoPPairApplyEvent);

        void onTwoPApplyReceived(TwoPPairApplyEvent twoPPairApplyEvent);

        void onTwoPJoinAccepted(TwoPPairApplyEvent twoPPairApplyEvent, String name);

        void onTwoPPairEvent(TwoPPairEvent twoPPairEvent);

        void onTwoPPairGone(TwoPPairEvent twoPPairEvent);

        void onTwoPPairReceivedEvent(TwoPPairEvent twoPPairEvent);

        void onVideoCallChanged(VideoCallEvent videoCallEvent);

        void onVideoCallEvent(VideoCallEvent videoCallEvent);

        void onVideoCallRemind(VideoCallEvent videoCallEvent);
    }

    /**
     * Shows an avatar, a first name and a fixed text for follow- and DM-style message types. The
     * views are looked up once per holder and reused across binds.
     */
    public class UserHolder extends BaseRVHolder<NotificationEvent> {

        ImageView avatarImage;

        TextView nameText;

        TextView contentText;

        ImageView creatorIcon;

        public UserHolder(View view) {
            super(view);
            this.avatarImage = (ImageView) view.findViewById(2131362361);
            this.nameText = (TextView) view.findViewById(2131363685);
            this.contentText = (TextView) view.findViewById(2131363654);
            this.creatorIcon = (ImageView) view.findViewById(2131362913);
        }

        /**
         * Picks the text by message type. For any other type the text view keeps whatever it
         * already showed.
         */
        protected void bindMessageType(NotificationEvent notificationEvent, int i) {
            int textRes;
            switch (notificationEvent.getMsgType()) {
                case 29:
                    textRes = 2131952543;
                    break;
                case 30:
                    textRes = 2131952544;
                    break;
                case 31:
                    textRes = 2131952546;
                    break;
                case 34:
                    textRes = 2131952541;
                    break;
                case 35:
                    textRes = 2131952542;
                    break;
                default:
                    textRes = -1;
                    break;
            }
            if (textRes > 0) {
                this.contentText.setText(textRes);
            }
        }

        @Override
        public void onBind(NotificationEvent notificationEvent, int i) {
            // The name and avatar come straight from getUser(), so the event must carry a user
            // here. The creator badge is shown only for moment creators.
            UserProfile user = notificationEvent.getUser();
            this.nameText.setText(user.getFirstName());
            ImageUtils.loadImage(this.itemView.getContext(), this.avatarImage, user.getThumbAvatar(), true);
            bindMessageType(notificationEvent, i);
            this.creatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * UserHolder variant for message types 28, 32 and 33 that also loads the event's image.
     */
    public class MomentHolder extends UserHolder {

        ImageView momentImage;

        public MomentHolder(View view) {
            super(view);
            this.momentImage = (ImageView) view.findViewById(2131362783);
        }

        @Override
        protected void bindMessageType(NotificationEvent notificationEvent, int i) {
            int textRes;
            // Glide.with throws IllegalArgumentException for a destroyed activity context; it is
            // swallowed so the text below is still set.
            if (notificationEvent.getImage() != null) {
                try {
                    Glide.with(this.itemView.getContext()).asBitmap().load(notificationEvent.getImage()).apply(new RequestOptions().placeholder(2131231981).fitCenter().dontAnimate()).into(this.momentImage);
                } catch (IllegalArgumentException unused) {
                }
            }
            int msgType = notificationEvent.getMsgType();
            if (msgType == 28) {
                textRes = 2131952540;
            } else if (msgType != 32) {
                if (msgType != 33) {
                    textRes = -1;
                } else {
                    textRes = 2131952545;
                }
            } else {
                textRes = 2131952539;
            }
            if (textRes > 0) {
                this.contentText.setText(textRes);
            }
        }
    }

    /**
     * Shows the merged level-1 item. The text depends on which of the three counts are zero,
     * exactly one or more, and counts are passed as format arguments where the chosen string needs
     * them.
     */
    public class GroupHolder extends BaseRVHolder<NotificationEvent> {

        TextView contentText;

        public GroupHolder(View view) {
            super(view);
            this.contentText = (TextView) view.findViewById(2131363654);
        }

        @Override
        public void onBind(NotificationEvent notificationEvent, int i) {
            GroupNotification groupNotification = (GroupNotification) notificationEvent;
            int dmCount = groupNotification.getDmCount();
            int likeCount = groupNotification.getLikeCount();
            int followCount = groupNotification.getFollowCount();
            String text;
            // Example: dm 2, like 1, follow 0 takes the dm>1, like==1, no-follow branch and
            // formats with dmCount only. dm 1, like 3, follow 2 formats with likeCount and
            // followCount.
            if (dmCount > 0) {
                if (dmCount == 1) {
                    if (likeCount > 0) {
                        if (likeCount == 1) {
                            if (followCount > 0) {
                                text = followCount == 1 ? ResourceUtils.getStringById(2131952523)
                                        : ResourceUtils.getFormattedString(2131952520, Integer.valueOf(followCount));
                            } else {
                                text = ResourceUtils.getStringById(2131952528);
                            }
                        } else if (followCount > 0) {
                            text = followCount == 1 ? ResourceUtils.getFormattedString(2131952521, Integer.valueOf(likeCount))
                                    : ResourceUtils.getFormattedString(2131952517, Integer.valueOf(likeCount), Integer.valueOf(followCount));
                        } else {
                            text = ResourceUtils.getFormattedString(2131952526, Integer.valueOf(likeCount));
                        }
                    } else if (followCount > 0) {
                        text = followCount == 1 ? ResourceUtils.getStringById(2131952532)
                                : ResourceUtils.getFormattedString(2131952530, Integer.valueOf(followCount));
                    } else {
                        text = ResourceUtils.getFormattedString(2131952524, Integer.valueOf(dmCount));
                    }
                } else if (likeCount > 0) {
                    if (likeCount == 1) {
                        if (followCount > 0) {
                            text = followCount == 1 ? ResourceUtils.getFormattedString(2131952522, Integer.valueOf(dmCount))
                                    : ResourceUtils.getFormattedString(2131952518, Integer.valueOf(dmCount), Integer.valueOf(followCount));
                        } else {
                            text = ResourceUtils.getFormattedString(2131952527, Integer.valueOf(dmCount));
                        }
                    } else if (followCount > 0) {
                        text = followCount == 1 ? ResourceUtils.getFormattedString(2131952519, Integer.valueOf(dmCount), Integer.valueOf(likeCount))
                                : ResourceUtils.getFormattedString(2131952516, Integer.valueOf(dmCount), Integer.valueOf(likeCount), Integer.valueOf(followCount));
                    } else {
                        text = ResourceUtils.getFormattedString(2131952525, Integer.valueOf(dmCount), Integer.valueOf(likeCount));
                    }
                } else if (followCount > 0) {
                    text = followCount == 1 ? ResourceUtils.getFormattedString(2131952531, Integer.valueOf(dmCount))
                            : ResourceUtils.getFormattedString(2131952529, Integer.valueOf(dmCount), Integer.valueOf(followCount));
                } else {
                    text = ResourceUtils.getFormattedString(2131952524, Integer.valueOf(dmCount));
                }
            } else if (likeCount > 0) {
                if (likeCount == 1) {
                    if (followCount > 0) {
                        text = followCount == 1 ? ResourceUtils.getStringById(2131952537)
                                : ResourceUtils.getFormattedString(2131952535, Integer.valueOf(followCount));
                    } else {
                        text = ResourceUtils.getFormattedString(2131952533, Integer.valueOf(likeCount));
                    }
                } else if (followCount > 0) {
                    text = followCount == 1 ? ResourceUtils.getFormattedString(2131952536, Integer.valueOf(likeCount))
                            : ResourceUtils.getFormattedString(2131952534, Integer.valueOf(likeCount), Integer.valueOf(followCount));
                } else {
                    text = ResourceUtils.getFormattedString(2131952533, Integer.valueOf(likeCount));
                }
            } else {
                // Reached when the dm and like counts are both zero. The follow text is used even
                // if followCount is 0, which happens when only uncounted types were merged.
                text = ResourceUtils.getFormattedString(2131952538, Integer.valueOf(followCount));
            }
            this.contentText.setText(text);
        }
    }

    /**
     * Static layout; nothing is bound from the event.
     */
    public class PurchaseSuccessHolder extends BaseRVHolder<NotificationEvent> {
        public PurchaseSuccessHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
        }
    }

    /**
     * Shows the event's content text in the failure layout.
     */
    public class PurchaseFailHolder extends BaseRVHolder<NotificationEvent> {

        TextView contentText;

        public PurchaseFailHolder(View view) {
            super(view);
            this.contentText = (TextView) view.findViewById(2131363654);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            this.contentText.setText(notificationEvent.getContent());
        }
    }

    /**
     * Shows the sender name, badge, avatar and cover for a super DM and wires the action button.
     */
    public class SuperDMHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppbarSuperDmBinding binding;

        public SuperDMHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppbarSuperDmBinding.bind(view);
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            SuperDMEvent superDMEvent = (SuperDMEvent) notificationEvent;
            UserProfile user = superDMEvent.getUser();
            // With no user, the name and badge are left untouched, while the avatar load below
            // still runs with a null source.
            if (user != null) {
                this.binding.nameText.setText(user.getFirstName());
                this.binding.creatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
            }
            try {
                // One placeholder is used for users who are not male and another for male or
                // unknown users. Glide failures from a destroyed context are swallowed.
                Glide.with(this.itemView.getContext()).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.avatarImage);
                Glide.with(this.itemView.getContext()).asBitmap().load(superDMEvent.getCoverThumbUrl()).apply(new RequestOptions().placeholder(2131232746).fitCenter().dontAnimate()).into(this.binding.coverImage);
            } catch (IllegalArgumentException unused) {
            }
            // The listener is replaced on every bind so it refers to the currently bound event;
            // clicking clears the bar through onEventAction.
            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AppBarAdapter appBarAdapter = SuperDMHolder.this.adapter;
                    if (appBarAdapter != null) {
                        appBarAdapter.onEventAction(notificationEvent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Static layout; nothing is bound from the event.
     */
    public class EditProfileSuccessHolder extends BaseRVHolder<NotificationEvent> {
        public EditProfileSuccessHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
        }
    }

    /**
     * Shows the event's content text in the failure layout.
     */
    public class EditProfileFailHolder extends BaseRVHolder<NotificationEvent> {

        TextView contentText;

        public EditProfileFailHolder(View view) {
            super(view);
            this.contentText = (TextView) view.findViewById(2131363654);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            this.contentText.setText(notificationEvent.getContent());
        }
    }

    public class SendMessageSuccessHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppbarSendMessageSuccessBinding binding;

        public SendMessageSuccessHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppbarSendMessageSuccessBinding.bind(view);
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            // Replaced on every bind. Clicking clears the whole bar and reports the event through
            // onEventShown.
            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AppBarAdapter appBarAdapter = SendMessageSuccessHolder.this.adapter;
                    if (appBarAdapter != null) {
                        appBarAdapter.removeAndShowEvent(notificationEvent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows a new-friend item with a title, type icon and avatar, and a button that clears the
     * bar.
     */
    public class NewFriendHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppbarNewFriendBinding binding;

        public NewFriendHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppbarNewFriendBinding.bind(view);
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            try {
                FriendAddedEvent friendAddedEvent = (FriendAddedEvent) notificationEvent;
                // A null event casts to null and ends the bind early, before the click listener is
                // set.
                if (friendAddedEvent == null) {
                    return;
                }
                UserProfile user = friendAddedEvent.getUser();
                if (user != null) {
                    // Operating type 4 selects one title string and icon; any other value uses the
                    // second pair. Both are formatted with the user's first name.
                    if (friendAddedEvent.getOperatingType() == 4) {
                        this.binding.titleText.setText(ResourceUtils.getFormattedString(2131954039, user.getFirstName()));
                        this.binding.typeIcon.setImageDrawable(ResourceUtils.getDrawableById(2131232104));
                    } else {
                        this.binding.titleText.setText(ResourceUtils.getFormattedString(2131954025, user.getFirstName()));
                        this.binding.typeIcon.setImageDrawable(ResourceUtils.getDrawableById(2131232048));
                    }
                    Glide.with(this.itemView.getContext()).asBitmap().load(user.getThumbAvatar()).apply(new RequestOptions().placeholder(user.isMale() ? 2131231981 : 2131231979).fitCenter().dontAnimate()).into(this.binding.avatarImage);
                }
            } catch (IllegalArgumentException unused) {
            }
            // Set even when the user is null. Clicking clears the bar through removeAndShowEvent.
            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AppBarAdapter appBarAdapter = NewFriendHolder.this.adapter;
                    if (appBarAdapter != null) {
                        appBarAdapter.removeAndShowEvent(notificationEvent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows the award text and wires the button to addAndShowEvent.
     */
    public class SuperLikeAwardHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppbarSuperLikeAwardBinding binding;

        public SuperLikeAwardHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppbarSuperLikeAwardBinding.bind(view);
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            // If the content view or the event is missing, the bind stops before the click
            // listener is set.
            if (this.binding.contentText == null || notificationEvent == null) {
                return;
            }
            this.binding.contentText.setText(notificationEvent.getContent());
            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AppBarAdapter appBarAdapter = SuperLikeAwardHolder.this.adapter;
                    if (appBarAdapter != null) {
                        appBarAdapter.addAndShowEvent(notificationEvent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Status item: content with an inline drawable, plus an icon resource chosen by the event.
     */
    public static class SimpleHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppbarVerificationStatusUpdateBinding binding;

        public SimpleHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppbarVerificationStatusUpdateBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            StatusEvent statusEvent = (StatusEvent) notificationEvent;
            if (statusEvent == null || this.binding.contentText == null) {
                return;
            }
            // spanDrawable receives the drawable, the "[gem]" marker, the content and a size of
            // 16sp times 1.2 in pixels, truncated to int. For example, 16sp at 48 px gives 57.
            this.binding.contentText.setText(StringUtils.spanDrawable(ResourceUtils.getDrawableById(2131231856), "[gem]", statusEvent.getContent(), (int) (DimenUtils.spToPixel(16) * 1.2d)));
            this.binding.iconImage.setImageDrawable(ResourceUtils.getDrawableById(statusEvent.getIconRes()));
        }
    }

    /**
     * Shows the content text and, when the event carries an image, loads it and makes the image
     * view visible.
     */
    public static class InnerCommonHolder extends BaseRVHolder<NotificationEvent> {

        private ItemAppbarCommonNoticationBinding binding;

        public InnerCommonHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.binding = ItemAppbarCommonNoticationBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            InnerCommonNotificationEvent innerCommonNotificationEvent = (InnerCommonNotificationEvent) notificationEvent;
            if (innerCommonNotificationEvent == null || this.binding.contentText == null || this.binding.image == null) {
                return;
            }
            this.binding.contentText.setText(innerCommonNotificationEvent.getContent());
            // The image view is only ever set to visible here, so its state without an image comes
            // from the layout or an earlier bind.
            if (innerCommonNotificationEvent.getImage() != null) {
                try {
                    Glide.with(this.itemView.getContext()).asBitmap().load(innerCommonNotificationEvent.getImage()).apply(new RequestOptions().placeholder(2131231981).fitCenter().dontAnimate()).into(this.binding.image);
                } catch (IllegalArgumentException unused) {
                }
                this.binding.image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Time-limit item: a 60-second countdown in the title and a value text that clears the bar
     * through handleTimeLimitBar.
     */
    @NBSInstrumented
    public static class PCMoneyNotEnoughHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemPcMoneyNotEnoughRemainAdapterBinding binding;

        public PCMoneyNotEnoughHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemPcMoneyNotEnoughRemainAdapterBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            ItemPcMoneyNotEnoughRemainAdapterBinding itemPcMoneyNotEnoughRemainAdapterBinding = this.binding;
            if (itemPcMoneyNotEnoughRemainAdapterBinding.titleText == null || itemPcMoneyNotEnoughRemainAdapterBinding.valueText == null) {
                return;
            }
            // Each tick, about once per second, shows the remaining time through
            // TimeUtils.formatElapsed; onFinish does nothing. A new timer is started on each bind.
            new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    PCMoneyNotEnoughHolder.this.binding.titleText.setText(TimeUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                }
            }.start();
            // Inside this lambda, this is the holder, so this.adapter is the holder's adapter
            // reference.
            this.binding.valueText.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                AppBarAdapter appBarAdapter = this.adapter;
                if (appBarAdapter != null) {
                    appBarAdapter.handleTimeLimitBar();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    /**
     * Item for an accepted invite. Which frame appears depends on the chat state at bind time; in
     * some states nothing is shown, and in one of them the event is handed to PendingPairEvents
     * instead.
     */
    public static class TwoPInviteOtherAcceptViewHolder extends BaseRVHolder<NotificationEvent> {

        ItemTwoPOtherAcceptActivityRvAdapterBinding binding;

        private AppBarAdapter adapter;

        public TwoPInviteOtherAcceptViewHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.binding = ItemTwoPOtherAcceptActivityRvAdapterBinding.bind(view);
            this.adapter = appBarAdapter;
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            Context context = this.itemView.getContext();
            final TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent = (TwoPPairAcceptedNewEvent) notificationEvent;
            final UserProfile user = twoPPairAcceptedNewEvent.getUser();
            // All three containers start hidden so a reused holder never keeps a frame from its
            // last bind; the branches below reveal one or none.
            this.binding.cardView.setVisibility(View.GONE);
            this.binding.frameLeft.setVisibility(View.GONE);
            this.binding.frameRight.setVisibility(View.GONE);
            LogUtils.e("Event---states:  " + ChatStateService.getInstance().getState().code + ",isPcIng? " + (!twoPPairAcceptedNewEvent.isPcIng()) + ",canDirectStart? " + twoPPairAcceptedNewEvent.canDirectStart() + ",isColdStart? " + twoPPairAcceptedNewEvent.isColdStart());
            // One params map is shared by the two click handlers of a branch. Each click writes
            // its result, status and elapsed seconds before reporting to SquadStats.
            final Map<String, String> params = new HashMap<>();
            params.put("invitee_id", String.valueOf(twoPPairAcceptedNewEvent.getInvitedId()));
            // Busy and not isPcIng: if the event can start directly, or the state is code 10, and
            // it is not a cold start, nothing is shown. Otherwise the left frame appears with a
            // 5-second countdown.
            if (ChatStateService.getInstance().isBusy() && !twoPPairAcceptedNewEvent.isPcIng()) {
                if ((twoPPairAcceptedNewEvent.canDirectStart() || ChatStateService.getInstance().isCode10()) && !twoPPairAcceptedNewEvent.isColdStart()) {
                    return;
                }
                // Integer division of the remaining milliseconds gives whole seconds, so 3400 ms
                // shows "3s". onFinish does nothing.
                final CountDownTimer countdown = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        TwoPInviteOtherAcceptViewHolder.this.binding.labelFirst.setText(((int) (millisUntilFinished / 1000)) + "s");
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
                this.binding.frameLeft.setVisibility(View.VISIBLE);
                this.binding.labelFourth.setText(ResourceUtils.getFormattedString(2131953719, user != null ? user.getFirstName() : ""));
                try {
                    Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.avatarLarge);
                } catch (Exception unused) {
                }
                // Join choice, reported as join_after_10min: stops the countdown and clears the
                // bar through onTwoPAcceptedAdded.
                this.binding.iconThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        params.put("sponsor_response_result", "join_after_10min");
                        params.put("sponsor_status", "sponsor_free_10min");
                        params.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - twoPPairAcceptedNewEvent.getInviteAt()));
                        SquadStats.trackDuoGroupResponse(params);
                        TwoPInviteOtherAcceptViewHolder.this.adapter.onTwoPAcceptedAdded(twoPPairAcceptedNewEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Reject choice: stops the countdown and removes only this item through
                // onTwoPAcceptedTaken.
                this.binding.iconFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        params.put("sponsor_response_result", "reject_join");
                        params.put("sponsor_status", "sponsor_free_10min");
                        params.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - twoPPairAcceptedNewEvent.getInviteAt()));
                        SquadStats.trackDuoGroupResponse(params);
                        TwoPInviteOtherAcceptViewHolder.this.adapter.onTwoPAcceptedTaken(twoPPairAcceptedNewEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return;
            }
            // Not busy, or busy with isPcIng: nothing is shown unless the chat state is past
            // ringing.
            if (!ChatStateService.getInstance().isPastRinging()) {
                return;
            }
            // Past ringing but below talking: the event is flagged for the invite top tip and
            // parked in PendingPairEvents, and no frame is shown.
            if (ChatStateService.getInstance().isBelowTalking()) {
                twoPPairAcceptedNewEvent.setShowInviteTopTips(true);
                PendingPairEvents.getInstance().setAcceptedEvent(twoPPairAcceptedNewEvent);
                return;
            }
            // Otherwise the right frame appears with its own 5-second countdown written to
            // labelSecond.
            final CountDownTimer countdown = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    TwoPInviteOtherAcceptViewHolder.this.binding.labelSecond.setText(((int) (millisUntilFinished / 1000)) + "s");
                }

                @Override
                public void onFinish() {
                }
            }.start();
            this.binding.frameRight.setVisibility(View.VISIBLE);
            this.binding.labelFifth.setText(ResourceUtils.getFormattedString(2131953719, user != null ? user.getFirstName() : ""));
            try {
                Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.avatarSmall);
            } catch (Exception ignored) {
            }
            // The third label's string depends on isOldOneP.
            this.binding.labelThird.setText(ResourceUtils.getStringById(twoPPairAcceptedNewEvent.isOldOneP() ? 2131953721 : 2131953720));
            // join_now choice from the right frame; it has the same effect on the bar as the left
            // frame's join.
            this.binding.iconFourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    params.put("sponsor_response_result", "join_now");
                    params.put("sponsor_status", "sponsor_match");
                    params.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - twoPPairAcceptedNewEvent.getInviteAt()));
                    SquadStats.trackDuoGroupResponse(params);
                    TwoPInviteOtherAcceptViewHolder.this.adapter.onTwoPAcceptedAdded(twoPPairAcceptedNewEvent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Reject from the right frame, reported with sponsor status sponsor_match; it removes
            // only this item.
            this.binding.iconSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    params.put("sponsor_response_result", "reject_join");
                    params.put("sponsor_status", "sponsor_match");
                    params.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - twoPPairAcceptedNewEvent.getInviteAt()));
                    SquadStats.trackDuoGroupResponse(params);
                    TwoPInviteOtherAcceptViewHolder.this.adapter.onTwoPAcceptedTaken(twoPPairAcceptedNewEvent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows a fixed avatar image and a name line for a leave-room event. The name is empty when
     * there is no user.
     */
    public static class TwoPInvitedLeaveRoomViewHolder extends BaseRVHolder<NotificationEvent> {

        ItemTwoPInvitedLeaveActivityRvAdapterBinding binding;

        private AppBarAdapter adapter;

        public TwoPInvitedLeaveRoomViewHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.binding = ItemTwoPInvitedLeaveActivityRvAdapterBinding.bind(view);
            this.adapter = appBarAdapter;
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            UserProfile user = ((TwoPInvitedLeaveRoomEvent) notificationEvent).getUser();
            this.binding.avatarImage.setVisibility(View.VISIBLE);
            this.binding.avatarImage.setImageResource(2131232417);
            this.binding.nameText.setText(ResourceUtils.getFormattedString(2131953037, user != null ? user.getFirstName() : ""));
            this.binding.cardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the reward amount: amount 50 gives "+50" in the amount text, and the title is
     * formatted with 50.
     */
    public static class FreeCoinsRewardHolder extends BaseRVHolder<NotificationEvent> {

        private ItemAppbarFreeCoinsRewardNoticationBinding binding;

        public FreeCoinsRewardHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.binding = ItemAppbarFreeCoinsRewardNoticationBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            FreeCoinsNotificationEvent freeCoinsNotificationEvent = (FreeCoinsNotificationEvent) notificationEvent;
            if (freeCoinsNotificationEvent == null || this.binding.titleText == null) {
                return;
            }
            this.binding.titleText.setText(ResourceUtils.getFormattedString(2131954102, Integer.valueOf(freeCoinsNotificationEvent.getAmount())));
            this.binding.amountText.setText("+" + freeCoinsNotificationEvent.getAmount());
        }
    }

    /**
     * Item for a type-235 apply-to-join event, with a 5-second countdown and two buttons.
     */
    public static class TwoPApplyJoinTeamViewHolder extends BaseRVHolder<NotificationEvent> {

        ItemTwoPApplyJoinActivityRvAdapterBinding binding;

        private AppBarAdapter adapter;

        public TwoPApplyJoinTeamViewHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.binding = ItemTwoPApplyJoinActivityRvAdapterBinding.bind(view);
            this.adapter = appBarAdapter;
        }

        @Override
        protected void onBind(final NotificationEvent notificationEvent, int i) {
            Context context = this.itemView.getContext();
            final TwoPPairApplyEvent twoPPairApplyEvent = (TwoPPairApplyEvent) notificationEvent;
            final UserProfile user = twoPPairApplyEvent.getUser();
            LogUtils.e("Event---states:  " + ChatStateService.getInstance().getState().code);
            // Past ringing and below talking: the event is parked in PendingPairEvents and the
            // views are not touched.
            if (ChatStateService.getInstance().isPastRinging() && ChatStateService.getInstance().isBelowTalking()) {
                PendingPairEvents.getInstance().setApplyEvent(twoPPairApplyEvent);
                return;
            }
            // The countdown text goes into nameText, and the applicant's first name goes into
            // statusText.
            final CountDownTimer countdown = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    TwoPApplyJoinTeamViewHolder.this.binding.nameText.setText(((int) (millisUntilFinished / 1000)) + "s");
                }

                @Override
                public void onFinish() {
                }
            }.start();
            this.binding.statusText.setText(user != null ? user.getFirstName() : "");
            try {
                Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.avatarImage);
            } catch (Exception unused) {
            }
            // First button: stops the countdown. With a known user, it subscribes to that user's
            // online status and, once answered, passes the result to onTwoPJoinTeamAccept, which
            // checks again itself. With no user, only the countdown stops.
            this.binding.firstIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    if (user != null) {
                        OnlineStatusManager.getInstance().subscribeSingleStatus(user.getTxImId(), new EmptyResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean bool) {
                                super.onResult(bool);
                                TwoPApplyJoinTeamViewHolder.this.adapter.onTwoPJoinTeamAccept(twoPPairApplyEvent, OnlineStatusManager.getInstance().isUserOnlineById(user.getTxImId()), user.getFirstName());
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Second button: stops the countdown and removes only this item through
            // onApplyReceivedFromHolder.
            this.binding.secondIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    TwoPApplyJoinTeamViewHolder.this.adapter.onApplyReceivedFromHolder(twoPPairApplyEvent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * A whole-item click clears the bar through handleEmptyList; ClickGuard drops quick repeat
     * clicks.
     */
    public static class NotifyAdHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemAppBarNotifyAdBinding binding;

        public NotifyAdHolder(View view, AppBarAdapter appBarAdapter) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemAppBarNotifyAdBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // The exit call runs on both paths so every enter call is paired with an exit.
                    if (!ClickGuard.isDoubleClick() && NotifyAdHolder.this.adapter != null) {
                        NotifyAdHolder.this.adapter.handleEmptyList();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Uses UserHolder's layout to show the event's title and content with the user's avatar. The
     * avatar comes straight from getUser(), so the event must carry a user.
     */
    public class WaitingAllowHolder extends BaseRVHolder<NotificationEvent> {

        ImageView avatarImage;

        TextView titleText;

        TextView contentText;

        ImageView creatorIcon;

        public WaitingAllowHolder(View view) {
            super(view);
            this.avatarImage = (ImageView) view.findViewById(2131362361);
            this.titleText = (TextView) view.findViewById(2131363685);
            this.contentText = (TextView) view.findViewById(2131363654);
            this.creatorIcon = (ImageView) view.findViewById(2131362913);
        }

        @Override
        public void onBind(NotificationEvent notificationEvent, int i) {
            WaitingAllowNotificationEvent waitingAllowNotificationEvent = (WaitingAllowNotificationEvent) notificationEvent;
            UserProfile user = notificationEvent.getUser();
            this.titleText.setText(waitingAllowNotificationEvent.getTitle());
            ImageUtils.loadImage(this.itemView.getContext(), this.avatarImage, user.getThumbAvatar(), true);
            this.contentText.setText(waitingAllowNotificationEvent.getContent());
        }
    }

    /**
     * Shows only the title event's content in a single text view.
     */
    public static class SimpleTitleHolder extends BaseRVHolder<NotificationEvent> {

        private ItemAppbarSimpleTitleBinding binding;

        public SimpleTitleHolder(View view) {
            super(view);
            this.binding = ItemAppbarSimpleTitleBinding.bind(view);
        }

        @Override
        protected void onBind(NotificationEvent notificationEvent, int i) {
            TitleEvent titleEvent = (TitleEvent) notificationEvent;
            if (titleEvent == null || this.binding.titleText == null) {
                return;
            }
            this.binding.titleText.setText(titleEvent.getContent());
        }
    }

    /**
     * Default holder. It covers types 23, 26, 130 and 2001 with one layout whose sections are
     * shown or hidden per type, and leaves the views unchanged for any other type.
     */
    public static class APPBarAdapterHolder extends BaseRVHolder<NotificationEvent> {

        private AppBarAdapter adapter;

        private ItemBaseCallActivityRvAdapterBinding binding;

        public APPBarAdapterHolder(AppBarAdapter appBarAdapter, View view) {
            super(view);
            this.adapter = appBarAdapter;
            this.binding = ItemBaseCallActivityRvAdapterBinding.bind(view);
        }

        @Override
        public void onBind(NotificationEvent notificationEvent, int i) {
            Context context = this.itemView.getContext();
            int msgType = notificationEvent.getMsgType();
            // Types 23 and 26 both show the match section with the user's avatar and badge; only
            // the title string differs.
            if (msgType == 23) {
                UserProfile user = ((MCPairEvent) notificationEvent).getUser();
                this.binding.callLayout.setVisibility(View.GONE);
                this.binding.pairLayout.setVisibility(View.GONE);
                this.binding.pairAcceptButton.setVisibility(View.GONE);
                this.binding.matchLayout.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.matchAvatar);
                } catch (Exception unused) {
                }
                this.binding.matchTitleText.setText(ResourceUtils.getFormattedString(2131952909, user != null ? user.getFirstName() : ""));
                this.binding.matchCreatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
            } else if (msgType == 26) {
                UserProfile user = ((MCExpireEvent) notificationEvent).getUser();
                this.binding.callLayout.setVisibility(View.GONE);
                this.binding.pairLayout.setVisibility(View.GONE);
                this.binding.pairAcceptButton.setVisibility(View.GONE);
                this.binding.matchLayout.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.matchAvatar);
                } catch (Exception unused) {
                }
                this.binding.matchTitleText.setText(ResourceUtils.getFormattedString(2131952906, user != null ? user.getFirstName() : ""));
                this.binding.matchCreatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
            } else if (msgType == 130) {
                // The 5-second countdown starts before the views are set up, and it only updates
                // the countdown text.
                final CountDownTimer countdown = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        APPBarAdapterHolder.this.binding.pairCountdownText.setText(((int) (millisUntilFinished / 1000)) + "s");
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
                final TwoPPairEvent twoPPairEvent = (TwoPPairEvent) notificationEvent;
                UserProfile user = twoPPairEvent.getUser();
                this.binding.matchLayout.setVisibility(View.GONE);
                this.binding.callLayout.setVisibility(View.GONE);
                this.binding.pairLayout.setVisibility(View.VISIBLE);
                this.binding.pairAcceptButton.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.pairAvatar);
                } catch (Exception unused) {
                }
                this.binding.pairTitleText.setText(ResourceUtils.getFormattedString(2131953728, user != null ? user.getFirstName() : ""));
                this.binding.pairCreatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
                // Accept: stops the countdown and removes only this item through
                // onTwoPPairReceived.
                this.binding.pairAcceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        APPBarAdapterHolder.this.adapter.onTwoPPairReceived(twoPPairEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Decline: stops the countdown, hides the accept button and clears the bar through
                // onTwoPPairRemoved.
                this.binding.pairDeclineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        if (APPBarAdapterHolder.this.binding.pairAcceptButton != null) {
                            // View.INVISIBLE keeps the button's space while hiding it.
                            APPBarAdapterHolder.this.binding.pairAcceptButton.setVisibility(View.INVISIBLE);
                        }
                        APPBarAdapterHolder.this.adapter.onTwoPPairRemoved(twoPPairEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (msgType == 2001) {
                // Call section: the decline button is made visible on each bind, because the
                // accept handler hides it and the holder may be reused.
                final VideoCallEvent videoCallEvent = (VideoCallEvent) notificationEvent;
                UserProfile user = videoCallEvent.getUser();
                this.binding.pairLayout.setVisibility(View.GONE);
                this.binding.matchLayout.setVisibility(View.GONE);
                this.binding.callLayout.setVisibility(View.VISIBLE);
                this.binding.callDeclineButton.setVisibility(View.VISIBLE);
                this.binding.callNameText.setText(user != null ? user.getFirstName() : "");
                this.binding.callCreatorIcon.setVisibility(User.isMomentCreator(user) ? View.VISIBLE : View.GONE);
                try {
                    Glide.with(context).asBitmap().load(user != null ? user.getThumbAvatar() : null).apply(new RequestOptions().placeholder(user != null && !user.isMale() ? 2131231979 : 2131231981).fitCenter().dontAnimate()).into(this.binding.callAvatar);
                } catch (Exception unused) {
                }
                this.binding.callDeclineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        // Declining removes the call event from the bar.
                        APPBarAdapterHolder.this.adapter.onVideoCallHandled(videoCallEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                this.binding.callAcceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (APPBarAdapterHolder.this.binding.callDeclineButton != null) {
                            APPBarAdapterHolder.this.binding.callDeclineButton.setVisibility(View.INVISIBLE);
                        }
                        // Accepting keeps the call event as the only item shown.
                        APPBarAdapterHolder.this.adapter.onVideoCallUpdated(videoCallEvent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }
}
