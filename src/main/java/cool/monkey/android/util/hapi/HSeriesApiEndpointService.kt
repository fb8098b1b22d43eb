/*
 * Declares the Retrofit contract for a set of JSON-over-POST server routes covering conversations,
 * friend and block lists, duo matching and invites, game rounds, uploads, subscriptions, topics
 * and ads. Each method maps one relative path to a typed request body and wraps the decoded reply
 * in HttpResponse, so callers first read a shared envelope and then its typed payload. Nothing
 * here runs by itself: a Retrofit instance builds the implementation, and each returned Call does
 * no network work until execute or enqueue is invoked. The interface holds no state, so any order
 * between routes, such as creating a team before leaving it, is kept by the callers.
 */
package cool.monkey.android.util.hapi

import app.match.request.CancelDuoRequest
import app.model.topics.HashtagTopicResponse
import app.model.topics.TopicListResponse
import topics.TopicIdsRequest
import cool.monkey.android.data.GetOtherInformationRequest
import cool.monkey.android.data.ProfileMedia
import cool.monkey.android.data.UserListResponse
import cool.monkey.android.data.request.AccountAggregationRequest
import cool.monkey.android.data.request.AccountSwitchSaveRequest
import cool.monkey.android.data.request.AdActionRequest
import cool.monkey.android.data.request.AdEcpmQueryRequest
import cool.monkey.android.data.request.AdQueryRequest
import cool.monkey.android.data.request.ExtensionsRequest
import cool.monkey.android.data.request.AgeBanAppealRequest
import cool.monkey.android.data.request.BaseRequest
import cool.monkey.android.data.request.ChannelMessageRequest
import cool.monkey.android.data.request.CodeTargetRequest
import cool.monkey.android.data.request.ColdStartFieldsRequest
import cool.monkey.android.data.request.ConversationRequest
import cool.monkey.android.data.request.ConversationRequest2
import cool.monkey.android.data.request.EndOfMatchRequest
import cool.monkey.android.data.request.EventPropertyCommonRequest
import cool.monkey.android.data.request.ExitRvcGameRequest
import cool.monkey.android.data.request.FriendPageRequest
import cool.monkey.android.data.request.GetPCRemoteScreenshotRequest
import cool.monkey.android.data.request.GetOtherInformationV2Request
import cool.monkey.android.data.request.GetRoomRemoteScreenshotRequest
import cool.monkey.android.data.request.InviteSourceRequest
import cool.monkey.android.data.request.JoinSuccessRequest
import cool.monkey.android.data.request.MatchIdsRequest
import cool.monkey.android.data.request.MatchOptionRequest
import cool.monkey.android.data.request.MatchedUnionRequest
import cool.monkey.android.data.request.MessageCodeRequest
import cool.monkey.android.data.request.MessageIdRequest
import cool.monkey.android.data.request.MessageRequest
import cool.monkey.android.data.request.MsgBoxRequest
import cool.monkey.android.data.request.PageCursorRequest
import cool.monkey.android.data.request.PageTokenRequest
import cool.monkey.android.data.request.QuickPairInviteRequest
import cool.monkey.android.data.request.QuickPairRequest
import cool.monkey.android.data.request.RoomReportRequest
import cool.monkey.android.data.request.RoomTargetRequest
import cool.monkey.android.data.request.RoomUnionRequest
import cool.monkey.android.data.request.ScreenshotCheckRequest
import cool.monkey.android.data.request.SearchLikeRequest
import cool.monkey.android.data.request.SearchPeopleByUnionUidRequest
import cool.monkey.android.data.request.SendConvEmojiRequest
import cool.monkey.android.data.request.SingleUnionUidRequest
import cool.monkey.android.data.request.SinceCursorRequest
import cool.monkey.android.data.request.SourceRequest
import cool.monkey.android.data.request.SquadFriendListRequest
import cool.monkey.android.data.request.StartOfMatchRequest
import cool.monkey.android.data.request.StartRvcGameRequest
import cool.monkey.android.data.request.TargetIdRequest
import cool.monkey.android.data.request.TargetUidRequest
import cool.monkey.android.data.request.TeamIdRequest
import cool.monkey.android.data.request.TeamStatusRequest
import cool.monkey.android.data.request.UnionActionRequest
import cool.monkey.android.data.request.UnionSourceRequest
import cool.monkey.android.data.request.WallListRequest
import cool.monkey.android.data.response.AdMaxConfigResponse
import cool.monkey.android.data.response.AdQueryResponse
import cool.monkey.android.data.response.AggregationResponse
import cool.monkey.android.data.response.AllConversationsResponse
import cool.monkey.android.data.response.AllMatchOptionsWrapper
import cool.monkey.android.data.response.AllowRoomResponse
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.data.response.BlockListResponse
import cool.monkey.android.data.response.ConversationGemsResponse
import cool.monkey.android.data.response.ConversationResponse
import cool.monkey.android.data.response.ConvIdsResponse
import cool.monkey.android.data.response.CreatePurchaseRequest
import cool.monkey.android.data.response.CreatePurchaseResponse
import cool.monkey.android.data.response.FriendListResponse
import cool.monkey.android.data.response.FriendTokenResponse
import cool.monkey.android.data.response.GetAggregationRequest
import cool.monkey.android.data.response.GetAppInfoV2Response
import cool.monkey.android.data.response.GetRvcGamesResponse
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.SendPairResponse
import cool.monkey.android.data.response.InviteCodeData
import cool.monkey.android.data.response.InviteInfo2
import cool.monkey.android.data.response.LanguagesResponse
import cool.monkey.android.data.response.LikeStatusResponse
import cool.monkey.android.data.response.MatchRequestResponse
import cool.monkey.android.data.response.MatchRoomLikeResponse
import cool.monkey.android.data.response.MsgBoxResponse
import cool.monkey.android.data.response.PreferOptionResponse
import cool.monkey.android.data.response.PrivacySettingsResponse
import cool.monkey.android.data.response.ProductDetailsResponse
import cool.monkey.android.data.response.RecentListResponse
import cool.monkey.android.data.response.RequestGameResponse
import cool.monkey.android.data.response.ResponseConstants
import cool.monkey.android.data.response.RoomRiskInfo
import cool.monkey.android.data.response.SearchLikeResponse
import cool.monkey.android.data.response.SearchPeopleByUnionUidResponse
import cool.monkey.android.data.response.SendResultResponse
import cool.monkey.android.data.response.SourceAggregationGuestRequest
import cool.monkey.android.data.response.SourceAggregationGuestResponse
import cool.monkey.android.data.response.SourceAggregationResponse
import cool.monkey.android.data.response.SquadFriendListResponse
import cool.monkey.android.data.response.ApplySquadResult
import squadcode.SquadApplyCodeRequest
import cool.monkey.android.data.response.SubscribeConfirmRequest
import cool.monkey.android.data.response.SuperMessageResponse
import cool.monkey.android.data.response.TeamStatusResponse
import cool.monkey.android.data.response.TimedItemsResponse
import cool.monkey.android.data.response.UnderageRestrictionListResponse
import cool.monkey.android.data.response.UploadRequestResponse
import cool.monkey.android.data.response.UploadRequestResponse2
import cool.monkey.android.data.response.VcpInfoResponse
import cool.monkey.android.data.response.WallInfoResponse
import cool.monkey.android.data.response.QuickPairResponse
import cool.monkey.android.duo.bean.DuoRequest
import cool.monkey.android.module.carddiscover.data.CardListResponse
import cool.monkey.android.module.carddiscover.data.FiltersRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the base URL and keeps any
 * path segment that URL ends with; a leading slash would replace that segment instead. A Call can
 * be executed only once, so a retry needs clone(). A non-2xx status does not throw: the Response
 * reports it as unsuccessful with a null body, while transport failures arrive as an IOException
 * or through onFailure.
 */
