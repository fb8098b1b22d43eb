/*
 * Backs a duo search screen. searchPeople looks up one user by searchId, and likeUser sends a like
 * for a found user. Both are asynchronous Retrofit calls whose callbacks write to private
 * MutableLiveData fields with postValue. The screen reads those fields only through the getters,
 * which expose them as read-only LiveData. Loading is set to true before the search and back to
 * false on both its success and failure paths, so observers see a bracketed busy state. Errors are
 * shown as centered toasts rather than as published values.
 */
package cool.monkey.android.mvp.twop.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api2.HSeriesApiEndpointClient

import cool.monkey.android.R
import cool.monkey.android.data.enums.LikeState
import cool.monkey.android.data.request.SearchLikeRequest
import cool.monkey.android.data.request.SearchPeopleByUnionUidRequest
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.SearchLikeResponse
import cool.monkey.android.data.response.SearchPeopleByUnionUidResponse
import cool.monkey.android.data.response.SearchTeamInfo
import cool.monkey.android.data.response.SearchUserInfo
import cool.monkey.android.stats.ChatStats
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ResponseChecks
import cool.monkey.android.util.ToastUtils2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class SearchDuoViewModel : ViewModel() {
    /**
     * Holds the last search result. Null means the search failed, returned no data or found no
     * user, so observers must treat null as an empty result.
     */
    private val userInfoData = MutableLiveData<SearchUserInfo?>()
    /**
     * Last like state from likeUser. It can be posted as null when a successful reply carries no
     * rvcLikeStatus.
     */
    private val likeStatusData = MutableLiveData<LikeState?>()
    private val loadingData = MutableLiveData<Boolean?>()

    fun searchPeople(searchId: Int) {
        // Posted before the request starts so the busy state covers the whole round trip; every
        // callback path ends by posting false.
        loadingData.postValue(true)
        val request: SearchPeopleByUnionUidRequest = SearchPeopleByUnionUidRequest()
        request.searchId = searchId
        HSeriesApiEndpointClient.getApiService().searchPeopleByUnionUid(request)
            .enqueue(
                object :
                    Callback<HttpResponse<SearchPeopleByUnionUidResponse>> {
                    public override fun onFailure(
                        call: Call<HttpResponse<SearchPeopleByUnionUidResponse>>,
                        t: Throwable
                    ) {
                        // A transport failure clears the shown user without any toast.
                        userInfoData.postValue(null)
                        loadingData.postValue(false)
                    }

                    public override fun onResponse(
                        call: Call<HttpResponse<SearchPeopleByUnionUidResponse>>,
                        response: Response<HttpResponse<SearchPeopleByUnionUidResponse>>
                    ) {
                        if (ResponseChecks.hasData(response)) {
                            var searchResponse: SearchPeopleByUnionUidResponse? = response.body()?.data
                            var userInfo: SearchUserInfo? = response.body()?.data?.userInfo
                            var teamInfo: SearchTeamInfo? = response.body()?.data?.teamInfo
                            // status depends on whether the user is matching and on the size of the team
                            if (searchResponse != null && searchResponse.isMatching) {
                                if (userInfo != null) {
                                    if (teamInfo != null) {
                                        if (CollectionUtils2.isEmpty(teamInfo.usersInfo)) {
                                            userInfo.status = 0
                                        } else {
                                            // For a matching user, three team members give status
                                            // 2 and one gives 1. If teamInfo is null, the status
                                            // keeps whatever value the response carried.
                                            userInfo.status = if (teamInfo.usersInfo.size != 1) 2 else 1
                                        }
                                    }
                                }
                            } else if (userInfo != null) {
                                // A user who is not matching gets status 0 in this branch,
                                // whatever the team size.
                                userInfo.status = 0
                            }

                            // The same SearchUserInfo object is posted after its status was
                            // changed in place.
                            userInfoData.postValue(userInfo)
                        } else {
                            // Only these three failure kinds show a toast; any other failure just
                            // clears the result. The 429 check reads the HTTP status code directly
                            // instead of going through ResponseChecks.
                            if (ResponseChecks.isResult5(response)) {
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.network_error2))
                            } else if (ResponseChecks.isResult171(response)) {
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.user_not_exist))
                            } else if (response.code() == 429) {
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.common_too_frequent))
                            }

                            userInfoData.postValue(null)
                        }

                        loadingData.postValue(false)
                    }
                }
            )
    }

    fun getUserInfo(): LiveData<SearchUserInfo?> {
        return this.userInfoData
    }

    fun getLoading(): LiveData<Boolean?> {
        return this.loadingData
    }

    /**
     * Sends a like with the source "search" for userId; userName is used only to fill the
     * multi-like toast.
     */
    fun likeUser(userId: Long, userName: String) {
        var request: SearchLikeRequest = SearchLikeRequest("search", userId)
        HSeriesApiEndpointClient.getApiService().searchLike(request)
            .enqueue(
                object :
                    Callback<HttpResponse<SearchLikeResponse>> {
                    public override fun onFailure(
                        call: Call<HttpResponse<SearchLikeResponse>>,
                        t: Throwable
                    ) {
                    }

                    public override fun onResponse(
                        call: Call<HttpResponse<SearchLikeResponse>>,
                        response: Response<HttpResponse<SearchLikeResponse>>
                    ) {
                        if (ResponseChecks.hasData(response)) {
                            val likeResponse: SearchLikeResponse? = response.body()?.data
                            val likeStatus: LikeState? = response.body()?.data?.rvcLikeStatus
                            // Posted before any toast, and even when null, so observers receive
                            // the state from every reply that has data.
                            likeStatusData.postValue(likeStatus)
                            if (likeStatus != null) {
                                // The toast branches are exclusive and checked in this order:
                                // multi like, then banned target, then restricted target. For
                                // example, a reply that is both banned and restricted shows only
                                // the restricted_toast text and reports minor_banned.
                                if (LikeState.isMultiLike(likeStatus)) {
                                    ToastUtils2.showCenterText(
                                        ResourceUtils.getFormattedString(
                                            R.string.multi_like_toast,
                                            userName
                                        )
                                    )
                                } else if (likeResponse != null && likeResponse.isBannedTarget) {
                                    ChatStats.reportTipsRestrictedShow(
                                        "minor_banned",
                                        "add_friends"
                                    )
                                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.restricted_toast))
                                } else if (likeResponse != null && likeResponse.isRestrictedTarget) {
                                    ChatStats.reportTipsRestrictedShow(
                                        "minor_restricted",
                                        "add_friends"
                                    )
                                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.restricted_listen_toast))
                                }
                            }
                        } else if (ResponseChecks.isResult41(response)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tx_rekognition_face_not_matched))
                        } else if (ResponseChecks.isResult429(response)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.common_too_frequent))
                        }
                    }
                }
            )
    }

    fun getLikeStatus(): LiveData<LikeState?> {
        return this.likeStatusData
    }
}
