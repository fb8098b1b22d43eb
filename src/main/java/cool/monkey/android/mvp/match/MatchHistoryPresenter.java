/*
 * Fetches, deletes and reports match history through the API service, and passes the results back
 * to the MatchHistoryView it was built with. Each request is sent asynchronously with Retrofit's
 * enqueue, and each callback that calls the view first checks isActivityAlive; release sets the
 * view to null. Only responses that pass ResponseChecks.hasData count as success. A load hands the
 * page, next token and hasNext to the view; a delete removes the row and evicts the deleted users
 * from the recommendation cache; a report posts a UserReportedEvent.
 */
package cool.monkey.android.mvp.match;

import api2.HSeriesApiEndpointClient;

import android.text.TextUtils;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.MatchRecord;
import cool.monkey.android.data.MatchRecordList;
import cool.monkey.android.data.request.MatchIdsRequest;
import cool.monkey.android.data.request.PageTokenRequest;
import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.RecentListResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.helper.RecommendationCache;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchHistoryPresenter extends BaseLifecyclePresenter implements LifecycleListener {

    MatchHistoryView view;

    public MatchHistoryPresenter(MatchHistoryView view) {
        this.view = view;
    }

    @Override
    public ActivityProvider getActivityHost() {
        // The view itself serves as the activity provider.
        return view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void release() {
        // Drops the reference to the view.
        view = null;
    }

    /**
     * Deletes every id in the row with one request, sent as match begin times. On a response with
     * data the row is removed and up to two union uids are evicted from the recommendation cache.
     */
    public void deleteRecord(MatchRecordList matchRecordList, final int pos) {
        final List<String> ids = matchRecordList.getIds();
        final MatchRecord firstRecord = matchRecordList.getFirstRecord();
        final MatchRecord secondRecord = matchRecordList.getSecondRecord();
        MatchIdsRequest request = new MatchIdsRequest();
        request.setMatchBeginTimes(ids);
        HSeriesApiEndpointClient.getApiService()
                .deleteMatchRecord(request)
                .enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ResponseConstants>> call,
                                           Response<HttpResponse<ResponseConstants>> response) {
                        // Retrofit calls onResponse for every HTTP response, so the response is
                        // checked before the row is removed.
                        if (!ResponseChecks.hasData(response)) {
                            // A response without data, whatever its HTTP status, is reported as a
                            // network error, and nothing is removed or evicted.
                            if (isActivityAlive()) {
                                view.onNetworkError();
                            }
                            return;
                        }
                        if (isActivityAlive()) {
                            view.onRecordRemoved(pos);
                        }
                        // Cache eviction runs even when the activity is gone; a single row evicts
                        // one uid and a paired row evicts two.
                        List<Long> unionUids = new ArrayList<>(2);
                        if (firstRecord != null && firstRecord.getUser() != null) {
                            unionUids.add(firstRecord.getUser().getUnionUid());
                        }
                        if (secondRecord != null && secondRecord.getUser() != null) {
                            unionUids.add(secondRecord.getUser().getUnionUid());
                        }
                        RecommendationCache.getInstance().removeUids(unionUids);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        view.onNetworkError();
                    }
                });
    }

    public void loadRecords(String cursor) {
        PageTokenRequest request = new PageTokenRequest();
        // A null or empty cursor leaves the page token unset, which is how the first page is
        // requested.
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageToken(cursor);
        }
        HSeriesApiEndpointClient.getApiService()
                .getMatchRecordOnline(request)
                .enqueue(new Callback<HttpResponse<RecentListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<RecentListResponse>> call,
                                           Response<HttpResponse<RecentListResponse>> response) {
                        // A response that arrives after the activity is gone is dropped without
                        // touching the view.
                        if (!isActivityAlive()) {
                            return;
                        }

                        // A response that carries data is loaded; other responses are reported
                        // as a failed load.
                        if (ResponseChecks.hasData(response)) {
                            RecentListResponse result = response.body().data;
                            view.onRecordsLoaded(result.getRecentList(), result.getNextToken(), result.isHasNext());
                        } else {
                            view.onLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<RecentListResponse>> call, Throwable t) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        // A transport failure is handled like a response without data: the view
                        // renders what its buffer holds.
                        view.onLoadFailed();
                    }
                });
    }

    /**
     * Reports a user with the given reason; the union uid and app id are sent as strings.
     */
    public void reportUser(final long uid, final int appId, final int reason) {
        RoomReportRequest request = new RoomReportRequest();
        request.setScene(1);
        request.setReason(reason);
        request.setTargetUnionUid(String.valueOf(uid));
        request.setAppId(String.valueOf(appId));
        HSeriesApiEndpointClient.getApiService().commonReport(request)
                .enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ResponseConstants>> call,
                                           Response<HttpResponse<ResponseConstants>> response) {
                        if (!isActivityAlive()) {
                            return;
                        }

                        if (ResponseChecks.hasData(response)) {
                            // fire user reported event only if report succeeded
                            UserReportedEvent.post((int) uid, hashCode());
                            // Called only when the response carries data.
                            view.onReportSucceeded();
                        }
                    }

                    // A failed report is not passed to the view, so no toast appears.
                    @Override
                    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                    }
                });
    }

}
