/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Each method pairs a
 * verb and a path with the parameters that fill its URL path, query string, headers and body.
 * Retrofit's create turns the interface into an implementation, and every method returns a
 * retrofit2 Call. A Call sends nothing until execute or enqueue is called, and each Call runs
 * once, so a retry needs clone. Bodies are typed request objects, Gson JsonObjects, plain maps or
 * raw OkHttp RequestBody values, and replies are decoded into the response types, many of them
 * wrapped in HttpResponse, ApiResponse2 or ResultResponse2.
 */
package cool.monkey.android.http;

import com.google.gson.JsonObject;

import app.model.launchnotice.DataResponse;
import app.model.launchnotice.VersionsResponse;

import cool.monkey.android.data.HomePageResponse;
import cool.monkey.android.data.User;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.request.RedeemRequest;
import cool.monkey.android.data.request.AccountkitRequest;
import cool.monkey.android.data.request.AgreementConsentRequest;
import cool.monkey.android.data.request.BindPhoneRequest;
import cool.monkey.android.data.request.BindSendCodeRequest;
import cool.monkey.android.data.request.CallDurationRequest;
import cool.monkey.android.data.request.CallRecordRequest;
import cool.monkey.android.data.request.DeviceInfoRequest;
import cool.monkey.android.data.request.FacebookLoginRequest;
import cool.monkey.android.data.request.GridUpdateRequest;
import cool.monkey.android.data.request.GetAccountKitRequestV5;
import cool.monkey.android.data.request.GetLoginConfigRequest;
import cool.monkey.android.data.request.InstallRequest;
import cool.monkey.android.data.request.MatchRecordRequest;
import cool.monkey.android.data.request.MediaUnlockRequest;
import cool.monkey.android.data.request.ProductPurchaseRequest;
import cool.monkey.android.data.request.ReportRequest;
import cool.monkey.android.data.request.RoomJoinRequest;
import cool.monkey.android.data.request.RvcAnswerRequest;
import cool.monkey.android.data.request.SceneTargetRequest;
import cool.monkey.android.data.request.SendContactSmsRequest;
import cool.monkey.android.data.request.SmsSendCodeRequest;
import cool.monkey.android.data.request.SourceTargetRequest;
import cool.monkey.android.data.request.TaskClaimRequest;
import cool.monkey.android.data.request.ThirdBindRequest;
import cool.monkey.android.data.request.ThirdPartyLoginRequest;
import cool.monkey.android.data.request.UnionUidRequest;
import cool.monkey.android.data.request.UpdateFcmTokenRequest;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.request.UploadStoryRequest;
import cool.monkey.android.data.response.AllConversationsResponse;
import cool.monkey.android.data.response.AppConfigResponse;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.AppealStatusResponse;
import cool.monkey.android.data.ShareLinks;
import cool.monkey.android.data.SuperLikeCenter;
import cool.monkey.android.data.SuperLikeRedeemResponse;
import cool.monkey.android.data.response.ApiResponse;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.CardsResponse;
import cool.monkey.android.data.response.FollowRequestsResponse;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.response.IgnoreResponse;
import cool.monkey.android.data.response.ImTokenResponse;
import cool.monkey.android.data.response.LikersResponse;
import cool.monkey.android.data.response.MonkeyChatRemainderResponse;
import cool.monkey.android.data.response.MuteResponse;
import cool.monkey.android.data.response.MyStoryResponse;
import cool.monkey.android.data.response.PrivilegesResponse;
import cool.monkey.android.data.response.RecentMomentsResponse;
import cool.monkey.android.data.response.GifResourceResponse;
import cool.monkey.android.data.response.MusicListResponse;
import cool.monkey.android.data.response.SearchUserResponse;
import cool.monkey.android.data.response.SuperLikeResponse;
import cool.monkey.android.data.response.UpdateVerificationResponse;
import cool.monkey.android.data.response.VerificationListResponse;
import cool.monkey.android.data.response.WhoLikeYouCountResponse2;
import cool.monkey.android.data.response.CardListResponse;
import cool.monkey.android.data.response.AvatarUploadLink;
import cool.monkey.android.data.response.AvatarUploadTokenResponse;
import cool.monkey.android.data.response.CallFeeInfo;
import cool.monkey.android.data.response.ConfigsResponse;
import cool.monkey.android.data.response.ConversationResponse2;
import cool.monkey.android.data.response.CurrentProfile;
import cool.monkey.android.data.response.GemsBalanceResponse;
import cool.monkey.android.data.response.GenderConfigs;
import cool.monkey.android.data.response.GeneralConfigsResponse;
import cool.monkey.android.data.response.GetAccountKitResponse;
import cool.monkey.android.data.response.GetLoginConfigResponse;
import cool.monkey.android.data.response.GuideTasksResponse;
import cool.monkey.android.data.response.HistoryLoginInfo;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.LoginResponse;
import cool.monkey.android.data.response.OrderFinishResponse;
import cool.monkey.android.data.response.OrderProductResponse;
import cool.monkey.android.data.response.PhoneNumbersResponse;
import cool.monkey.android.data.response.ProductsResponse;
import cool.monkey.android.data.response.RedeemProductsResponse;
import cool.monkey.android.data.response.RefreshTokenResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.data.response.ResultResponse2;
import cool.monkey.android.data.response.SecretMediaListResponse;
import cool.monkey.android.data.response.SecretMediaResponse;
import cool.monkey.android.data.response.ServerTimeResponse;
import cool.monkey.android.data.response.StringResultResponse;
import cool.monkey.android.data.response.TokenResponse;
import cool.monkey.android.data.response.TwoPCancelCallResponse;
import cool.monkey.android.data.response.TwoPConfigsResponse;
import cool.monkey.android.data.response.TwoPVideoCallResponse;
import cool.monkey.android.data.response.UnionUidResponse;
import cool.monkey.android.data.response.UploadInstagramCodeResponse;
import cool.monkey.android.data.story.UploadStoryInfo;
import cool.monkey.android.data.ScreenshotResponse;
import cool.monkey.android.module.carddiscover.data.LikeResponse;
import cool.monkey.android.module.carddiscover.data.SwipeLikeRequest;
import cool.monkey.android.module.sendGift.data.SendGiftRequest;
import cool.monkey.android.module.sendGift.data.SendGiftResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface keeps no state, so calls are independent of each other. Paths without a leading
 * slash resolve against the base URL's path, while the few that begin with "/" replace that path
 * and resolve from the host root.
 */
