/*
 * Shows the user's paged match history as a list of rows, each holding either one record or two
 * adjacent records that share a room id and a target team id. MatchHistoryPresenter fetches pages
 * and handles deletes and reports, and its results come back through the MatchHistoryView
 * callbacks. Those callbacks fill the records buffer, and renderRecords, displayRecords and
 * groupAndBindRecords turn that buffer into adapter rows on the UI thread. The loading flag, set
 * by renderRecords and cleared by finishLoading, drops a render that is requested while another is
 * pending, and pageToken with hasNext drives the load-more footer. Adapter callbacks open reports,
 * profiles, chats and a super message dialog, and a shared non-cancelable loading dialog covers
 * loads, deletes and chat lookups.
 */
package cool.monkey.android.mvp.match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ComparisonChain;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.dao.HollaUserStore;

import cool.monkey.android.R;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.adapter.MatchHistoryAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.MatchRecordList;
import cool.monkey.android.data.MatchRecord;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.databinding.ActivityMatchHistoryBinding;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.SuperMessageDialog;
import cool.monkey.android.event.BlockChangedEvent;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MatchHistoryActivity extends BaseInviteCallActivity implements MatchHistoryView, MatchHistoryAdapter.MatchHistoryListener {

    /**
     * User record behind the open report dialog; onRecordDetail sets it, reportListener reads it,
     * and onReportSucceeded clears it once its toast is shown.
     */
    private MatchRecord selectedRecord;
    private MatchHistoryAdapter adapter;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private MatchHistoryPresenter presenter;
    private SpaceItemDecoration spaceDecoration;
    /**
     * Launches the profile screen; it is registered in the constructor because result launchers
     * must be registered before the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher;

    private View emptyView;
    /**
     * Cursor for the next page; the empty start value makes the presenter send no page token, so
     * the first request gets the first page.
     */
    private String pageToken = "";
    private boolean hasNext = true;
    /**
     * True from renderRecords until finishLoading, so a render requested while one is pending is
     * dropped.
     */
    private boolean loading = false;
    private boolean refreshing = false;
    private int recordCount = 0;
    private Dialog loadingDialog;
    private boolean firstResume = true;
    /**
     * Holds only the most recent page: onRecordsLoaded replaces its contents and onLoadMore clears
     * it, while the adapter keeps the rows from earlier pages.
     */
    private List<MatchRecord> records = new ArrayList<>();
    private ActivityMatchHistoryBinding binding;

    public MatchHistoryActivity() {
        // A profile opened from onUserClicked can return RESULT_OK with the row's position under
        // "pos"; that row is then removed, and a position outside the adapter's current range is
        // ignored.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    int pos = data.getIntExtra("pos", -1);
                    if (pos != -1 && pos >= 0 && pos < adapter.getItemCount()) {
                        adapter.removeAt(pos);
                        adapter.notifyItemRemoved(pos);
                        // Rebinding the rows after pos keeps the positions they hold in step with
                        // the shorter list; with 5 rows and pos 2, the 4 remaining rows give a
                        // range of rows 2 to 3.
                        adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
                    }
                }
            }
        });
    }

    /**
     * Starts one render of the records buffer. On the main thread the work is posted to a later
     * pass of the main loop; off it, displayRecords is called at once and then moves its own work
     * to the UI thread.
     */
    private void renderRecords() {
        if (loading) {
            return;
        }

        loading = true;
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    displayRecords();
                }
            });
        } else {
            displayRecords();
        }
    }

    /**
     * Ends a render or a removal: it clears the loading and refreshing flags, counts the adapter
     * rows so the empty view shows only when there are none, and hides the loading dialog.
     */
    private void finishLoading() {
        loading = false;
        refreshing = false;
        recordCount = adapter.getItemCount();
        boolean empty = recordCount <= 0;
        ViewUtils.setVisible(emptyView, empty);
        refreshLayout.setBackgroundResource(0);
        hideLoadingDialog();
    }


    /**
     * Both branches run on the UI thread. An empty buffer, which is what a failed load leaves
     * because the buffer is empty before every request, disables load more and finishes without
     * adding rows.
     */
    private void displayRecords() {
        if (records == null || records.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadmore(false);
                    setSpaceDecorationVisible(true);
                    refreshLayout.finishLoadmore();
                    finishLoading();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupAndBindRecords(records);
                }
            });
        }
    }

    /**
     * Turns one page into adapter rows. Walking the list, two adjacent records with an equal room
     * id and an equal target team id become one paired row, and both are consumed; otherwise the
     * current record becomes a single row. For A and B in room r1, team t1, followed by C in room
     * r2, A and B pair and C stands alone; for three records of the same room and team, the first
     * two pair and the third stands alone. Each call groups and sorts only its own page, so a pair
     * split across two pages stays as two single rows.
     */
    private void groupAndBindRecords(List<MatchRecord> tempRecords) {
        MatchHistoryAdapter listAdapter = adapter;
        int size = tempRecords.size();
        if (tempRecords.isEmpty()) {
            return;
        }

        // When refreshing, the existing rows are dropped before this page's rows are added.
        if (refreshing) {
            listAdapter.clear();
        }

        int index = 0;
        List<MatchRecordList> group = new ArrayList<>();
        Map<String, List<MatchRecord>> tempGroup = new HashMap<>();
        while (index < size) {
            // The last record has no successor, so here it always becomes a single row.
            if (index == size - 1) {
                MatchRecordList tempMatchRecordList = new MatchRecordList();
                tempMatchRecordList.addMatchRecord(tempRecords.get(index));
                group.add(tempMatchRecordList);
                index++;
            } else {
                MatchRecord currentRecord = tempRecords.get(index);
                MatchRecord nextRecord = tempRecords.get(index + 1);
                boolean isRoomIdEqual = equalsNullable(currentRecord.getRoomId(), nextRecord.getRoomId());
                boolean isTargetTeamIdEqual = equalsNullable(currentRecord.getTargetTeamId(), nextRecord.getTargetTeamId());
                boolean didSkip = false;
                if (!isRoomIdEqual || !isTargetTeamIdEqual) {
                    // different room or team: the current record is added on its own below
                } else {
                    List<MatchRecord> recoveredRecords = new ArrayList<>();
                    recoveredRecords.add(currentRecord);
                    recoveredRecords.add(nextRecord);
                    // The key is the pair's position followed by the two ids joined as strings,
                    // with null written as "null".
                    tempGroup.put(index + ":" + currentRecord.getRoomId() + currentRecord.getTargetTeamId(), recoveredRecords);
                    // Skipping both records keeps either of them from being considered again for
                    // another pair.
                    index += 2;
                    didSkip = true;
                }

                if (!didSkip) {
                    MatchRecordList tempMatchRecordList = new MatchRecordList();
                    tempMatchRecordList.addMatchRecord(tempRecords.get(index));
                    group.add(tempMatchRecordList);
                    index++;
                }
            }
        }

        // Paired rows are added after the singles; their final place comes from the sort below,
        // not from this loop, since HashMap iteration order is unspecified.
        if (!CollectionUtils2.isEmpty(tempGroup)) {
            for (Map.Entry<String, List<MatchRecord>> entry : tempGroup.entrySet()) {
                List<MatchRecord> list = entry.getValue();
                if (list == null || list.size() <= 1) {
                    continue;
                }
                MatchRecordList tempMatchRecordList = new MatchRecordList();
                tempMatchRecordList.addTwopMatchRecord(entry.getValue().get(0), entry.getValue().get(1));
                group.add(tempMatchRecordList);
            }
        }

        if (group.size() > 1) {
            // Sorts the rows in descending order of getListCompareParam, because o2 is compared
            // with o1.
            Collections.sort(group, new Comparator<MatchRecordList>() {
                @Override
                public int compare(MatchRecordList o1, MatchRecordList o2) {
                    return ComparisonChain.start()
                            .compare(o2.getListCompareParam(), o1.getListCompareParam())
                            .result();
                }
            });
        }

        listAdapter.addAll(group);
        listAdapter.notifyDataSetChanged();
        // With no further page, load more is turned off and the item spacing decoration is
        // enabled; with more pages, load more stays on and the spacing is disabled.
        if (!hasNext) {
            refreshLayout.setEnableLoadmore(false);
            setSpaceDecorationVisible(true);
        } else {
            refreshLayout.setEnableLoadmore(true);
            setSpaceDecorationVisible(false);
        }
        refreshLayout.finishLoadmore();
        finishLoading();
    }

    /**
     * Null-safe string equality: two nulls count as equal, so records with no room id and no team
     * id can still pair.
     */
    private static boolean equalsNullable(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * The footer's load-more gesture clears the buffer and requests the page after pageToken.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            records.clear();
            reloadRecords();
        }
    };

    /**
     * Shows the loading dialog, then asks the presenter for the page at pageToken; the answer
     * comes back through onRecordsLoaded or onLoadFailed.
     */
    private void reloadRecords() {
        showLoadingDialog();
        presenter.loadRecords(pageToken);
    }

    /**
     * Enables or disables the extra item spacing and rebinds all rows so the change is drawn; it
     * does nothing before the decoration exists.
     */
    public void setSpaceDecorationVisible(boolean visible) {
        if (spaceDecoration != null) {
            spaceDecoration.setEnabled(visible);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the list, disables pull refresh and over-scroll, keeps load more off until a page
     * reports hasNext, registers for EventBus events and requests the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMatchHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshLayout = binding.refresh;
        recyclerView = binding.matchRecycler;
        emptyView = binding.imageIsversionPriceBack;

        binding.imageListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScroll(false);

        adapter = new MatchHistoryAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0F));
        recyclerView.addItemDecoration(spaceDecoration);
        refreshLayout.setBottomView(new RefreshFooterView(this));

        refreshLayout.setOnRefreshListener(refreshListener);
        EventBus eventBus = EventBus.getDefault();
        // Registering only when not yet registered avoids EventBus rejecting a second registration
        // of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        if (presenter == null) {
            presenter = new MatchHistoryPresenter(this);
        }
        reloadRecords();
        // Tracking the screen entry runs off the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                MatchEventTracker.trackMatchHistoryEnter();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the activity is destroyed, so its window does not
        // outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reports the key to the instrumentation, then handles it as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastPosition = -1;
    }

    int lastPosition;

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    boolean pendingRefresh;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The first resume follows onCreate, whose load already binds the rows; each later resume
        // rebinds every row.
        if (firstResume) {
            firstResume = false;
        } else {


            pendingRefresh = false;
            if (adapter != null) {
                // 返回页面强制刷新界面
                adapter.notifyDataSetChanged();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * The presenter's page callback stores the cursor and hasNext for the next request, then
     * replaces the buffer with this page and renders it; a null or empty list leaves the buffer
     * empty.
     */
    @Override
    public void onRecordsLoaded(List<MatchRecord> records, String nextPageToken, boolean hasNext) {
        pageToken = nextPageToken;
        this.hasNext = hasNext;

        this.records.clear();
        if (!CollectionUtils2.isEmpty(records)) {
            this.records.addAll(records);
        }
        renderRecords();
    }

    /**
     * Removes the row at pos after the server confirms a delete. An out-of-range position removes
     * nothing, but the call still ends the loading state and refreshes the empty view.
     */
    @Override
    public void onRecordRemoved(int pos) {
        if (adapter == null) {
            return;
        }
        if (pos >= 0 && pos < adapter.getItemCount()) {
            adapter.removeAt(pos);
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
        }
        hideLoadingDialog();
        finishLoading();
    }

    /**
     * Deletes the whole row, one or two records, in one request; the loading dialog stays up until
     * onRecordRemoved or onNetworkError.
     */
    @Override
    public void onItemClicked(MatchRecordList record, int pos) {
        showLoadingDialog();
        presenter.deleteRecord(record, pos);
    }

    /**
     * Remembers the record for reportListener and opens the report dialog for its user's union
     * uid, narrowed to int.
     */
    @Override
    public void onRecordDetail(MatchRecord record) {
        selectedRecord = record;
        showReportDialog((int) record.getUser().getUnionUid());
    }

    /**
     * Renders the buffer as it stands, which ends the loading state and hides the dialog.
     */
    @Override
    public void onLoadFailed() {
        renderRecords();
    }

    /**
     * Callable from any thread: off the main thread it re-posts itself to the UI thread. It
     * dismisses only a dialog that is showing, and only while the activity is not finishing; a
     * failed dismiss is logged.
     */
    public void hideLoadingDialog() {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
        } else {
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    private ReportDialog reportDialog;

    /**
     * Opens at most one report dialog at a time: while reportDialog is set, later calls do
     * nothing. The dialog is shown only when the activity is active.
     */
    private void showReportDialog(int uid) {
        if (reportDialog == null) {
            ReportDialog dialog = new ReportDialog();
            reportDialog = dialog;
            Bundle args = new Bundle();
            args.putInt("id", uid);
            dialog.setArguments(args);
            dialog.setSource("recent_history");
            dialog.setReportListener(reportListener);
            dialog.setDismissListener(dialogDismissListener);
            if (ActivityNavigator.isActive(this)) {
                dialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    /**
     * Clearing the reference on dismiss lets the next record detail open a new dialog.
     */
    private BaseFragmentDialog.DismissListener dialogDismissListener = new BaseFragmentDialog.DismissListener() {
        @Override
        public void onDialogDismissed(BaseFragmentDialog t) {
            reportDialog = null;
        }
    };

    /**
     * Tracks the report with the user's app name, gender as M or F, and user id, sends it through
     * the presenter, and closes the dialog; with no selected record it does nothing.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(ReportDialog sourceDialog, int reason, int sceneType, String content) {
            if (selectedRecord == null) {
                return;
            }
            String gender = selectedRecord.getUser().isMale() ? "M" : "F";
            MatchEventTracker.trackReportAction(selectedRecord.getUser().getAppName(), gender, String.valueOf(selectedRecord.getUser().getUserId())
                    , "recent_history", content);
            presenter.reportUser(selectedRecord.getUser().getUnionUid(), selectedRecord.getUser().getManageAppId(), reason);
            sourceDialog.dismissInternal();
        }
    };

    /**
     * Delivered on the main thread through the registration made in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBlockChangeEvent(BlockChangedEvent blockEvent) {
        blockEvent.getBlockStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserReportedEvent(UserReportedEvent userReportedEvent) {
    }

    /**
     * Rebinds every row; it is used when the super message dialog calls back.
     */
    private void refreshAdapter(MatchRecord removedRecord) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes nothing: it opens the super message dialog for the record's user and rebinds the
     * list when the dialog calls back; a record with no user is ignored.
     */
    @Override
    public void onRecordRemoved(MatchRecord record) {
        if (record == null || record.getUser() == null) {
            return;
        }
        SuperMessageDialog.showMatchHistory(getSupportFragmentManager(), RecentCardSummary.fromRecentCardItem(record), saved -> refreshAdapter(record));
    }

    /**
     * Opens the user's profile through activityResultLauncher with the row position, so the result
     * handler in the constructor can remove that row.
     */
    @Override
    public void onUserClicked(CrossUser user, int pos) {
        if (user != null) {
            ActivityNavigator.openUserProfile(this, user, "recent_match", "recent_history", activityResultLauncher, pos);
        }
    }


    /**
     * Opens a text chat with the record's user. An existing conversation is looked up first, and a
     * null result only hides the dialog. A lookup error falls back to creating a normal
     * conversation and starting TextChatActivity with it.
     */
    @Override
    public void onRecordLiked(MatchRecord record) {
        if (record == null || record.getUser() == null) {
            return;
        }
        CrossUser user = record.getUser();
        showLoadingDialog();
        ConversationService.getInstance().getConversationDetail((int) user.getUnionUid(), new ResultCallback2<RichConversation>() {
            @Override
            public void onResult(RichConversation conversation) {
                hideLoadingDialog();
                if (conversation == null) {
                    return;
                }

                ActivityNavigator.openTextChat(MatchHistoryActivity.this, conversation, 1, "match_history_list");
            }

            @Override
            public void onError(Throwable throwable) {
                ConversationService.getInstance().createNormalConversation((int) user.getUnionUid(), new ResultCallback2<Conversation>() {
                    @Override
                    public void onResult(Conversation created) {
                        hideLoadingDialog();
                        // The chat partner is looked up in the local user store by the created
                        // conversation's chat user id.
                        CrossUser matchUser = HollaUserStore.getInstance().findByUid(created.getChatUserId());
                        RichConversation conversation = new RichConversation(matchUser, created);
                        Intent intent = new Intent(MatchHistoryActivity.this, TextChatActivity.class);
                        intent.putExtra("FROM", "match_history_list");
                        intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", conversation);
                        intent.putExtra("source", "mutual_follow_chat");
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Called by the presenter when a delete fails or its response has no data; shows a toast and
     * hides the loading dialog.
     */
    @Override
    public void onNetworkError() {
        CustomToast.showToast(ResourceUtils.getStringById(R.string.network_error));
        hideLoadingDialog();
    }

    @Override
    public void onReportSucceeded() {
        // The presenter calls this only when the response carries data. Clearing the selection
        // means the toast shows at most once per selection.
        if (selectedRecord == null) {
            return;
        }
        ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.user_reported));
        selectedRecord = null;
    }

    /**
     * Passes each touch to the instrumentation before the default dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Callable from any thread. The dialog is created once and reused; back and outside touches
     * can't cancel it, so it stays until hideLoadingDialog or onDestroy. A failed show is logged.
     */
    public void showLoadingDialog() {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                }
            });
        } else {
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.getInstance().createCompactDialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The exit transition is set right after finish, so it applies to this activity's closing.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.base_fi, R.anim.base_fo);
    }

}
