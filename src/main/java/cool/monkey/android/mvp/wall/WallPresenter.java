/*
 * Loads wall listings and per-user call fees from the API and pushes the results into a WallView.
 * The three list loaders build their requests the same way. wallType comes from sortOrder,
 * pageSize is sent as the page number, refreshStatus is 1 for a refresh and 0 for paging, and an
 * optional single label id adds a filter. Each loader reports to its own pair of view methods, one
 * for the list and one for the error. The response callbacks touch the view only after checking
 * isActivityAlive, and release drops the view reference.
 */
package cool.monkey.android.mvp.wall;

import api2.HSeriesApiEndpointClient;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.SortOrder;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.WallFilter;
import cool.monkey.android.data.request.WallListRequest;
import cool.monkey.android.data.response.CallFeeInfo;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.WallInfoResponse;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallPresenter extends BaseLifecyclePresenter implements LifecycleListener {

    /**
     * Shared by every loader: it is sent in each request and compared with the returned count to
     * decide whether more pages exist.
     */
    private static int pageSize = 20;
    /**
     * Recomputed from sortOrder at the start of each loader. If sortOrder is neither POPULAR nor
     * NEW, the previous value is sent again, which is null before any assignment.
     */
    private String wallType;
    private WallView view;
    private SortOrder sortOrder;
    /**
     * Fee from the latest checkPcFee response, compared against the current user's gem balance.
     */
    private int fee;

    public WallPresenter(WallView view, SortOrder sortOrder) {
        this.view = view;
        this.sortOrder = sortOrder;
    }

    @Override
    public ActivityProvider getActivityHost() {
        // The view serves as the activity host because WallView extends ActivityProvider.
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }

    // Shows the user card when the call is free or affordable, otherwise asks the view to show the fee dialog
    public void checkPcFee(UserProfile userProfile, BaseGetObjectCallback<Boolean> callback) {
        // Asks for the fee to call this profile, keyed by its app type and user id. The result
        // arrives asynchronously in the callback below.
        ApiEndpointClient.getApiService().getPCFee(userProfile.getAppType(), userProfile.getUserId()).enqueue(new Callback<HttpResponse<CallFeeInfo>>() {
            @Override
            public void onResponse(Call<HttpResponse<CallFeeInfo>> call, Response<HttpResponse<CallFeeInfo>> response) {
                // A response without data is reported to the callback as an error.
                if (ResponseChecks.hasData(response)) {
                    fee = response.body().getData().getFee();
                    boolean isFree = response.body().getData().isFree();
                    // Free call: the card is shown if the activity is still alive, and the
                    // callback always receives true.
                    if (isFree) {
                        if (isActivityAlive()) {
                            showUserCard(userProfile);
                        }
                        callback.onFetched(isFree);
                    } else {
                        // Paid call: a balance below the fee opens the fee dialog and leaves the
                        // callback uncalled. For a fee of 50, 30 gems opens the dialog, while 50
                        // gems passes, shows the card and reports false.
                        if (CurrentUserManager.getInstance().getGems() < fee) {
                            if (isActivityAlive()) {
                                view.showPcFeeDialog(userProfile.getUserId());
                            }
                        } else {
                            if (isActivityAlive()) {
                                showUserCard(userProfile);
                            }
                            callback.onFetched(false);
                        }
                    }
                } else {
                    if (callback != null) callback.onError("api error");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CallFeeInfo>> call, Throwable t) {
                // Network or transport failures reach the callback with the same "api error"
                // message as an empty response.
                if (callback != null) callback.onError("api error");
            }
        });
    }

    /**
     * First page of the wall without a label filter. The results replace the list through
     * showWalls.
     */
    public void refreshWalls() {
        if (sortOrder == SortOrder.POPULAR) {
            wallType = "popular";
        } else if (sortOrder == SortOrder.NEW) {
            wallType = "new";
        }
        WallListRequest request = new WallListRequest();
        request.setPageNum(pageSize);
        request.setWallType(wallType);
        // 1 marks a refresh. loadMoreWalls sends 0 for the following pages.
        request.setRefreshStatus(1);
        HSeriesApiEndpointClient.getApiService().getWallInfos(request).enqueue(new Callback<HttpResponse<WallInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<WallInfoResponse>> call, Response<HttpResponse<WallInfoResponse>> response) {
                // A response without data, or one arriving after the activity is gone, is dropped
                // without telling the view.
                if (ResponseChecks.hasData(response) && isActivityAlive()) {
                    // An empty list is reported as the same "no data" error that a network failure
                    // produces.
                    if (CollectionUtils2.isEmpty(response.body().getData().getWallInfos())) {
                        view.showWallError(new Throwable("no data"));
                    } else {
                        view.showWalls(response.body().getData().getWallInfos());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<WallInfoResponse>> call, Throwable t) {
                if (isActivityAlive()) {
                    view.showWallError(new Throwable("no data"));
                }
            }
        });
    }

    /**
     * Fetches the next page. A selectedId of -1 means no label filter.
     */
    public void loadMoreWalls(int selectedId) {
        if (sortOrder == SortOrder.POPULAR) {
            wallType = "popular";
        } else if (sortOrder == SortOrder.NEW) {
            wallType = "new";
        }
        WallListRequest request = new WallListRequest();
        request.setPageNum(pageSize);
        request.setWallType(wallType);
        request.setRefreshStatus(0);
        // The filter carries a one-element list holding the selected label id.
        if (selectedId != -1) {
            WallFilter wallFilter = new WallFilter();
            ArrayList<Integer> labelIds = new ArrayList<>();
            labelIds.add(selectedId);
            wallFilter.setLabel(labelIds);
            request.setWallFilterRequestBean(wallFilter);
        }

        HSeriesApiEndpointClient.getApiService().getWallInfos(request).enqueue(new Callback<HttpResponse<WallInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<WallInfoResponse>> call, Response<HttpResponse<WallInfoResponse>> response) {
                if (ResponseChecks.hasData(response) && isActivityAlive()) {
                    List<CrossUser> matchUsers = response.body().getData().getWallInfos();
                    if (CollectionUtils2.isEmpty(matchUsers)) {
                        view.showLoadMoreError(new Exception("no data"));
                    } else {
                        // hasMore is true only when a full page came back. Twenty users gives
                        // true, while 13 gives false and ends paging.
                        view.showMoreWalls(matchUsers, matchUsers.size() == pageSize);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<WallInfoResponse>> call, Throwable t) {
                if (isActivityAlive()) {
                    view.showLoadMoreError(new Exception("no data"));
                }
            }
        });
    }

    /**
     * Calls the view without an alive check. The fee path above checks isActivityAlive before
     * calling it.
     */
    public void showUserCard(UserProfile user) {
        view.showUserCard(user);
    }

    /**
     * Refresh restricted to one label, or unfiltered when id is -1. Results go to
     * showRefreshedWalls, and both empty results and failures go to showLabelError.
     */
    public void refreshWallsByLabel(int id) {
        if (sortOrder == SortOrder.POPULAR) {
            wallType = "popular";
        } else if (sortOrder == SortOrder.NEW) {
            wallType = "new";
        }
        WallListRequest request = new WallListRequest();
        request.setPageNum(pageSize);
        request.setWallType(wallType);
        request.setRefreshStatus(1);
        if (id != -1) {
            WallFilter wallFilter = new WallFilter();
            ArrayList<Integer> labelIds = new ArrayList<>();
            labelIds.add(id);
            wallFilter.setLabel(labelIds);
            request.setWallFilterRequestBean(wallFilter);
        }
        HSeriesApiEndpointClient.getApiService().getWallInfos(request).enqueue(new Callback<HttpResponse<WallInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<WallInfoResponse>> call, Response<HttpResponse<WallInfoResponse>> response) {
                if (ResponseChecks.hasData(response) && isActivityAlive()) {
                    List<CrossUser> matchUsers = response.body().getData().getWallInfos();
                    if (CollectionUtils2.isEmpty(matchUsers)) {
                        view.showLabelError(new Throwable("no data"));
                    } else {
                        view.showRefreshedWalls(matchUsers);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<WallInfoResponse>> call, Throwable t) {
                if (isActivityAlive()) {
                    view.showLabelError(new Throwable("no data"));
                }
            }
        });
    }
}