public interface ApiEndpointServiceV2 {

    /**
     * The caller passes the Authorization value directly. Retrofit skips null header and query
     * values, so a null authorization or fields simply leaves that header or parameter out.
     */
    @GET("v6/me")
    Call<HttpResponse<User>> getCurrentUser(@Header("Authorization") String authorization, @Query("fields") String fields);

    /**
     * Get user info
     */
    @GET("v2/users/{userId}")
    Call<User> getUserInfo(@Path("userId") int userId, @Query("fields") String fields);

    /**
     * Grid update API
     */
    @POST("v2/grid/update")
    Call<Object> requestGrid(@Body GridUpdateRequest requestBean);

    /**
     * Reading and writing the user's own profile share one path split by verb: GET here decodes a
     * CurrentProfile, and POST below returns the updated User.
     */
    @GET("v2/me/profile")
    Call<CurrentProfile> getCurrentProfile();

    /**
     * The request object becomes the whole body through the converter the Retrofit instance was
     * built with.
     */
    @POST("v2/me/profile")
    Call<User> updateProfile(@Body UpdateProfileRequest basicInfoRequest);

    /**
     * The list of ids is handed to the converter as the entire body, with no wrapping object
     * around it.
     */
    @POST("v2/grid/uploading/finish")
    Call<ResultResponse> gridFinish(@Body List<Long> likeOrPassIds);

    /**
     * The leading slash makes this resolve to /api/v2/auth/refresh on the base URL's host,
     * ignoring any path in the base URL. The refresh token goes out as the Authorization header
     * exactly as passed, so any scheme prefix must already be in the string.
     */
    @POST("/api/v2/auth/refresh")
    Call<RefreshTokenResponse> refreshToken(@Header("Authorization") String refreshToken);

    /**
     * The body is a plain string map, so its keys and values are sent as given, with no request
     * class checking them.
     */
    @POST("v6/auth/login")
    Call<HttpResponse<LoginResponse>> login(@Body Map<String, String> tokenParam);

