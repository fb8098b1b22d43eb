/*
 * Loads the user's conversations from the server page by page and merges each page into a map
 * keyed by conversation id, so an entry that appears again is counted once. start resets the
 * counters and calls fetchPage. Each response goes to processPage, which fills user fields, stores
 * the users, posts progress, and then either requests the next page with the returned cursor or
 * finishes through notifyCallback. notifyCallback refreshes every collected conversation through
 * the IM manager before it reports success or failure. cancel sets a flag that each step checks,
 * so later responses and pages stop at their next check.
 */
package cool.monkey.android.helper;

import android.os.AsyncTask;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import app.dao.HollaUserStore;
import api2.HSeriesApiEndpointClient;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.request.SinceCursorRequest;
import cool.monkey.android.data.response.AllConversationsResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.im.ICancellable;
import cool.monkey.android.im.IProgressDataCallback;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Conversations分页加载
 */
public class ConversationLoader implements ICancellable {

    private boolean cancelled;
    /**
     * Start of the range to load; 0 or less means a full load, and only a full load saves its
     * cursor in account prefs. The value may be in seconds or in milliseconds (see fetchPage).
     */
    private long sinceTime;
    private boolean hasNext;
    /**
     * Cursor from the last response, sent with the next request; it is null until a response
     * supplies one, and start does not reset it.
     */
    private String pageCursor;
    /**
     * New conversations counted since start; paging stops once this reaches 100.
     */
    private int fetchedCount;
    /**
     * Every conversation collected so far, keyed by conversation id; it is never cleared, so a
     * second start keeps the earlier results.
     */
    private HashMap<String, Conversation> conversations;
    private IProgressDataCallback<List<Conversation>> callback;
    /**
     * Last network failure, passed to onFail; it stays null if no request failed.
     */
    private Throwable error; // 错误信息
    /**
     * Consecutive empty pages refetched while hasNext is true; capped at 3 and reset by any
     * non-empty page.
     */
    private int emptyRetries; // Empty Data的重试

