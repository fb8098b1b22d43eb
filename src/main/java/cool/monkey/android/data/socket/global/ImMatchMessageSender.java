/*
 * Sends a match-room message to a list of users through a backend HTTP endpoint. The string
 * message type is mapped to a numeric code and wrapped, with the current user id and the server
 * time, into a MatchMessage. That message is nested in a RoomMessage of type VideoRoomMessage with
 * a generated id and posted as a ChannelMessageRequest for the given channel. The result reaches
 * the optional callback asynchronously.
 */
package cool.monkey.android.data.socket.global;

import androidx.annotation.NonNull;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.request.ChannelMessageRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.SendResultResponse;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResponseChecks;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImMatchMessageSender {
    public static final String ROOM_MESSAGE = "VideoRoomMessage";

    /**
     * 向 IM 后端发送信息
     */
    public static void sendImMatchMessageWithUidByBackend(
            List<Long> uidList,
            String body,
            String messageType,
            MatchMessage.MatchParameter parameter,
            String channelName,
            boolean snapchatVideoChatFree) {
        // Passes a null callback, so the caller gets no report of success or failure.
        sendImMatchMessageWithUidByBackend(
                uidList, body, messageType, parameter, channelName, snapchatVideoChatFree, null);
    }

    /**
     * 向 IM 后端发送
     */
    public static void sendImMatchMessageWithUidByBackend(
            List<Long> uidList,
            String body,
            String messageType,
            MatchMessage.MatchParameter parameter,
            String channelName,
            boolean snapchatVideoChatFree,
            ResultCallback2<SendResultResponse> callback) {

        // Maps the string type to a numeric code. "skip" and "ralteto" share 1009. Any other string
        // returns at once, with no request and no callback call. A null messageType throws
        // NullPointerException from the switch.
        final int type;
        switch (messageType) {
            case "skip":
            case "ralteto":
                type = 1009;
                break;
            case "report":
                type = 1022;
                break;
            case "text":
                type = 1001;
                break;
            case "detected_face":
                type = 1008;
                break;
            case "ready":
                type = 1010;
                break;
            case "snapchat_username":
                // This type picks between two codes by snapchatVideoChatFree: true gives 1020,
                // false gives 1019.
                type = snapchatVideoChatFree ? 1020 : 1019;
                break;
            default:
                return;
        }
        if (type != 0) {
            RoomMessage roomMessage = new RoomMessage();
            MatchMessage matchMessage = new MatchMessage();
            matchMessage.setUid(CurrentUserManager.getInstance().getUserId());
            // Server time in milliseconds is divided by 1000d to give seconds with a fraction; for
            // example, 1500 ms becomes 1.5.
            matchMessage.setTime(AppManager.getInstance().getServerTimeMillis() / 1000d);

            matchMessage.setType(type);
            matchMessage.setBody(body);
            if (parameter != null) {
                // The parameter goes out as a JSON string inside the message, not as a nested
                // object. With a null parameter the field stays unset.
                matchMessage.setParameter(JsonUtils.toJson(parameter));
            }
            roomMessage.setData(matchMessage);
            roomMessage.setType(ROOM_MESSAGE);
            roomMessage.setId(IdGenerator.generateId());

            ChannelMessageRequest channelMsgRequest = new ChannelMessageRequest();
            channelMsgRequest.setChannelName(channelName);
            channelMsgRequest.setContent(roomMessage);
            channelMsgRequest.setTargetUnionUids(uidList);
            Call<HttpResponse<SendResultResponse>> call =
                    HSeriesApiEndpointClient.getApiService().imCommandAgent(channelMsgRequest);
            // enqueue runs the request asynchronously, so this method returns before any result is
            // known and the callback fires later.
            call.enqueue(
                    new Callback<HttpResponse<SendResultResponse>>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<HttpResponse<SendResultResponse>> call,
                                @NonNull Response<HttpResponse<SendResultResponse>> response) {
                            // Only a response that ResponseChecks.hasData accepts reaches onResult
                            // with the unwrapped data. Any other response turns into onError with
                            // the message "api no data".
                            if (ResponseChecks.hasData(response)) {
                                if (callback != null) {
                                    callback.onResult(response.body().getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(new Throwable("api no data"));
                                }
                            }
                        }

                        @Override
                        public void onFailure(
                                @NonNull Call<HttpResponse<SendResultResponse>> call,
                                @NonNull Throwable t) {
                            // The throwable t is not passed on; the callback sees only a new
                            // Throwable with the message "api failed".
                            if (callback != null) {
                                callback.onError(new Throwable("api failed"));
                            }
                        }
                    });
        }
    }
}