    /**
     * The reply is a bare ResultResponse, while getLoginConfig below wraps its reply in
     * HttpResponse, so callers unwrap the two differently.
     */
    @POST("v5/auth/smsSendCode")
    Call<ResultResponse> smsSendCode(@Body SmsSendCodeRequest request);

    @POST("v5/auth/getLoginConfig")
    Call<HttpResponse<GetLoginConfigResponse>> getLoginConfig(@Body GetLoginConfigRequest request);

    /**
     * lang and device-id travel as headers, not in the body. A null for either drops that header.
     */
    @POST("v2/auth/facebook")
    Call<HttpResponse<LoginResponse>> faceBookRegister(@Body FacebookLoginRequest map, @Header("lang") String lang, @Header("device-id") String android_id);

    /**
     * Sends the same lang and device-id headers and gets the same LoginResponse reply as
     * faceBookRegister, but posts a ThirdPartyLoginRequest to v5/auth/third/login.
     */
    @POST("v5/auth/third/login")
    Call<HttpResponse<LoginResponse>> googleLogin(@Body ThirdPartyLoginRequest map, @Header("lang") String lang, @Header("device-id") String android_id);

    /**
     * Only lang is sent as a header here. There is no device-id header, unlike the two login calls
     * above.
     */
    @POST("v6/auth/accountkit")
    Call<HttpResponse<GetAccountKitResponse>> getAccountKitV5(@Body GetAccountKitRequestV5 request, @Header("lang") String lang);

    /**
     * Reuses the FacebookLoginRequest body of faceBookRegister on an associate path, and the reply
     * carries a String inside HttpResponse.
     */
    @POST("v2/users/facebook/associate")
    Call<HttpResponse<String>> linkFaceBook(@Body FacebookLoginRequest map);

    /**
     * Rooted at the host, like refreshToken. For example, addFriend("ab", 9) becomes
     * /api/v2/matches/ab/addfriend/9. matchId is URL-encoded as a path segment.
     */
    @POST("/api/v2/matches/{matchId}/addfriend/{friendId}")
    Call<ResponseConstants> addFriend(@Path("matchId") String matchId, @Path("friendId") int friendId);

    /**
     * The trailing slash is kept, so the request goes to a URL ending in v2/stories/ rather than
     * v2/stories.
     */
    @POST("v2/stories/")
    Call<UploadStoryInfo> getUploadStoryInfo(@Body UploadStoryRequest uploadStoryRequest);

    /**
     * The Authorization value is passed explicitly for this call, beside the token request body.
     */
    @POST("v2/fcm")
    Call<ResponseConstants> updateFcmToken(@Body UpdateFcmTokenRequest fcmTokenRequest, @Header("Authorization") String authorization);

    /**
     * modifiedAt is a boxed Long. Passing null drops the parameter, so the request becomes plain
     * v2/conversations.
     */
    @GET("v2/conversations")
    @Deprecated
    Call<AllConversationsResponse> getAllConversations(@Query("modifiedAt") Long modifiedAt);

    /**
     * friendshipId is a String path value, so Retrofit URL-encodes it; a "/" inside it turns into
     * %2F instead of adding a path level.
     */
    @GET("v2/friendships/conversations/{friendshipId}")
    Call<Conversation> getConversation(@Path("friendshipId") String friendshipId);

    @HTTP(method = "DELETE", path = "v1.3/accounts/me", hasBody = true)
    Call<ResponseConstants> deleteAccount(@Body RequestBody request, @Header("Authorization") String header);


    @POST("v1.3/accounts/me/resume")
    Call<ResponseConstants> resumeDeleteAccount(@Header("Authorization") String header);

    /**
     * The v3 avatar link. The v3 token call below and the v2 link call further down are separate
     * requests with their own paths.
     */
    @GET("v3/me/avatarUploadLink")
    Call<AvatarUploadLink> requestAvatarUploadLink();

    @GET("v3/me/avatar/upload/token")
    Call<AvatarUploadTokenResponse> requestAvatarUploadToken();

    /**
     * Returns the same AvatarUploadLink type as requestAvatarUploadLink, but from the v2 path.
     */
    @GET("v2/me/avatarUploadLink")
    Call<AvatarUploadLink> getAvatarUploadLink();

    /**
     * ids is passed through as one string, so the caller builds any separators. union_uid is a
     * primitive long and is always present.
     */
    @GET("v1/global/user/others")
    Call<Object> getCrossUsers(@Query("ids") String uids, @Query("union_uid") long unionId);

