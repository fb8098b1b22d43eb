/*
 * Drives the block-list screen. load fetches one page of blocked users from the H-series API and
 * hands it to the view, and removeBlock asks the server to unblock a user before the view drops
 * the row. The page cursor and the has-more flag come from each successful response and are kept
 * between calls. The loading flag stops a second request while the first is unanswered. Callbacks
 * touch the view only while isActivityAlive holds, and release drops the view.
 */
package blocklist;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.request.PageCursorRequest;
import cool.monkey.android.data.request.TargetIdRequest;
import cool.monkey.android.data.response.BlockListResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the blocked users page by page and removes a block. Each load asks for the page after the
 * last one received; a page cursor of 0 or less from the server ends paging.
 */
public class BlockListPresenter extends BaseLifecyclePresenter {
    private BlockListView view;
    private int pageCursor;
    private boolean loading;
    /**
     * Starts true so the first load goes out; after that it follows the server's hasNext.
     */
    private boolean hasMore = true;

    public BlockListPresenter(BlockListView view) {
        this.view = view;
    }

    public void load() {
        if (loading) {
            return;
        }
        // Once the last page has arrived, load sends nothing but still ends the view's refresh, so
        // the view is not left waiting.
        if (!hasMore) {
            if (isActivityAlive()) {
                view.onRefreshFinished();
            }
            return;
        }
        loading = true;
        PageCursorRequest request = new PageCursorRequest();
        request.setPageNum(pageCursor);
        HSeriesApiEndpointClient.getApiService().getBlockList(request).enqueue(new Callback<HttpResponse<BlockListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BlockListResponse>> call, Response<HttpResponse<BlockListResponse>> response) {
                // Cleared before the alive check, so a later load can start even when this answer
                // is dropped.
                loading = false;
                if (!isActivityAlive()) {
                    return;
                }
                HttpResponse<BlockListResponse> body = response.body();
                BlockListResponse data = body == null ? null : body.getData();
                if (body != null && body.isSuccess() && data != null) {
                    // The server's page number is kept as the cursor for the next request; for
                    // example, a response with page 2 makes the next load ask for page 2.
                    pageCursor = data.getPageNum();
                    hasMore = data.isHasNext();
                    view.onBlocksLoaded(data.getBlockList(), data.getPageNum());
                }
                // Reached even when the body is missing or unsuccessful, so every answered request
                // ends the refresh.
                view.onRefreshFinished();
            }

            @Override
            public void onFailure(Call<HttpResponse<BlockListResponse>> call, Throwable t) {
                loading = false;
                if (isActivityAlive()) {
                    view.onRefreshFinished();
                }
            }
        });
    }

    // The row goes away only once the server has lifted the block.
    public void removeBlock(final UserProfile profile, final int position) {
        if (profile == null) {
            return;
        }
        HSeriesApiEndpointClient.getApiService().unblockUser(new TargetIdRequest(profile.getUnionUid())).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                HttpResponse<ResponseConstants> body = response.body();
                if (body != null && body.isSuccess() && isActivityAlive()) {
                    view.onBlockRemoved(profile, position);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        });
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }
}