interface HSeriesApiEndpointService {


    /**
     * Both conversation list routes take the same SinceCursorRequest type, so one cursor shape
     * pages the full list and the removed list; the full list decodes conversation data while the
     * removed list decodes only ids.
     */
    @POST("Conversation/List/all")
    fun fetchConversations(@Body sinceCursorRequest: SinceCursorRequest): Call<HttpResponse<AllConversationsResponse>>

    @POST("Conversation/List/removed")
    fun getRemovedConversationList(@Body sinceCursorRequest: SinceCursorRequest): Call<HttpResponse<ConvIdsResponse>>

    /**
     * Sits beside preRequest and cancelDuo under the duo/match prefix; requestDuo and preRequest
     * both decode MatchRequestResponse, so their replies can be handled by one code path.
     */
    @POST("duo/match/request")
    fun requestDuo(@Body request: DuoRequest): Call<HttpResponse<MatchRequestResponse>>

    /**
     * Only this step takes StartRvcGameRequest and returns a game-specific payload; the accept,
     * reject, exit and done_round routes below all reuse ExitRvcGameRequest and yield only
     * ResponseConstants.
     */
    @POST("rvc_game/request_game")
    fun requestGame(@Body request: StartRvcGameRequest): Call<HttpResponse<RequestGameResponse>>