    /**
     * The reply is wrapped as HttpResponse<ResultResponse>, whereas bindSendCode returns a bare
     * ResultResponse.
     */
    @POST("v3/me/accountkitBind")
    Call<HttpResponse<ResultResponse>> bindPhone(@Body BindPhoneRequest bindPhoneRequest);

    @POST("v3/me/bindSendCode")
    Call<ResultResponse> bindSendCode(@Body BindSendCodeRequest request);

    /**
     * Wrapped like bindPhone, so success is read from inside HttpResponse.
     */
    @POST("v3/me/third/bind")
    Call<HttpResponse<ResultResponse>> authThirdBind(@Body ThirdBindRequest request);

    /**
     * The configs arrive inside ResultResponse2, not HttpResponse.
     */
    @GET("v3/matches/gender/configs")
    Call<ResultResponse2<GenderConfigs>> getGenderSelectConfigs();

    /**
     * The Java parameter pa_user_id is sent under the header name pa-campaign. Null values leave
     * their header out.
     */
    @GET("v3/configuration/generalConfigs")
    Call<GeneralConfigsResponse> getGeneralConfigs(@Header("ga-client-id") String ga_client_id, @Header("pa-campaign") String pa_user_id);

    /**
     * A List query repeats the parameter for each element. Union id 5 with targets [1, 2] gives
     * ?union_uid=5&target_uids=1&target_uids=2. An empty or null list adds no target_uids.
     */
    @GET("v1/secret-media/unlock/list")
    Call<HttpResponse<SecretMediaListResponse>> getSecretMediaQuery(@Query("union_uid") long unionUid, @Query("target_uids") List<Long> targetUids);

    @POST("v1/secret-media/unlock")
    Call<HttpResponse<SecretMediaResponse>> secretMediaUnlock(@Body MediaUnlockRequest request);

    @POST("v6/AdMax/setAgreementConsent")
    Call<ResultResponse> setAgreementConsent(@Body AgreementConsentRequest request);

    /**
     * Both values are strings taken as given, and a null one is dropped from the query.
     */
    @GET("v3/general/appUpdateConfig")
    Call<HttpResponse<AppUpdateConfigResponse>> getAppUpdateConfig(@Query("deviceType") String deviceType, @Query("version") String version);

    /**
     * Creates an order from the same ProductPurchaseRequest as createOrdersV3 but on the v2 path,
     * with the reply decoded as StringResultResponse.
     */
    @POST("v2/orders")
    Call<StringResultResponse> createOrders(@Body ProductPurchaseRequest productPurchaseRequest);

    /**
     * The v3 variant decodes OrderProductResponse instead.
     */
    @POST("v3/orders")
    Call<OrderProductResponse> createOrdersV3(@Body ProductPurchaseRequest productPurchaseRequest);

    /**
     * The JsonObject goes out as built. Nothing here fixes which keys it must hold.
     */
    @POST("v3/orders/finish")
    Call<OrderFinishResponse> ordersFinish(@Body JsonObject jsonObject);

    /**
     * type fills the last path segment and is URL-encoded.
     */
    @GET("v3/products/{type}")
    Call<ProductsResponse> getProducts(@Path("type") String type);

    /**
     * Posts a free-form JsonObject to v2/follows/follow. The followUser methods below instead put
     * the user id in the path.
     */
    @POST("v2/follows/follow")
    Call<ResultResponse> follow(@Body JsonObject jsonObject);

    @POST("v2/auth/phone/verify")
    Call<ResultResponse> checkPhoneNumberLinkUser(@Body AccountkitRequest accountkitRequest);

    /**
     * A HashMap of Object values. How each value is written depends on the converter.
     */
    @POST("v3/me/appeal/status")
    Call<AppealStatusResponse> appeal(@Body HashMap<String, Object> map);

    /**
     * type fills the path, the request object is the body, and the Authorization value is sent per
     * call.
     */
    @POST("v2/contactinvitations/{type}/sms")
    Call<PhoneNumbersResponse> newSendEmsMessage(@Path("type") String type, @Body SendContactSmsRequest sendContactSmsRequest, @Header("Authorization") String header);


    /**
     * resourceNames is one string sent as a single query value.
     */
    @GET("v3/configuration/resource")
    public Call<DataResponse> getResources(@Query("resourceNames") String resourceNames);


