/*
 * Exposes one method per remote endpoint. Each method sends its request through a shared service
 * and forwards the caller's builder lambda to the enqueue extension. Results arrive asynchronously
 * through that lambda's handlers. The service is created lazily on first use, so building the
 * repository does no network setup.
 */
package app.api

import api2.HSeriesApiEndpointClient
import cool.monkey.android.data.request.InviteSourceRequest
import cool.monkey.android.data.request.MessageCodeRequest
import cool.monkey.android.data.request.MessageIdRequest
import cool.monkey.android.data.request.QuickPairInviteRequest
import cool.monkey.android.data.response.AllowRoomResponse
import cool.monkey.android.data.response.ResponseConstants
import cool.monkey.android.data.response.SendPairResponse
import cool.monkey.android.data.response.TeamInfoData
import cool.monkey.android.util.hapi.HSeriesApiEndpointService

class TwoPRepository : StableBase() {
    /**
     * Kotlin's default lazy is synchronized, so createService runs at most once even if the first
     * calls happen concurrently.
     */
    private val service = lazy {
        createService()
    }

    private fun createService(): HSeriesApiEndpointService {
        return HSeriesApiEndpointClient.getApiService()
    }

    private fun service(): HSeriesApiEndpointService {
        return service.value
    }

    /**
     * Sends the createTeam request, which takes no arguments.
     */
    fun preRequest(callBack: ResultBuilder<AllowRoomResponse>.() -> Unit) {
        service().createTeam().enqueue(callBack)
    }

    fun allowRoom(twoPInviteOrApplyRequest: InviteSourceRequest, callBack: ResultBuilder<AllowRoomResponse>.() -> Unit) {
        service().allowRoom(twoPInviteOrApplyRequest).enqueue(callBack)
    }

    fun messageMarkDone(messageMarkDoneRequest: MessageIdRequest, callBack: ResultBuilder<ResponseConstants>.() -> Unit) {
        service().messageMarkDone(messageMarkDoneRequest).enqueue(callBack)
    }

    fun twoPAccept(request: MessageCodeRequest, callBack: ResultBuilder<SendPairResponse>.() -> Unit) {
        service().twoPAccept(request).enqueue(callBack)
    }

    fun destroyTeam(callBack: ResultBuilder<ResponseConstants>.() -> Unit) {
        service().destroyTeam().enqueue(callBack)
    }

    /**
     * Builds the request body from the two arguments with setters before enqueueing it.
     */
    fun invitePairSuccess(invitedUnionUid: Long, quickPair: Boolean, callBack: ResultBuilder<ResponseConstants>.() -> Unit) {
        service().invitePairSuccess(
            QuickPairInviteRequest().apply {
                setInvitedUnionUid(invitedUnionUid)
                setQuickPair(quickPair)
            }
        ).enqueue(callBack)
    }
}