    public ConversationLoader(long sinceTime) {
        this.sinceTime = sinceTime;
        conversations = new HashMap<>();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * Resets the counters and the cancel flag but not the cursor or the collected map, then
     * requests the first page.
     */
    public void start(IProgressDataCallback<List<Conversation>> callback) {
        fetchedCount = 0;
        emptyRetries = 0;
        cancelled = false;
        this.callback = callback;
        fetchPage(); // 首页
    }

    // 处理分页结果
    // retry 避免无效的分页
    private void processPage(List<Conversation> conversations, boolean retry, boolean hasNext) {
        // The parameter conversations shadows the map field, which is reached as
        // this.conversations; the hasNext parameter shadows its field in the same way.
        List<Conversation> latestConversations = null;
        List<Conversation> newConversations = null;
        int latestCount = 0;
        // A null or empty page skips merging and leaves latestCount at 0, which the retry check
        // below treats as an empty page.
        if (conversations != null && conversations.isEmpty() == false) {
            int newCount = 0;
            latestCount = conversations.size();
            latestConversations = new ArrayList<>(latestCount);
            newConversations = latestConversations;
            List<CrossUser> matchUsers = new ArrayList<>();
            for (Conversation latestConversation : conversations) {
                if (cancelled) return;
                // Conversations with a user get chat ids, app fields, owner and last-active time
                // from the converted user; the uid values are narrowed to int.
                if (latestConversation.getUser() != null) {
                    CrossUser hollaUser = latestConversation.getUser().toHollaUser();
                    matchUsers.add(hollaUser);
                    latestConversation.setChatUserId((int) hollaUser.getUid());
                    latestConversation.setChatUserCrossUid((int) hollaUser.getCrossUid());
                    latestConversation.setMbxUid(hollaUser.getMbxUid());
                    latestConversation.setGlobal(hollaUser.isGlobal());
                    latestConversation.setAppType(hollaUser.getManageAppId());
                    latestConversation.setOwnerId(CurrentUserManager.getInstance().getUserId());
                    latestConversation.setLastActiveAtMill();
                }
                // put returns the previous value, so only unseen ids are counted and listed as
                // new; a duplicate still replaces the stored entry.
                if (this.conversations.put(latestConversation.getConversationId(), latestConversation) == null) {
                    newCount++;
                    latestConversations.add(latestConversation);
                }
            }
            // The list may be empty if no conversation in the page had a user.
            CallbackDispatcher.postToMainFront(() -> HollaUserStore.getInstance().insertAll(matchUsers));

            // 计算分页的数量
            fetchedCount = fetchedCount + newCount;
            // Example: pages adding 60 and then 45 new conversations give 105, so latestCount is
            // zeroed and retry cleared, which ends paging below even when hasNext is true.
            if (fetchedCount >= 100) { // 本次的分页的已经获取的数据
                retry = false; // 避免无效的加载
                latestCount = 0;
            }
        }

        // 判断是否需要获取下一页
        if (cancelled) return;
        // No more pages, a failed request, or a non-OK response: report what has been collected.
        if (!hasNext) {
            notifyCallback(newConversations);
            return;
        }

        // 判断是否需要重试
        if (latestCount == 0) { // 无效的分页数据，需要重试
            // An empty page with hasNext true is refetched up to 3 times in a row: the counter
            // goes 1, 2, 3, and the fourth empty page ends paging.
            if (retry == false || emptyRetries >= 3) {
                notifyCallback(newConversations);
                return;
            } else {
                emptyRetries++;
            }
        } else {
            // A page made only of duplicates still has latestCount above 0, so it resets the
            // counter and moves on without posting progress.
            emptyRetries = 0; // 重置
            if (newConversations != null && newConversations.isEmpty() == false) {
                List<Conversation> latestPage = latestConversations; // 最新获取
                // Background progress passes null for the full list and only this page's new
                // items; the page goes through a local because latestConversations is reassigned
                // and cannot be captured by the lambda.
                CallbackDispatcher.postToMainBack(() -> {
                    if (callback != null) {
                        callback.onProgressData(null, latestPage); // 后台推送数据
                    }
                });
            }
        }
        fetchPage();
    }

    // 获取分页请求
    private void fetchPage() {
        if (cancelled) return;
        SinceCursorRequest request = new SinceCursorRequest();
        // Values below 1000000000000 are sent as given; larger ones are taken as milliseconds and
        // divided by 1000, e.g. 1500000000000 becomes 1500000000.
        if (sinceTime > 0) {
            // 毫秒转换为秒
            request.setSinceTime(sinceTime < 1000000000000L ? sinceTime : (sinceTime / 1000));
        }
        request.setPageCursor(pageCursor);
        HSeriesApiEndpointClient.getApiService().fetchConversations(request).enqueue(new Callback<HttpResponse<AllConversationsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<AllConversationsResponse>> call, Response<HttpResponse<AllConversationsResponse>> response) {
                if (cancelled) return;
                if (ResponseChecks.isResponseOk(response)) {
                    AllConversationsResponse responseBody = response.body().getData();
                    if (responseBody != null) {
                        // The shared fields are updated before processPage, so the next fetchPage
                        // sends this cursor.
                        hasNext = responseBody.isHasNext();
                        pageCursor = responseBody.getPageCursor();
                        // Only a full load saves the cursor and hasNext for the account.
                        if (hasSinceTime() == false) { // 存储分页请求
                            SharedPrefs.getInstance().putStringForAccount("conv_page_cursor", pageCursor);
                            SharedPrefs.getInstance().putBooleanForAccount("conv_page_has_next", hasNext);
                        }
                    }
                    // A null body leaves hasNext at the value from the previous response, or false
                    // before any response.
                    processPage(responseBody != null ? responseBody.getData() : null, true, hasNext); // 处理数据
                } else {
                    processPage(null, true, false);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AllConversationsResponse>> call, Throwable t) {
                if (cancelled) return;
                // 网络的错误导致分页结束
                if (t != null) t.printStackTrace();
                error = t;
                // Ends paging; error is kept for onFail in case nothing was collected.
                processPage(null, true, false);
            }
        });
    }

    // 返回当前的数据
    private void notifyCallback(List<Conversation> newConversations) {
        if (cancelled) return;
        // onFail is called only when nothing was collected and at least one empty page was
        // retried; a first request that fails while emptyRetries is 0 takes the success path with
        // an empty list.
        if (conversations.size() <= 0 && emptyRetries != 0) { // 本地获取为空
            if (callback != null) {
                callback.onFail(error);
            }
        } else {
            if (callback != null) {
                // Snapshot of all collected conversations, used for the progress call, the refresh
                // and onSuccess.
                List<Conversation> allConversations = new ArrayList<>(conversations.values());
                if (newConversations != null && newConversations.isEmpty() == false) {
                    callback.onProgressData(allConversations, newConversations); // 前台收集数据
                }
                // onSuccess fires only after the refresh completes. If it reports an error,
                // callback receives onFail.
                TxImMessageManager.getInstance().refreshConversationsWithCallback(allConversations, AsyncTask.SERIAL_EXECUTOR, new BaseGetObjectCallback<List<Conversation>>() {
                    @Override
                    public void onFetched(List<Conversation> data) {
                        // The refreshed data argument is not used; the snapshot taken before the
                        // refresh is what gets reported.
                        callback.onSuccess(allConversations); // 返回所有数据
                    }

                    @Override
                    public void onError(String errInfo) {
                        callback.onFail(new Throwable(errInfo));
                    }
                });
            }
        }
    }

    /**
     * True when a start time was given, i.e. this is not a full load.
     */
    private boolean hasSinceTime() {
        return sinceTime > 0;
    }
}