    @GET("v3/configuration/resources")
    public Call<VersionsResponse> getResourcesVersions();

    @POST("v6/videocall/preStart")
    public Call<HttpResponse<ConversationResponse2>> pcPreStart(@Body SceneTargetRequest request);

    /**
     * For example, getPCFee(2, 15) becomes v6/videocall/getFee/2/15. The parameter named
     * resourceId fills {targetId}.
     */
    @GET("v6/videocall/getFee/{appType}/{targetId}")
    public Call<HttpResponse<CallFeeInfo>> getPCFee(@Path("appType") int appType, @Path("targetId") int resourceId);

    /// Starts a private video call
    @POST("v6/videocall/start")
    Call<HttpResponse<TwoPVideoCallResponse>> twoPVideoCall(@Body SourceTargetRequest request, @Header("Authorization") String authHeader);

    /**
     * 取消呼叫
     */
    @POST("v6/videocall/cancel")
    Call<TwoPCancelCallResponse> twoPCancelVideoCall(@Body RoomJoinRequest request, @Header("Authorization") String numberId);

    /**
     * hang up private call
     */
    @POST("v6/videocall/end")
    Call<HttpResponse<Object>> hangUpPrivateCall(@Body CallRecordRequest request);

    /**
     * 续联私密通话
     */
    @POST("v6/videocall/renew")
    Call<HttpResponse<GemsBalanceResponse>> continuePrivateCall(@Body CallDurationRequest request);

    /**
     * 私密通话检查
     */
    @POST("v6/videocall/check")
    Call<ResultResponse> checkPrivateCall(@Body CallDurationRequest request);

    /**
     * version fills {APP_VERSION} as an encoded path segment; dots such as in "1.2.3" pass
     * unchanged. access_token is sent as the Authorization header.
     */
    @GET("v1.3/experiments/{APP_VERSION}/match")
    Call<Object> eventMode(@Path("APP_VERSION") String version, @Header("Authorization") String access_token);

    //v6/screenshot/getIdentifyUrl
    @POST("v6/screenshot/getIdentifyUrl")
    Call<ResultResponse2<String>> getCertificationUrl(@Body UnionUidRequest uid);

    /**
     * Rooted at the host, like refreshToken. It has no body, so Retrofit sends an empty one.
     */
    @POST("/api/v6/ban/payToUnban")
    Call<ResultResponse> payToUnban();

    @POST("v2/guide/task/claim")
    Call<ResultResponse> taskClaim(@Body TaskClaimRequest request);

    /**
     * Deletes under v6/hmf. deleteConversationHMU below targets a different path, v2/hmu.
     */
    @DELETE("v6/hmf/conversations/{chatUserId}")
    Call<ResultResponse> deleteConv(@Path("chatUserId") int chatUserId);

    @POST("v2/stories/cover/watched")
    Call<ResultResponse> coverWatched(@Body JsonObject jsonObject);

    /**
     * storyId is a long here, unlike the int user ids used elsewhere.
     */
    @DELETE("v2/stories/{storyId}")
    Call<ResultResponse> deleteStory(@Path("storyId") long storyId);

    @POST("v2/gift/send")//v2/gift/send
    Call<HttpResponse<SendGiftResponse>> sendGift(@Body SendGiftRequest request);

    @POST("v3/general/install")
    Call<ResultResponse> install(@Body InstallRequest request);

    /**
     * POST with no arguments and no body, so the request body is empty.
     */
    @POST("v2/users/homepage")
    Call<HttpResponse<HomePageResponse>> homePage();

    @POST("v3/conversations/talent/answerQuestion")
    Call<HttpResponse<ResponseConstants>> submitAnswer(@Body RvcAnswerRequest rvcAnswerPostBody);

    @POST("v6/matchReport/matchRequest")
    Call<ResultResponse> addMatchRecord(@Body MatchRecordRequest request);

    /**
     * The reply type is Object, so the converter decodes it without a target class.
     */
    @POST("v2/users/{userId}/report")
    Call<Object> otherProfileReportUser(@Path("userId") int userId, @Body ReportRequest reportRequest);

    ///v1.3/screenshot
    @POST("v1.3/screenshot")
    Call<HttpResponse<ScreenshotResponse>> screenshot(@Body RequestBody requestBody, @Header("Authorization") String authorization);

