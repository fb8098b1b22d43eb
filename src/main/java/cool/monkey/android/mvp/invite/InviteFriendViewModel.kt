/*
 * Holds the invite screen's data as LiveData: the friend list, the team states of online friends
 * and the outcome of each invite. loadFriends keeps only friends with supportTwoInvite, sorts them
 * and posts them together with the load-more flag. fetchTeamStatus posts the team list for the
 * given ids, or null after a network failure. sendInviteRequest marks the friend busy, fetches a
 * share-link code, then sends the invite with that code and the friend's unionUid. The reply
 * either posts a result or goes to handleInviteResponse, which picks a toast and a refuse reason
 * and records the failure. Every update goes through postValue, which may be called from any
 * thread.
 */
package cool.monkey.android.mvp.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.HSeriesApiEndpointClient
import app.constants.AppConstants
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.R
import cool.monkey.android.data.CrossUser
import cool.monkey.android.data.request.CodeTargetRequest
import cool.monkey.android.data.request.TeamStatusRequest
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.InviteCodeData
import cool.monkey.android.data.response.InviteInfo2
import cool.monkey.android.data.response.TeamStatus
import cool.monkey.android.data.response.TeamStatusResponse
import cool.monkey.android.helper.FriendListWorker
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.helper.ShareLinkCache
import cool.monkey.android.stats.ChatStats
import cool.monkey.android.stats.SquadStats
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ResponseChecks
import cool.monkey.android.util.ToastUtils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sorting.FriendComparator

