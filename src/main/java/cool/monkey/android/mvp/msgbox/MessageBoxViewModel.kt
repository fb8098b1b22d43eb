/*
 * Loads the message box list page by page and sends squad invites to the senders of box items,
 * publishing results through two LiveData streams. loadMessages posts one MessageBox per fetched
 * page. While the server reports more pages, it starts the next page request from its own
 * callback, so one refresh can deliver several pages in a row. inviteUser fetches a share-link
 * code and then sends the invite; a successful reply posts the apply flag, and any other reply
 * goes to handleResponse. The page and hasMore fields are shared between calls and change only on
 * successful list responses.
 */
package cool.monkey.android.mvp.msgbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.HSeriesApiEndpointClient
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import app.constants.AppConstants
import app.constants.AppConstants.RefuseReason
import cool.monkey.android.R
import cool.monkey.android.data.request.CodeTargetRequest
import cool.monkey.android.data.request.MsgBoxRequest
import cool.monkey.android.data.response.BoxItem
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.InviteCodeData
import cool.monkey.android.data.response.InviteInfo2
import cool.monkey.android.data.response.MsgBoxResponse
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.helper.ShareLinkCache
import cool.monkey.android.stats.ChatStats
import cool.monkey.android.stats.SquadStats
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ResponseChecks
import cool.monkey.android.util.ToastUtils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageBoxViewModel : ViewModel() {

    /**
     * hasMore here is the server flag also limited by the page cap, so it turns false on the last
     * page the chain loads.
     */
    data class MessageBox(
        val boxItems: List<BoxItem>,
        val hasMore: Boolean
    )

    /**
     * Each posted value holds only the items of the page just fetched, not the accumulated list,
     * so an observer that wants the full list has to combine successive values.
     */
    private val boxListLiveData = MutableLiveData<MessageBox>()

    /**
     * Index of the last page that came back successfully. It only moves inside onResponse, so
     * after a failed request the next non-refresh call asks for the same page again.
     */
    var page = 0
        private set
    /**
     * Used as a cap on the page index for auto-loading, not as an item count per request. With 5,
     * the chain stops at page 5, so one refresh loads at most six pages (0 through 5).
     */
    val pageSize = 5
    var hasMore = false

    /**
     * Carries the isApply flag of a successful invite reply; nothing is posted on failure or when
     * the flag is null.
     */
    private val inviteResultLiveData = MutableLiveData<Boolean>()

    /**
     * A refresh always asks for page 0; otherwise the call asks for page + 1 only while hasMore is
     * set. Example: after page 2 arrives with hasNext true, the next call requests page 3.
     */
    fun loadMessages(isRefresh: Boolean) {
        val msgBoxRequest = MsgBoxRequest()
        if (isRefresh) {
            msgBoxRequest.page = 0
        } else {
            if (hasMore) {
                msgBoxRequest.page = page + 1
            } else {
                return
            }
        }
        HSeriesApiEndpointClient.getApiService().getMsgBoxList(msgBoxRequest)
            .enqueue(object : Callback<HttpResponse<MsgBoxResponse>> {
                // No value is posted here and page and hasMore keep their previous values.
                override fun onFailure(call: Call<HttpResponse<MsgBoxResponse>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<HttpResponse<MsgBoxResponse>>,
                    response: Response<HttpResponse<MsgBoxResponse>>
                ) {
                    if (ResponseChecks.hasData(response)) {
                        val data = response.body()?.data
                        if (data != null) {
                            hasMore = data.hasNext
                            // page is taken from the request this callback belongs to rather than
                            // incremented, so it matches the page the server returned.
                            page = msgBoxRequest.page
                            // Online state is stamped on each item from OnlineStatusManager before
                            // posting, so observers read it from the item itself.
                            for (boxItem in data.list) {
                                boxItem.online =
                                    OnlineStatusManager.getInstance()
                                        .isUserOnlineById(boxItem.targetUserInfo.mbxUid)
                            }
                            boxListLiveData.postValue(
                                MessageBox(
                                    data.list,
                                    hasMore && page < pageSize
                                )
                            )
                            // Trace from a refresh: pages 0 to 4 each have page < 5 and trigger
                            // the next load. Page 5 is posted with hasMore false and ends the
                            // chain, even if the server still reports more.
                            if (hasMore) {
                                //这里实现如果还有下一页就直接加载下一页
                                if (page < pageSize) {
                                    loadMessages(false)
                                }
                            }
                        }
                    }
                }

            })
    }

    fun getBoxListLiveData(): LiveData<MessageBox> {
        return boxListLiveData
    }

    fun getInviteResultLiveData(): LiveData<Boolean> {
        return inviteResultLiveData
    }

    /**
     * Returns early when the reviewing restriction shows its dialog. The invite targets the item's
     * fromUserId, while the stats use the item's userId.
     */
    fun inviteUser(boxItem: BoxItem) {
        if (ReviewingRestrictionManager.showDialogIfReviewing("squad_invite")) {
            return
        }

        ShareLinkCache.getInstance().getShareLink(object : BaseGetObjectCallback<InviteCodeData> {
            override fun onFetched(`object`: InviteCodeData?) {
                // With a null code, no request is sent and nothing is reported.
                if (`object` != null) {
                    var codeTargetRequest = CodeTargetRequest()
                    codeTargetRequest.setCode(`object`.code)
                    codeTargetRequest.setTargetId(boxItem.fromUserId)
                    HSeriesApiEndpointClient.getApiService().sendInvite(codeTargetRequest)
                        .enqueue(object : Callback<HttpResponse<InviteInfo2>> {
                            override fun onFailure(
                                call: Call<HttpResponse<InviteInfo2>>,
                                t: Throwable
                            ) {
                            }

                            override fun onResponse(
                                call: Call<HttpResponse<InviteInfo2>>,
                                response: Response<HttpResponse<InviteInfo2>>
                            ) {
                                if (ResponseChecks.hasData(response)) {
                                    val data: InviteInfo2? = response.body()?.data
                                    // A true isApply is counted as an apply; false or missing is
                                    // counted as an invite.
                                    val isApply: Boolean? = data?.isApply
                                    if (isApply != null && isApply == true) {
                                        SquadStats.trackSquadApplySend(AppConstants.MatchSource.SQUAD_BOX, boxItem.userId.toString())
                                    } else {
                                        SquadStats.trackSquadInviteSend(AppConstants.MatchSource.SQUAD_BOX, boxItem.userId.toString(),
                                        boxItem.online)
                                    }
                                    if (isApply != null) {
                                        inviteResultLiveData.postValue(isApply)
                                    }
                                } else {
                                    // Any reply without data, including every error result code,
                                    // goes to the failure handling below.
                                    handleResponse(
                                        response,
                                        boxItem.userId.toString(),
                                        boxItem.targetUserInfo.firstName
                                    )
                                }
                            }

                        })
                }
            }

            override fun onError(msg: String?) {

            }
        })
    }

    /**
     * Checks the result code against each case in order, and the first match wins. Every case
     * shows a toast except the last, which reopens the reviewing dialog. The failure stat is sent
     * after the when on every call, with OTHER when no case matched or the matching case leaves
     * the reason unchanged.
     */
    private fun handleResponse(
        response: Response<HttpResponse<InviteInfo2>>,
        userId: String,
        firstName: String
    ) {
        var refuseReason = RefuseReason.OTHER
        when {
            ResponseChecks.isResult178(response) -> {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.in_call))
            }

            ResponseChecks.isResult41(response) -> {
                refuseReason = RefuseReason.BLOCK
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.blocked_by_the_peer_invite))
            }

            ResponseChecks.isResult79(response) -> {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.banned_invite))
            }

            ResponseChecks.isResult144(response) -> {
                // The reason depends on isPGC in the reply's data; with no data it stays OTHER,
                // and the toast is shown either way.
                response.body()?.data?.let { inviteInfo ->
                    refuseReason = if (inviteInfo.isPGC) {
                        RefuseReason.PGC_LIMIT
                    } else {
                        RefuseReason.BE_BANNED
                    }
                }
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.banned_invite))
            }

            ResponseChecks.isResult175(response) -> {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.invite_offline))
            }

            ResponseChecks.isResult179(response) -> {
                ToastUtils2.showCenterText(
                    ResourceUtils.getFormattedString(
                        R.string.match_option_exit_tips_is_match,
                        firstName
                    )
                )
            }

            ResponseChecks.isResult141(response) -> {
                ToastUtils2.showCenterText(
                    ResourceUtils.getFormattedString(
                        R.string.has_invite_sent_tips,
                        firstName
                    )
                )
            }

            ResponseChecks.isResult185(response) -> {
                refuseReason = RefuseReason.PC
                ToastUtils2.showCenterText(
                    ResourceUtils.getFormattedString(
                        R.string.match_option_exit_tips_is_match,
                        firstName
                    )
                )
            }

            // These codes have no ResponseChecks helper and are compared on the body directly; a
            // null body matches none of them.
            response.body()?.result == 192 -> {
                refuseReason = RefuseReason.BE_BANNED
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.enddsend_invite))
                ChatStats.reportTipsRestrictedShow("minor_banned", "rvc")
            }

            response.body()?.result == 193 -> {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.enddsend_invite2))
                ChatStats.reportTipsRestrictedShow("minor_restricted", "rvc")
            }

            response.body()?.result == 194 -> {
                ReviewingRestrictionManager.showDialogIfReviewing("squad_invite")
            }
        }
        SquadStats.trackSquadFailed(
            userId,
            AppConstants.MatchSource.SQUAD_BOX,
            refuseReason
        )
    }
}