    @GET("v2/guide/tasks")
    Call<GuideTasksResponse> getGuideTasks();

    /**
     * Fetches the aggregated account configuration
     */
    @GET("v3/configuration/aggregation")
    Call<HttpResponse<AppConfigResponse>> getAccountInfo(@Query("fields") String fields,
                                                   @Query("union_uid") long unionUid,
                                                   @Query("phone_score") int phoneScore);

    /**
     * productId fills {id}. The reply carries ResponseConstants inside HttpResponse.
     */
    @POST("v6/points/redeemProduct/{id}")
    Call<HttpResponse<ResponseConstants>> exchangePointProduct(@Path("id") int productId);

    /**
     * 获取2p配置
     */
    @GET("v3/configuration/twoPConfigs")
    Call<TwoPConfigsResponse> getTwoPConfigs();

    /**
     * 获取心选、性别配置
     */
    @GET("v3/matches/option/configs")
    Call<HttpResponse<ConfigsResponse>> getSelectConfigs();

    /**
     * 获取用户的兑换列表
     */
    @GET("v6/points/redeemProducts")
    Call<HttpResponse<RedeemProductsResponse>> redeemProducts();

    /**
     * Liking goes through a request body on its own path, separate from likeCard's path-and-query
     * form.
     */
    @POST("v2/cards/likeTalent/like")
    Call<HttpResponse<LikeResponse>> swipeLike(@Body SwipeLikeRequest request);

    /**
     * Each of the eight values becomes a header. coldBoot is a primitive boolean, so it always
     * goes out as "true" or "false", while a null String drops its header.
     */
    @GET("v3/general/servertime")
    Call<ServerTimeResponse> getServerTime(@Header("cold-boot") boolean coldBoot, @Header("device-id") String deviceId, @Header("lang") String lang,
                                           @Header("os") String os, @Header("icc") String icc, @Header("user-id") String userId,
                                           @Header("client") String client, @Header("device-type") String deviceType);

    /**
     * A raw RequestBody with an explicit Authorization header. The caller builds the body's
     * content type and bytes.
     */
    @POST("v1.0/instagram_accounts")
    Call<UploadInstagramCodeResponse> uploadInstagramCode(@Body RequestBody request, @Header("Authorization") String authorization);

    /**
     * The bootstrap reply is decoded as HistoryLoginInfo inside ResultResponse2.
     */
    @GET("v3/general/bootstrap")
    Call<ResultResponse2<HistoryLoginInfo>> getHistoryLoginInfo();

    /**
     * Rooted at the host. channelName is URL-encoded, so "a/b" becomes a%2Fb within one segment.
     */
    @POST("/api/v2/matches/renew/{channelName}")
    Call<TokenResponse> renewChannel(@Path("channelName") String channelName);

    /**
     * A GET with no parameters. Its reply is wrapped in HttpResponse.
     */
    @GET("v6/me/register/union")
    Call<HttpResponse<UnionUidResponse>> registerUnion();

    //v1/device/report
    @POST("v1/device/report")
    Call<HttpResponse<ResponseConstants>> uploadDeviceInfo(@Body DeviceInfoRequest deviceInfoRequest);

    //v2/me/unique-name/checker
    @POST("v2/me/unique-name/checker")
    Call<ResultResponse> checkerUserName(@Body Map<String, String> requestbody);

    /**
     * The parameter userId fills {friendId}, and the Authorization value is sent per call.
     */
    @POST("v2/2pinvitations/accept/{friendId}")
    Call<ResponseConstants> acceptFriendRequest(@Path("friendId") int userId, @Header("Authorization") String authorization);

    /**
     * PUT without a body, so an empty body is sent.
     */
    @PUT("v2/me/alertBindPhoneEntrance")
    Call<HttpResponse<ResponseConstants>> alertBindPhoneEntrance();

    // Follows.

    @POST("v2/follows/{userId}")
    Call<FollowResponse> followUser(@Path("userId") int userId);

    /**
     * The same follow with where it came from; null values are left out of the query.
     */
    @POST("v2/follows/{userId}")
    Call<FollowResponse> followUser(@Path("userId") int userId, @Query("source") String source,
                                    @Query("source_id") String sourceId, @Query("silent") boolean silent);