class InviteFriendViewModel : ViewModel() {
    companion object {
        /**
         * The checks run in the order below and the first matching one wins. The reason starts as
         * OTHER, and the failure stat is sent on every path, even when no check matches and no
         * toast is shown.
         */
        private fun handleInviteResponse(
            viewModel: InviteFriendViewModel,
            response: Response<HttpResponse<InviteInfo2>>,
            uid: String,
            name: String
        ) {
            var refuseReason = AppConstants.RefuseReason.OTHER
            when {
                ResponseChecks.isResult178(response) -> {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.holla_you_have_not_match_permission))
                }
                ResponseChecks.isResult41(response) -> {
                    refuseReason = AppConstants.RefuseReason.BLOCK
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.holla_block_tips))
                }
                ResponseChecks.isResult79(response) -> {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.holla_invitation_number_exceeded_tips))
                }

                // The reason comes from the reply data: isPGC gives PGC_LIMIT, otherwise
                // BE_BANNED, and with no data it stays OTHER. The toast is the same as in the
                // branch above either way.
                ResponseChecks.isResult144(response) -> {
                    val data = response.body()?.data
                    if (data != null) {
                        refuseReason = if (data.isPGC) {
                            AppConstants.RefuseReason.PGC_LIMIT
                        } else {
                            AppConstants.RefuseReason.BE_BANNED
                        }
                    }
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.holla_invitation_number_exceeded_tips))
                }


                ResponseChecks.isResult175(response) -> {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.friend_limit))
                }
                ResponseChecks.isResult179(response) -> {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.user_is_invited_by_other_friend_tips, name))
                }
                ResponseChecks.isResult141(response) -> { // 该好友当前已组队，邀请提示
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.user_is_match_by_other_friend_tips, name))
                }
                ResponseChecks.isResult185(response) -> { // 该好友正在与其它好友进行双人情感连接
                    refuseReason = AppConstants.RefuseReason.PC
                    // Shows the same toast as the isResult179 branch but records the reason PC.
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.user_is_invited_by_other_friend_tips, name))
                }
                // These three codes are compared with the body's result directly; a null body
                // matches none of them.
                response.body()?.result == 192 -> {
                    refuseReason = AppConstants.RefuseReason.BE_BANNED
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minor_notice_invite_banned_message))
                    ChatStats.reportTipsRestrictedShow("minor_banned", "rvc")
                }
                response.body()?.result == 193 -> {//告知对方受限
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minor_notice_invite_restricted_message))
                    ChatStats.reportTipsRestrictedShow("minor_restricted", "rvc")
                }
                // Only shows the reviewing dialog; the reason stays OTHER.
                response.body()?.result == 194 -> {
                    ReviewingRestrictionManager.showDialogIfReviewing("squad_invite")
                }
            }
            SquadStats.trackSquadFailed(uid, AppConstants.MatchSource.RECOMMEND, refuseReason)
        }
    }

    private val friendDatas = MutableLiveData<FriendDatas>()
    /**
     * Set to null after a network failure in fetchTeamStatus. A reply without data posts nothing,
     * so observers keep the previous list.
     */
    private val teams = MutableLiveData<ArrayList<TeamStatus>?>()
    /**
     * false reports a failed invite. A successful send posts true or null, as chosen in
     * SendInviteCallback.
     */
    private val inviteResult = MutableLiveData<Boolean?>()

    fun friendDatasLiveData(): LiveData<FriendDatas> = friendDatas
    fun inviteResultLiveData(): LiveData<Boolean?> = inviteResult
    fun teamsLiveData(): LiveData<ArrayList<TeamStatus>?> = teams

    /**
     * Each reply posts when it arrives, so with overlapping calls the last reply to arrive wins,
     * not the last request made.
     */
    fun fetchTeamStatus(onlineIds: List<Long>) {
        val teamStatusRequest = TeamStatusRequest(onlineIds)
        HSeriesApiEndpointClient.getApiService().getTeamStatus(teamStatusRequest).enqueue(object : Callback<HttpResponse<TeamStatusResponse>> {
            override fun onFailure(call: Call<HttpResponse<TeamStatusResponse>>, t: Throwable) {
                teams.postValue(null)
            }

            override fun onResponse(call: Call<HttpResponse<TeamStatusResponse>>, response: Response<HttpResponse<TeamStatusResponse>>) {
                if (ResponseChecks.hasData(response)) {
                    teams.postValue(response.body()?.data?.list)
                }
            }
        })
    }

    fun sendInviteRequest(friend: CrossUser) {
        // When the reviewing dialog is shown, nothing is posted and the friend is not marked busy.
        if (ReviewingRestrictionManager.showDialogIfReviewing("squad_invite")) {
            return
        }
        // Set before the code fetch, so the adapter's canInvite refuses this friend from now on.
        // The flag is cleared again only by a network failure of the send call.
        friend.isBusyInvite = true
        ShareLinkCache.getInstance().getShareLink(InviteCodeCallback(friend, this))
    }

    /**
     * The success path and the error path both post, and each keeps the same isLoadMore flag; an
     * error posts an empty list.
     */
    fun loadFriends(isLoadMore: Boolean) {
        FriendListWorker.getInstance().getFriendList(isLoadMore, object : BaseGetObjectCallback<List<CrossUser>> {
            override fun onFetched(hollaUsers: List<CrossUser>) {
                val friends = ArrayList<CrossUser>()
                for (i in hollaUsers) {
                    // Friends without supportTwoInvite are dropped before sorting. For example, 10
                    // fetched friends of whom 4 support it give a list of 4.
                    if (i.supportTwoInvite) {
                        friends.add(i)
                    }
                }
                friends.sortWith(FriendComparator())
                friendDatas.postValue(FriendDatas(friends, isLoadMore))
            }

            override fun onError(error: String?) {
                friendDatas.postValue(FriendDatas(ArrayList(), isLoadMore))
            }
        })
    }

    /**
     * Runs the second step of an invite. A null code posts nothing, so the screen gets no result
     * and the friend stays busy.
     */
    class InviteCodeCallback(private val user: CrossUser, private val viewModel: InviteFriendViewModel) : BaseGetObjectCallback<InviteCodeData> {
        override fun onFetched(inviteCode: InviteCodeData?) {
            if (inviteCode != null) {
                val codeTargetRequest = CodeTargetRequest()
                codeTargetRequest.setCode(inviteCode.code)
                codeTargetRequest.setTargetId(user.unionUid)
                HSeriesApiEndpointClient.getApiService().sendInvite(codeTargetRequest).enqueue(SendInviteCallback(user, viewModel))
            }
        }

        /**
         * Posts false but leaves isBusyInvite set.
         */
        override fun onError(error: String?) {
            viewModel.inviteResult.postValue(false)
        }

        /**
         * hasData decides whether a reply is a success or goes to handleInviteResponse.
         */
        private class SendInviteCallback(val user: CrossUser, val viewModel: InviteFriendViewModel) : Callback<HttpResponse<InviteInfo2>> {
            /**
             * A network failure clears the busy flag, posts false and sends no failure stat.
             */
            override fun onFailure(call: Call<HttpResponse<InviteInfo2>>, t: Throwable) {
                user.isBusyInvite = false
                viewModel.inviteResult.postValue(false)
            }

            override fun onResponse(call: Call<HttpResponse<InviteInfo2>>, response: Response<HttpResponse<InviteInfo2>>) {
                if (ResponseChecks.hasData(response)) {
                    val isApply = response.body()?.data?.isApply
                    // isApply may be null. It selects the stat event; an apply posts true, a sent
                    // invite posts null, since false tells the screen that the invite failed.
                    if (isApply == true) {
                        SquadStats.trackSquadApplySend(AppConstants.MatchSource.RECOMMEND, user.userId.toString())
                    } else {
                        SquadStats.trackSquadInviteSend(AppConstants.MatchSource.RECOMMEND, user.userId.toString(), user.isOnline)
                    }
                    viewModel.inviteResult.postValue(if (isApply == true) true else null)
                } else {
                    // Error replies post nothing to inviteResult and keep the busy flag; the user
                    // sees only the toast chosen in handleInviteResponse.
                    handleInviteResponse(viewModel, response, user.userId.toString(), user.firstName)
                }
            }
        }
    }

    /**
     * Returns isLoadMore along with the list, so an observer can tell a first page from a later
     * one.
     */
    data class FriendDatas(
        val friends: List<CrossUser>,
        val isLoadMore: Boolean
    )
}