    @POST("rvc_game/accept_game")
    fun acceptGame(@Body request: ExitRvcGameRequest): Call<HttpResponse<ResponseConstants>>

    @POST("rvc_game/reject_game")
    fun rejectGame(@Body request: ExitRvcGameRequest): Call<HttpResponse<ResponseConstants>>

    @POST("rvc_game/exit_game")
    fun exitGame(@Body request: ExitRvcGameRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Ends a round with the same request shape used to exit, so a caller holding the body for the
     * current game can send it to any of the four follow-up routes.
     */
    @POST("rvc_game/done_round")
    fun finishRoundGame(@Body request: ExitRvcGameRequest): Call<HttpResponse<ResponseConstants>>

    @POST("rvc_game/game_list")
    fun rvcGameList(): Call<HttpResponse<GetRvcGamesResponse>>

    /**
     * Emoji sending gets only the ResponseConstants envelope back, so success is read from the
     * envelope rather than from a payload.
     */
    @POST("Conversation/Emoji/send")
    fun sendConvEmoji(@Body request: SendConvEmojiRequest): Call<HttpResponse<ResponseConstants>>

    @POST("squad/message/teamList")
    fun getMsgBoxList(@Body callback: MsgBoxRequest): Call<HttpResponse<MsgBoxResponse>>

    @POST("squad/message/markDone")
    fun messageMarkDone(@Body targetRequest: MessageIdRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Takes QuickPairInviteRequest, a different body from the QuickPairRequest that quickPair
     * sends near the end of this interface.
     */
    @POST("duo/invite/pairSuccess")
    fun invitePairSuccess(@Body quickPairInviteRequest: QuickPairInviteRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * This route and getAgeAppealRequest are the only ones that take the Authorization header as
     * an argument, so the caller picks the token per call; the parameter is a non-null String, so
     * a value must always be passed.
     */
    @POST("Account/banAppealV2/age")
    fun ageBanAppeal(
        @Body ageBanAppealRequest: AgeBanAppealRequest,
        @Header("Authorization") auth: String
    ): Call<HttpResponse<ResponseConstants>>

    /**
     * Returns UploadRequestResponse, while the room screenshot routes below return
     * UploadRequestResponse2; the two reply types differ and are decoded separately.
     */
    @POST("Upload/getAgeAppealRequestV2")
    fun getAgeAppealRequest(
        @Body request: ExtensionsRequest,
        @Header("Authorization") auth: String
    ): Call<HttpResponse<UploadRequestResponse>>

    /**
     * The envelope payload is typed Any, so the converter decides the runtime shape of the data
     * and callers must inspect or cast it; validateReceipt is typed the same way.
     */
    @POST("Account/payToUnbanV2")
    fun payToUnbanV2(): Call<HttpResponse<Any>>

    @POST("Account/banAppeal/match")
    fun matchAppeal(): Call<HttpResponse<ResponseConstants>>

    @POST("Account/logout")
    fun logOut(): Call<HttpResponse<ResponseConstants>>

    /**
     * Posts to the same Account/aggregation path as getAggregation, but with
     * AccountAggregationRequest and decoding AppConfigResponse; which method a caller picks
     * decides how that route's reply is read.
     */
    @POST("Account/aggregation")
    fun getAccountInfo(@Body baseRequest: AccountAggregationRequest): Call<HttpResponse<AppConfigResponse>>

    @POST("EventProperty/common")
    fun getEventPropertyCommon(@Body propertyCommonRequest: EventPropertyCommonRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Takes ConversationRequest2, whereas the MatchPlus accept and request routes take
     * ConversationRequest; all of them decode ConversationResponse.
     */
    @POST("Conversation/get")
    fun getConversation(@Body conversationRequest: ConversationRequest2): Call<HttpResponse<ConversationResponse>>

    @POST("User/report")
    fun commonReport(@Body request: RoomReportRequest?): Call<HttpResponse<ResponseConstants>>

    /**
     * Looks up one user by a SingleUnionUidRequest and decodes the reply directly as ProfileMedia.
     */
    @POST("Account/getGirlProfile")
    fun getOtherUserInformation(@Body request: SingleUnionUidRequest): Call<HttpResponse<ProfileMedia>>

    /**
     * Paging is driven by FriendPageRequest; getFriendCount below reads only a count-style reply
     * without a body.
     */
    @POST("FriendList/getAllFriendList")
    fun getAllFriendList(@Body friendPageRequest: FriendPageRequest): Call<HttpResponse<FriendListResponse>>

    /**
     * Adding returns LikeStatusResponse, the same type likeStatus returns, while removeFriend
     * returns only ResponseConstants; the add route lives under Conversation and the remove route
     * under FriendList.
     */
    @POST("Conversation/addFriend")
    fun addFriend(@Body targetIdRequest: TargetIdRequest): Call<HttpResponse<LikeStatusResponse>>

    @POST("FriendList/removeFriend")
    fun removeFriend(@Body targetIdRequest: TargetIdRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * 确认接受聊天邀请
     */
    @POST("Conversation/MatchPlus/accept")
    fun acceptMatchPlus(@Body conversationRequest: ConversationRequest): Call<HttpResponse<ConversationResponse>>

    /**
     * 发起聊天邀请
     */
    @POST("Conversation/MatchPlus/request")
    fun requestMatchPlus(@Body conversationRequest: ConversationRequest): Call<HttpResponse<ConversationResponse>>

    /**
     * 拒绝聊天邀请
     */
    @POST("Conversation/MatchPlus/reject")
    fun rejectMatchPlus(@Body targetUidRequest: TargetUidRequest): Call<HttpResponse<ConversationResponse>>

    /**
     * 取消聊天邀请
     */
    @POST("Conversation/MatchPlus/cancel")
    fun cancelMatchPlus(@Body targetUidRequest: TargetUidRequest): Call<HttpResponse<ConversationResponse>>

    /**
     * 获取好友数量
     */
    @POST("FriendList/getFriendCount")
    fun getFriendCount(): Call<HttpResponse<FriendTokenResponse>>

    /**
     * The reply type is specific to this search and is not shared with the other account lookups
     * here.
     */
    @POST("Account/search/id")
    fun searchPeopleByUnionUid(@Body request: SearchPeopleByUnionUidRequest): Call<HttpResponse<SearchPeopleByUnionUidResponse>>

    /**
     * 获取历史视频列表
     */
    @POST("History/Video/V4")
    fun getMatchRecordOnline(@Body pageTokenRequest: PageTokenRequest): Call<HttpResponse<RecentListResponse>>

    /**
     * 删除历史视频
     */
    @POST("History/Video/delete")
    fun deleteMatchRecord(@Body para: MatchIdsRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Sends no body and decodes TimedItemsResponse, unlike the paged history list above which
     * needs a PageTokenRequest.
     */
    @POST("History/recommendList")
    fun getMatchHistoryRecommendList(): Call<HttpResponse<TimedItemsResponse>>

    /**
     * 获取房间截图上传url
     */
    @POST("Upload/getRoomShootRequest")
    fun getRoomShootRequest(@Body callback: ScreenshotCheckRequest): Call<HttpResponse<UploadRequestResponse2>>

    /**
     * 他人房间截图上传url
     */
    @POST("Upload/getOtherRoomShootRequest")
    fun getRemoteRoomScreenshotRequest(@Body callback: GetRoomRemoteScreenshotRequest): Call<HttpResponse<UploadRequestResponse2>>

    /**
     * PC房间截图上传url
     */
    @POST("Upload/getPcRoomShootRequest")
    fun getPcShootRequest(@Body callback: GetPCRemoteScreenshotRequest): Call<HttpResponse<UploadRequestResponse2>>

    /**
     * 获取好友列表
     */
    @POST("squad/message/friendList/v2")
    fun getSquadFriendList(@Body source: SquadFriendListRequest): Call<HttpResponse<SquadFriendListResponse>>

    /**
     * SquadApplyCodeRequest comes from the squadcode package rather than the data.request package
     * that supplies most bodies here; the reply is ApplySquadResult.
     */
    @POST("squad/code/apply")
    fun applySquadCode(@Body request: SquadApplyCodeRequest): Call<HttpResponse<ApplySquadResult>>

    /**
     * @discussion 创建分享链接
     * @route POST /duo/invite/createLink
     */
    @POST("duo/invite/createLink")
    fun createShareLink(): Call<HttpResponse<InviteCodeData>>

    /**
     * @discussion 解散车队
     * @route POST /duo/invite/cleanTeam
     */
    @POST("duo/invite/cleanTeam")
    fun destroyTeam(): Call<HttpResponse<ResponseConstants>>

    /**
     * @discussion 创建车队
     * @route POST /duo/invite/createTeam
     */
    @POST("duo/invite/createTeam")
    fun createTeam(): Call<HttpResponse<AllowRoomResponse>>

    /**
     * @discussion 查找车队
     * @route POST /duo/invite/getTeam
     */
    @POST("duo/invite/getTeam")
    fun getTeam(@Body request: TeamIdRequest): Call<HttpResponse<AllowRoomResponse>>

    /**
     * @discussion 离开车队
     * @route POST /duo/invite/leaveTeam
     */
    @POST("duo/invite/leaveTeam")
    fun leaveTeam(@Body request: TeamIdRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * @route POST /duo/invite/allowRoom
     */
    @POST("duo/invite/allowRoom")
    fun allowRoom(@Body request: InviteSourceRequest): Call<HttpResponse<AllowRoomResponse>>

    /**
     * @route POST /duo/invite/rejectRoom
     */
    @POST("duo/invite/rejectRoom")
    fun twoPInviteReject(@Body request: InviteSourceRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * @route POST /duo/invite/joinSuccess
     */
    @POST("duo/invite/joinSuccess")
    fun joinSuccess(@Body inviteRequest: JoinSuccessRequest): Call<HttpResponse<ResponseConstants>>


    /**
     * @route POST /duo/invite/leaveRoom
     */
    @POST("duo/invite/leaveRoom")
    fun twoPInvitedLeave(): Call<HttpResponse<ResponseConstants>>

    /**
     * Carries no body and decodes the same MatchRequestResponse as requestDuo.
     */
    @POST("duo/match/preRequest")
    fun preRequest(): Call<HttpResponse<MatchRequestResponse>>

    /**
     * MatchRoom/like and LikeWall/like are separate routes with separate request and reply types,
     * so a like in a match room is not sent through searchLike.
     */
    @POST("MatchRoom/like")
    fun matchRoomLike(@Body request: RoomTargetRequest): Call<HttpResponse<MatchRoomLikeResponse>>

    /**
     * Filters go out as FiltersRequest and the reply is CardListResponse, both from the card
     * discover module.
     */
    @POST("discover/pc_girl/get")
    fun getSwipeCardList(@Body request: FiltersRequest): Call<HttpResponse<CardListResponse>>

    @POST("LikeWall/like")
    fun searchLike(@Body request: SearchLikeRequest): Call<HttpResponse<SearchLikeResponse>>

    @POST("LikeWall/likeStatus")
    fun likeStatus(@Body targetIdRequest: TargetIdRequest): Call<HttpResponse<LikeStatusResponse>>

    /**
     * getAllMatchOptions and getNewMatchOptions read options from different routes into different
     * types; setOnlineOption writes through MatchOptions/Online/set.
     */
    @POST("MatchOptions/getAllOptions")
    fun getAllMatchOptions(): Call<HttpResponse<AllMatchOptionsWrapper>>

    /**
     * startOfMatch and endOfMatch bracket a duo match room; only the end call returns data,
     * decoded as AggregationResponse, the same type getAggregation yields.
     */
    @POST("duo/matchRoom/startOfMatch")
    fun startOfMatch(@Body request: StartOfMatchRequest): Call<HttpResponse<ResponseConstants>>

    @POST("duo/matchRoom/endOfMatch")
    fun endOfMatch(@Body request: EndOfMatchRequest): Call<HttpResponse<AggregationResponse>>

    /**
     * 获取匹配设置项
     */
    @POST("MatchOptions/get")
    fun getNewMatchOptions(): Call<HttpResponse<PreferOptionResponse>>

    /**
     * 设置在线设置项
     */
    @POST("MatchOptions/Online/set")
    fun setOnlineOption(@Body matchOptionRequest: MatchOptionRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Block and unblock take the same TargetIdRequest as addFriend and removeFriend, so one target
     * body can be reused across them; getBlockList pages with PageCursorRequest instead.
     */
    @POST("BlockList/addBlock")
    fun blockUser(@Body targetIdRequest: TargetIdRequest): Call<HttpResponse<ResponseConstants>>

    @POST("BlockList/unBlock")
    fun unblockUser(@Body targetIdRequest: TargetIdRequest): Call<HttpResponse<ResponseConstants>>

    @POST("BlockList/getBlockList")
    fun getBlockList(@Body request: PageCursorRequest): Call<HttpResponse<BlockListResponse>>

    /**
     * Save and read use different bodies: this route takes AccountSwitchSaveRequest, while the
     * read route reuses AccountAggregationRequest and decodes PrivacySettingsResponse.
     */
    @POST("Account/Switch/Save")
    fun saveAccountSwitch(@Body request: AccountSwitchSaveRequest): Call<HttpResponse<ResponseConstants>>

    @POST("Account/Switch/Get")
    fun getAccountSwitch(@Body request: AccountAggregationRequest): Call<HttpResponse<PrivacySettingsResponse>>

    /**
     * 2P邀请
     */
    @POST("duo/invite/send")
    fun sendInvite(@Body codeTarget: CodeTargetRequest): Call<HttpResponse<InviteInfo2>>

    /**
     * 2P邀请 - 拒绝
     */
    @POST("duo/invite/reject")
    fun twoPReject(@Body codeTarget: MessageCodeRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * 2P邀请 - 接受
     */
    @POST("duo/invite/accept")
    fun twoPAccept(@Body codeTarget: MessageCodeRequest): Call<HttpResponse<SendPairResponse>>

    /**
     * Sends no body; the V2 reply is decoded as GetAppInfoV2Response.
     */
    @POST("AppInfo/getAppInfo/V2")
    fun getAppInfo(): Call<HttpResponse<GetAppInfoV2Response>>

    /**
     * Same path as getAccountInfo; here the body is GetAggregationRequest, imported from the
     * response package, and the reply is AggregationResponse. getSourceAggregation sends the same
     * request type to Source/aggregation.
     */
    @POST("Account/aggregation")
    fun getAggregation(@Body request: GetAggregationRequest): Call<HttpResponse<AggregationResponse>>

    @POST("Source/aggregation")
    fun getSourceAggregation(@Body request: GetAggregationRequest): Call<HttpResponse<SourceAggregationResponse>>

    /**
     * The V1 and V2 routes differ in both body and reply: V2 decodes
     * UnderageRestrictionListResponse rather than UserListResponse.
     */
    @POST("Account/getOtherInformation")
    fun getOtherUsers(@Body request: GetOtherInformationRequest): Call<HttpResponse<UserListResponse>>

    @POST("Account/getOtherInformationV2")
    fun getOtherUsersV2(@Body request: GetOtherInformationV2Request): Call<HttpResponse<UnderageRestrictionListResponse>>

    /**
     * Sends CancelDuoRequest from the app.match.request package; only the envelope comes back.
     */
    @POST("duo/match/cancel")
    fun cancelDuo(@Body request: CancelDuoRequest): Call<HttpResponse<ResponseConstants>>

    @POST("Conversation/sendSuperMessage")
    fun sendSuperMessage(@Body request: SourceRequest): Call<HttpResponse<SuperMessageResponse>>

    /**
     * createConversation takes a UnionSourceRequest and createFromMatch a MatchedUnionRequest;
     * both decode ConversationResponse, so callers can handle either result alike.
     */
    @POST("Conversation/createConversation")
    fun createPcGirlConversation(@Body request: UnionSourceRequest): Call<HttpResponse<ConversationResponse>>

    @POST("Conversation/createFromMatch")
    fun createNormalConversation(@Body request: MatchedUnionRequest): Call<HttpResponse<ConversationResponse>>

    /**
     * Unlocking decodes ConversationGemsResponse, while the talent start route that follows
     * returns only the envelope.
     */
    @POST("Conversation/talent/unlock")
    fun unlockConvo(@Body request: TargetIdRequest): Call<HttpResponse<ConversationGemsResponse>>

    @POST("Conversation/Message/TalentStartV2")
    fun talentMsgStart(@Body request: UnionActionRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * The recommend list is driven by WallListRequest; the filter option route takes no body and
     * decodes LanguagesResponse.
     */
    @POST("discover/talent/recommend")
    fun getWallInfos(@Body request: WallListRequest): Call<HttpResponse<WallInfoResponse>>

    @POST("discover/filterOption")
    fun getWallFilterInfo(): Call<HttpResponse<LanguagesResponse>>

    /**
     * Sends RoomUnionRequest and decodes RoomRiskInfo.
     */
    @POST("matchRisk/get")
    fun getRiskInfo(@Body request: RoomUnionRequest): Call<HttpResponse<RoomRiskInfo>>

    /**
     * Both VCP reads send no body and differ only in route and reply type.
     */
    @POST("Subscription/VCP/getUserInfo")
    fun getUserVcpInfo(): Call<HttpResponse<VcpInfoResponse>>

    @POST("Subscription/VCP/getAllDetails")
    fun getVCPAllDetails(): Call<HttpResponse<ProductDetailsResponse>>

    /**
     * CreatePurchaseRequest is imported from the response package, as is SubscribeConfirmRequest
     * used by validateReceipt.
     */
    @POST("Subscription/startTransaction")
    fun startTransaction(@Body request: CreatePurchaseRequest): Call<HttpResponse<CreatePurchaseResponse>>

    @POST("AdMax/risk/report")
    fun noticeAdMaxReward(@Body request: AdActionRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * Query and show use different bodies: queryInterstitialAd sends AdEcpmQueryRequest and
     * decodes AdQueryResponse, while showInterstitialAd sends AdQueryRequest and gets only the
     * envelope.
     */
    @POST("AdMax/scene/queryAd")
    fun queryInterstitialAd(@Body request: AdEcpmQueryRequest): Call<HttpResponse<AdQueryResponse>>

    @POST("AdMax/scene/showAd")
    fun showInterstitialAd(@Body request: AdQueryRequest): Call<HttpResponse<ResponseConstants>>

    /**
     * The payload is typed Any, as for payToUnbanV2.
     */
    @POST("Subscription/VCP/GooglePlay/validateReceipt")
    fun validateReceipt(@Body subList: SubscribeConfirmRequest): Call<HttpResponse<Any>>

    /**
     * Config is requested with ColdStartFieldsRequest and decoded as AdMaxConfigResponse.
     */
    @POST("AdMax/getConfig")
    fun getAdMaxConfig(@Body request: ColdStartFieldsRequest): Call<HttpResponse<AdMaxConfigResponse>>

    /**
     * The guest variant takes SourceAggregationGuestRequest rather than the GetAggregationRequest
     * used by getSourceAggregation.
     */
    @POST("Source/aggregationGuest")
    fun getSourceAggregationGuest(@Body callback: SourceAggregationGuestRequest): Call<HttpResponse<SourceAggregationGuestResponse>>

    /**
     * Saving decodes HashtagTopicResponse, while getTopicList decodes TopicListResponse.
     */
    @POST("hashtag/save")
    fun saveTopic(@Body request: TopicIdsRequest): Call<HttpResponse<HashtagTopicResponse>>

    /**
     * Sends a plain BaseRequest. saveTopic uses TopicIdsRequest, which comes from a different
     * package root.
     */
    @POST("hashtag/getAll")
    fun getTopicList(@Body request: BaseRequest): Call<HttpResponse<TopicListResponse>>

    /**
     * Decodes QuickPairResponse, while invitePairSuccess posts the matching pairSuccess route and
     * gets only the envelope.
     */
    @POST("duo/invite/quickPair")
    fun quickPair(@Body request: QuickPairRequest): Call<HttpResponse<QuickPairResponse>>

    /**
     * This route and sendPrivateMessage both decode SendResultResponse, taking
     * ChannelMessageRequest and MessageRequest respectively.
     */
    @POST("im/command/agent")
    fun imCommandAgent(@Body callback: ChannelMessageRequest): Call<HttpResponse<SendResultResponse>>

    /**
     * Sends TeamStatusRequest under duo/friend and decodes TeamStatusResponse.
     */
    @POST("duo/friend/teamStatus")
    fun getTeamStatus(@Body request: TeamStatusRequest): Call<HttpResponse<TeamStatusResponse>>

    /**
     * Shares the SendResultResponse reply type with imCommandAgent but posts a MessageRequest to
     * im/message/send.
     */
    @POST("im/message/send")
    fun sendPrivateMessage(@Body callback: MessageRequest): Call<HttpResponse<SendResultResponse>>
}