    /**
     * Same path as followUser, with DELETE undoing the follow.
     */
    @DELETE("v2/follows/{userId}")
    Call<FollowResponse> unfollowUser(@Path("userId") int userId);

    /**
     * page is an opaque string cursor, and null leaves it out of the query.
     */
    @GET("v2/follows/requests")
    Call<FollowRequestsResponse> getFollowRequests(@Query("page") String page);

    /**
     * Only the path carries the user id, and there is no body.
     */
    @POST("v2/follows/{userId}/ignore")
    Call<IgnoreResponse> ignoreSearchFollow(@Path("userId") int userId);

    /**
     * A page of the ids of userId's followers (the follow-requests page shape); global marks a
     * global user's list and is left out when null.
     */
    @GET("v2/follows/{userId}/followers")
    Call<FollowRequestsResponse> getFollowers(@Path("userId") int userId, @Query("page") String page,
                                              @Query("global") Boolean global);

    /**
     * A page of the ids of the users userId follows.
     */
    @GET("v2/follows/{userId}/followings")
    Call<FollowRequestsResponse> getFollowings(@Path("userId") int userId, @Query("page") String page);

    /**
     * Map entries become query parameters first, then page is added, so {q: "ann"} with page "2"
     * gives ?q=ann&page=2. A null key or value in the map makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("v2/users/search")
    Call<SearchUserResponse> searchUser(@QueryMap Map<String, Object> params, @Query("page") String page);

    // Cards and likes.

    @GET("v2/cards")
    Call<CardsResponse> getCards();

    /**
     * source is optional; null drops it. The reply carries a Conversation inside ApiResponse2.
     */
    @POST("v2/cards/{userId}/like")
    Call<ApiResponse2<Conversation>> likeCard(@Path("userId") int userId, @Query("source") String source);

    /**
     * Same path shape as likeCard, but the reply is decoded as FollowResponse.
     */
    @POST("v2/cards/{userId}/unlike")
    Call<FollowResponse> unlikeCard(@Path("userId") int userId, @Query("source") String source);

    /**
     * Same shape as likeCard on the superlike path.
     */
    @POST("v2/cards/{userId}/superlike")
    Call<ApiResponse2<Conversation>> superlike(@Path("userId") int userId, @Query("source") String source);

    /**
     * The reply carries a SuperLikeResponse rather than a Conversation.
     */
    @POST("v2/cards/{userId}/payToLike")
    Call<ApiResponse2<SuperLikeResponse>> payToLike(@Path("userId") int userId, @Query("source") String source);

    @GET("v2/cards/whoLikeYou/count")
    Call<WhoLikeYouCountResponse2> getCurrentWhoLikeYouCount();

    /**
     * next_page may be null, but size is a primitive and always sent. getWhoLikeYouCards(null, 20)
     * becomes v2/cards/whoLikeYou?size=20.
     */
    @GET("v2/cards/whoLikeYou")
    Call<ApiResponse2<CardListResponse>> getWhoLikeYouCards(@Query("next_page") String nextPage, @Query("size") int size);

    /**
     * The price arrives as an Integer inside ApiResponse2.
     */
    @GET("v2/cards/whoLikeYou/unlockPrice")
    Call<ApiResponse2<Integer>> getWhoLikeYouUnlockPrice();

    @POST("v2/cards/whoLikeYou/{userId}/unlock")
    Call<ApiResponse2<Boolean>> unlockWhoLikeYou(@Path("userId") int userId);

    @GET("v2/monkeychat/remainder")
    Call<MonkeyChatRemainderResponse> getMonkeyChatRemainderTimes();

    /**
     * POST starts a match, GET below reads it and the cancel path stops it. All three decode
     * ApiResponse2<Conversation>.
     */
    @POST("v2/monkeychat/match")
    Call<ApiResponse2<Conversation>> startMonkeyChatMatch(@Query("source") String source);

    @GET("v2/monkeychat/match")
    Call<ApiResponse2<Conversation>> getMonkeyChatMatch();

    @POST("v2/monkeychat/match/cancel")
    Call<ApiResponse2<Conversation>> cancelMonkeyChatMatch();

    // Bananas, gems and super likes.

    @POST("v2/bananas/pay/{id}")
    Call<FollowResponse> bananaPay(@Path("id") long id);

    /**
     * POST with no body, so an empty body is sent.
     */
    @POST("v2/gems/claim")
    Call<FollowResponse> claimGem();

    /**
     * Declared with raw ApiResponse and no type argument, so its payload is not given a target
     * type.
     */
    @POST("v2/gems/exchange")
    Call<ApiResponse> exchangeGems();

    /**
     * The payload is decoded as SuperLikeCenter inside ApiResponse.
     */
    @GET("v2/superlike/center")
    Call<ApiResponse<SuperLikeCenter>> getSuperLikeCenter();

    @GET("v2/superlike/links")
    Call<ApiResponse<ShareLinks>> getSuperLikeLinks();

    @POST("v2/superlike/redeem")
    Call<SuperLikeRedeemResponse> superLikeRedeem();

    // Gems for super likes: the reply carries the gems left.
    @POST("v2/gems/redeem")
    Call<ApiResponse<GemsBalanceResponse>> redeemGems(@Body RedeemRequest request);

    @GET("v2/me/privileges")
    Call<PrivilegesResponse> getPrivileges();

    // Conversations of follows and HMU.

    @POST("v2/conversations/dm/{userId}")
    Call<ApiResponse2<Conversation>> getConversationDM(@Path("userId") int userId);

    /**
     * Uses the v2/hmu path, separate from deleteConv's v6/hmf path.
     */
    @DELETE("v2/hmu/conversations/{userId}")
    Call<FollowResponse> deleteConversationHMU(@Path("userId") int userId);

    /**
     * Mute and unmute share one path: POST here sets the mute and DELETE below removes it.
     */
    @POST("v2/hmu/{userId}/mute")
    Call<MuteResponse> muteHmu(@Path("userId") int userId);

    @DELETE("v2/hmu/{userId}/mute")
    Call<MuteResponse> unMuteHmu(@Path("userId") int userId);

    /**
     * status is a primitive int and always sent, so updateConversationStatus(5, 2) becomes PUT
     * v2/conversations/5/status?status=2 with an empty body.
     */
    @PUT("v2/conversations/{userId}/status")
    Call<Conversation> updateConversationStatus(@Path("userId") int userId, @Query("status") int status);

    // Verification.

    @GET("v2/me/verifications")
    Call<VerificationListResponse> getUserVerification();

    /**
     * The JsonObject is the whole body, sent as built.
     */
    @POST("v2/me/verifications")
    Call<UpdateVerificationResponse> updateVerification(@Body JsonObject body);

    /**
     * The upload URL comes back as a String inside ApiResponse2.
     */
    @GET("v2/me/verifications/uploadUrl")
    Call<ApiResponse2<String>> getVerificationUploadurl();

    // Stories.

    @POST("v2/stories/{storyId}/like")
    Call<FollowResponse> updateStoryLiked(@Path("storyId") long storyId, @Body Map<String, String> body);

    /**
     * userId fills the path. The reply is decoded as RecentMomentsResponse.
     */
    @GET("v2/users/{userId}/stories/recent")
    Call<RecentMomentsResponse> getRecentMomnets(@Path("userId") int userId);

    @GET("v2/me/stories")
    Call<MyStoryResponse> getMyStories(@Query("page") String page);

    /**
     * storyId is a long path value. page is a cursor that is dropped when null.
     */
    @GET("v2/stories/{storyId}/likers")
    Call<LikersResponse> getStoryLiker(@Path("storyId") long storyId, @Query("page") String page);

    // GIF pickers: a page of trending GIFs, or of the GIFs found for a word, from offset on.

    @GET("v2/gifs/trending")
    Call<GifResourceResponse> getTrendingGifs(@Query("offset") int offset);

    /**
     * searchGifs("cat", 20) becomes v2/gifs/search?q=cat&offset=20. offset is a primitive and is
     * always sent, while a null query drops q.
     */
    @GET("v2/gifs/search")
    Call<GifResourceResponse> searchGifs(@Query("q") String query, @Query("offset") int offset);

    // Song picker: a page of the songs offered for stories, or of the songs found for a word.

    @GET("v2/musics")
    Call<MusicListResponse> getMusicList(@Query("page") String page);

    /**
     * A null query or page drops that parameter.
     */
    @GET("v2/musics/search")
    Call<MusicListResponse> searchMusic(@Query("q") String query, @Query("page") String page);

    // IM.

    @POST("v2/im/token/refresh")
    Call<ImTokenResponse> refreshIMToken();


}
