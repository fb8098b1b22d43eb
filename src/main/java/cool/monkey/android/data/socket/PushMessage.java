/*
 * Models one push notification as Gson reads it: a msg_type code, sender, id, text, link, image,
 * source and a free-form ext object, plus a flag telling whether it arrived through an in-app bar
 * or a notification. Most post methods turn ext into a specific event class through convertAs and
 * publish it, either via the event's own post or postSticky or via the default EventBus. With fill
 * on, convertAs also copies this message's fields onto the result, which must therefore be a
 * PushMessage; the fill-off variants copy only what each method sets by hand.
 */
package cool.monkey.android.data.socket;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import cool.monkey.android.data.KnockMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.event.DMMomentEvent;
import cool.monkey.android.event.DMQuestionStickerEvent;
import cool.monkey.android.event.DMRecentMatchEvent;
import cool.monkey.android.event.DMUserEvent;
import cool.monkey.android.event.FriendAddedEvent;
import cool.monkey.android.event.FriendDeletedEvent;
import cool.monkey.android.event.FriendInviteEvent;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.LikeMomentEvent;
import cool.monkey.android.event.MCExpireEvent;
import cool.monkey.android.event.MCPairEvent;
import cool.monkey.android.event.ModeTypeChangeEvent;
import cool.monkey.android.event.MonkeyChatPairToNormalEvent;
import cool.monkey.android.event.MutualFollowEvent;
import cool.monkey.android.event.OnlineEvent;
import cool.monkey.android.event.ReceiveMessageEvent;
import cool.monkey.android.event.SuperDMEvent;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.TwoPPairAcceptedEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairCancelEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.VideoCallCanceledEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.util.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class PushMessage implements Serializable {

    /**
     * Fixed so serialized instances keep matching this class; changing it makes previously
     * serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -1172473291182977268L;

    /**
     * Type codes for msg_type. They are out of numeric order and have gaps, yet no two share a
     * value; INNER_ names include negatives and positives such as 63, 131 and 235, so the sign
     * alone does not mark a code as inner.
     */
    public static final int NEW_FRIEND = 1;
    public static final int FRIEND_INVITE = 2;
    public static final int REQUEST_2P_PAIR = 3;
    public static final int INNER_TWO_P_APPLY_JOIN = 235;

    public static final int ACCEPT_2P_PAIR = 4;

    public static final int ACCEPT_FRIEND_INVITE = 5;
    public static final int ONLINE_STATUS_CHANGED = 6;

    public static final int REQUEST_VIDEO_CALL = 7;
    public static final int REQUEST_VIDEO_CALL_NEW = 2001;
    public static final int CANCEL_VIDEO_CALL = 8;
    public static final int CANCEL_VIDEO_CALL_NEW = 2002;

    public static final int PROFILE_UPDATE = 9;
    public static final int FRIEND_APPLY_ACCEPT = 10;

    public static final int FRIEND_APPLY = 11;
    public static final int CANCEL_2P_PAIR = 12;
    public static final int LOW_VERSION = 13;

    public static final int CHAT_MESSAGE = 14;

    public static final int DELETE_FRIEND = 15;
    public static final int COMMON_PUSH = 16;

    public static final int UPDATE_CONVERSATION = 17;
    public static final int UPDATE_STORY = 18;

    public static final int HMU = 19;

    public static final int PHOTO_SEXY = 20;

    /**
     * 购买滤镜成功
     */
    public static final int BUY_FILTER_SUCCESS = 21;

    /**
     * 群通知
     */
    public static final int COMMON_GROUP_PUSH = 22;
    public static final int MC_PAIR_INIT = 23;
    public static final int MC_PAIR_TO_NORMAL = 24;

    public static final int MC_MESSAGE = 25;

    public static final int MC_EXPIRE = 26;

    public static final int LIKE_MOMENT = 28;
    public static final int NEW_FOLLOWER = 29;
    public static final int DM_USER = 30;
    public static final int DM_RECENT_MATCH = 31;
    public static final int DM_MOMENT = 32;
    public static final int DM_QUESTION_STICKER = 33;
    public static final int CHAT_MESSAGE_TEXT = 34;

    /**
     * 互相关注
     */
    public static final int MUTUAL_FOLLOW = 35;

    /**
     * 特权更新
     */
    public static final int PRIVILEGE_UPDATE = 36;

    public static final int RVC_REPORTED = 37;

    public static final int FOLLOWING_MOMENT_UPDATE = 40;
    public static final int HMU_END = 41;

    public static final int SUPER_DM = 42;

    /**
     * 聚光灯开始
     */
    public static final int SPOTLIGHT = 43;
    /**
     * 聚光灯结束
     */
    public static final int SPOTLIGHT_END = 44;

    public static final int UPDATE_REVIEW = 45;


    public static final int SUPER_LIKE_GROWTH = 46;

    public static final int SUPER_LIKE_AWARD = 47;

    //superLike2 有人邀请
    public static final int SUPER_LIKE2_INVITE = 48;

    //更新好友关系
    public static final int UPDATE_FRIEND = 49;

    //认证状态更新
    public static final int VERIFICATION_STATUS_UPDATE = 50;

    // 敲门消息会话信息
    public static final int KNOCK_MATCH_USER_INFO = 51;

    public static final int BeLiked_COUNT_UPDATAE = 52;

    // 看广告成功后奖励
    public static final int AD_REWARD = 64;

    /**
     * 封禁判定为未成年人
     */
    public static final int BAN_CHILDREN = 65;

    public static final int LIKE_CARD = 60;

    /**
     * 被举报了
     */
    public static final int REPORT_ROOM_USER = 56;

    /**
     * 关注人开播
     */
    public static final int ROOM_FOLLOW_CREATE = 57;

    /**
     * 房间邀请进房间
     */
    public static final int ROOM_INVITED_ENTER = 58;

    public static final int SUBSCRIBE_EXPIRED = 55;
    public static final int VIP_UPDATE = 67;
    public static final int MODEL_TYPE_CHANGE = 68;

    public static final int BEHALF_ANCHOR_PC = 123;

    /**
     * This block uses every value from -109 to -100; the only other negative code is UNKNOWN.
     */
    public static final int INNER_SEND_MESSAGE_SUCCESS = -105;
    public static final int INNER_PURCHASE_SUCCESS = -101;
    public static final int INNER_PURCHASE_FAIL = -102;
    public static final int INNER_EDIT_SUCCESS = -103;
    public static final int INNER_EDIT_FAIL = -104;
    public static final int INNER_GROUP_NOTIFICATION = -100;
    public static final int INNER_SIMPLE_BAR = -106;
    public static final int INNER_SIMPLE_TITLE_BAR = -109;
    public static final int INNER_COMMON_BAR = 63;
    public static final int INNER_PC_MONEY_NOT_ENOUGH_BAR = -107;
    public static final int NOTIFY_WAITING_ALLOW = -108;
    public static final int NOTIFY_AD_BAR_CAN_USE = 236;
    public static final int INNER_TWO_P_OTHER_ACCEPTED = 131;
    public static final int RECEIVE_2P_INVITE = 130;

    public static final int INNER_TWO_P_INVITED_LEAVE = 132;

    /**
     * 未知
     */
    public static final int UNKNOWN = -1;

    /**
     * Zero is also the int default, so a message whose msg_type is absent reads as this code.
     */
    public static final int UNLOCK_2P = 0;
    /**
     * JSON keys are the snake_case names in the annotations; ext stays an unparsed JsonObject
     * until a post method converts it.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("ext")
    private JsonObject extra;

    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("msg_type")
    private int msgType;
    @SerializedName("sender_id")
    private int senderId;
    @SerializedName("source")
    private String source;

    /**
     * Not annotated; one flag serves both isFromBar and isFromNotification, which always return
     * opposites, e.g. setFromNotification(true) stores false.
     */
    private boolean fromBar = false;

    /**
     * Defaults to fill, which requires tClass to be PushMessage or a subclass of it.
     */
    private <T> T convertAs(Class<T> tClass) {
        return convertAs(tClass, true);
    }

    /**
     * ext is written out and parsed again rather than mapped directly; a null ext becomes "{}", so
     * the target keeps its own defaults. With fill the result is cast to PushMessage, so a class
     * outside that hierarchy fails with ClassCastException, and since the copy runs after parsing,
     * any msg_id, content or other outer key inside ext is overwritten by this message's value.
     */
    private <T> T convertAs(Class<T> tClass, boolean fill) {
        String gsonString = extra == null ? "{}" : extra.toString();
        T tObj = JsonUtils.fromJson(gsonString, tClass);

        if (fill) {
            PushMessage pushMessage = (PushMessage) tObj;
            fillSourceFields(pushMessage);
        }

        return tObj;
    }

    /**
     * Copies all eight JSON-backed fields and passes along the same ext object; fromBar is not
     * copied.
     */
    private void fillSourceFields(PushMessage target) {
        target.setMsgId(msgId);
        target.setMsgType(msgType);
        target.setSenderId(senderId);
        target.setContent(content);
        target.setSource(source);
        target.setLink(link);
        target.setExt(extra);
        target.setImage(image);
    }

    private boolean postFollowOrLikeEvent() {
        return true;
    }

    public String getContent() {
        return content;
    }

    public JsonObject getExt() {
        return extra;
    }

    /**
     * Converts with fill, so the event also carries this message's id, type, sender and text.
     */
    public FriendInviteEvent getFriendInviteEvent() {
        return convertAs(FriendInviteEvent.class);
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSource() {
        return source;
    }

    public TwoPInvitedLeaveRoomEvent getTwoPInvitedLeaveRoomEvent() {
        return convertAs(TwoPInvitedLeaveRoomEvent.class);
    }

    public TwoPPairAcceptedEvent getTwoPPairAcceptedEvent() {
        return convertAs(TwoPPairAcceptedEvent.class);
    }

    public TwoPPairAcceptedNewEvent getTwoPPairAcceptedNewEvent() {
        return convertAs(TwoPPairAcceptedNewEvent.class);
    }

    public TwoPPairEvent getTwoPPairEvent() {
        return convertAs(TwoPPairEvent.class);
    }

    public VideoCallEvent getVideoCallEvent() {
        return convertAs(VideoCallEvent.class);
    }

    public boolean isFromBar() {
        return fromBar;
    }

    public boolean isFromNotification() {
        return !fromBar;
    }

    /**
     * Each DM post method converts with fill and leaves delivery to the event's own post method.
     */
    public void postDMMomentEvent() {
        DMMomentEvent event = convertAs(DMMomentEvent.class);
        event.post();
    }

    public void postDMQuestionStickerEvent() {
        DMQuestionStickerEvent event = convertAs(DMQuestionStickerEvent.class);
        event.post();
    }

    public void postDMRecentMatchEvent() {
        DMRecentMatchEvent event = convertAs(DMRecentMatchEvent.class);
        event.post();
    }

    public void postDMUserEvent() {
        DMUserEvent event = convertAs(DMUserEvent.class);
        event.post();
    }

    /**
     * Converts without fill, then copies sender, source, type, content and link by hand; msgId,
     * image and ext are not copied. Nothing is posted when conversion gives null.
     */
    public void postFriendAddedEvent() {
        FriendAddedEvent event = convertAs(FriendAddedEvent.class, false);
        if (event != null) {
            event.setSenderId(senderId);
            event.setSource(source);
            event.setMsgType(msgType);
            event.setContent(content);
            event.setLink(link);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts only when the parsed friend id is positive, so a zero or negative id is dropped; only
     * source is copied from this message.
     */
    public void postFriendDeletedEvent() {
        FriendDeletedEvent event = convertAs(FriendDeletedEvent.class, false);
        if (event.getFriendId() > 0) {
            event.setSource(source);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts through the default EventBus rather than through the event's own post.
     */
    public void postFriendInviteEvent() {
        EventBus.getDefault().post(getFriendInviteEvent());
    }

    /**
     * Always logs a stats map with messageIsNull and conversationIsNull before deciding, e.g. a
     * null conversion logs both as "true"; only a non-null conversation is posted, and it is
     * posted as the Conversation object itself, not as the knock message.
     */
    public void postKnockMessage() {
        KnockMessage message = convertAs(KnockMessage.class, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("messageIsNull", String.valueOf(message == null));
        if (message == null) {
            map.put("conversationIsNull", "true");
            ChatStats.logNewChatKnockMessage(map);
            return;
        }
        Conversation conversation = message.getConversation();
        map.put("conversationIsNull", String.valueOf(conversation == null));
        ChatStats.logNewChatKnockMessage(map);
        if (conversation == null) return;
        EventBus.getDefault().post(conversation);
    }

    public void postLikeMomentEvent() {
        LikeMomentEvent event = convertAs(LikeMomentEvent.class);
        event.post();
        postFollowOrLikeEvent();
    }

    /**
     * Converts without fill and skips a null result.
     */
    public void postModelTypeChangeEvent() {
        ModeTypeChangeEvent event = convertAs(ModeTypeChangeEvent.class, false);
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * This and the next two methods post the bare conversion of ext, so their events carry none of
     * this message's own fields.
     */
    public void postMonkeyChatExpireEvent() {
        EventBus.getDefault().post(convertAs(MCExpireEvent.class, false));
    }

    public void postMonkeyChatPairEvent() {
        EventBus.getDefault().post(convertAs(MCPairEvent.class, false));
    }

    public void postMonkeyChatPairToNormalEvent() {
        EventBus.getDefault().post(convertAs(MonkeyChatPairToNormalEvent.class, false));
    }

    /**
     * Passes fill explicitly, so the event also gets this message's id, type, sender, text, link,
     * image, source and ext.
     */
    public void postMonkeyCommonNotificationEvent() {
        EventBus.getDefault().post(convertAs(InnerCommonNotificationEvent.class, true));
    }

    public void postMutualFollowEvent() {
        MutualFollowEvent event = convertAs(MutualFollowEvent.class);
        event.post();
    }

    /**
     * Only the sender id is copied onto the event, after conversion without fill.
     */
    public void postOnlineStatusChangeEvent() {
        OnlineEvent event = convertAs(OnlineEvent.class, false);
        event.setSenderId(senderId);
        EventBus.getDefault().post(event);
    }

    /**
     * Does not read ext; it asks CurrentUserManager to refresh the current user, passing null as
     * the argument.
     */
    public void postProfileUpdateEvent() {
        CurrentUserManager.getInstance().refreshCurrentUser(null);
    }

    /**
     * Builds an empty UploadUrlMessage instead of parsing ext, then copies every source field onto
     * it, so subscribers receive ext as the same JsonObject to read themselves.
     */
    public void postRVCReportedEvent() {
        UploadUrlMessage uploadUrlMessage = new UploadUrlMessage();
        fillSourceFields(uploadUrlMessage);

        EventBus.getDefault().post(uploadUrlMessage);
    }

    public void postReceiveMessageEvent() {
        ReceiveMessageEvent event = convertAs(ReceiveMessageEvent.class);
        event.post();
    }

    /**
     * Posts ext parsed as SuperDMEvent with no outer fields copied.
     */
    public void postSuperDMEvent() {
        EventBus.getDefault().post(convertAs(SuperDMEvent.class, false));
    }

    /**
     * Reuses getTwoPPairAcceptedEvent, so the event is filled before its own post runs.
     */
    public void postTwoPPairAcceptedEvent() {
        TwoPPairAcceptedEvent event = getTwoPPairAcceptedEvent();
        event.post();
    }

    /**
     * Posts the bare conversion without fill through the default EventBus.
     */
    public void postTwoPPairCancelEvent() {
        TwoPPairCancelEvent event = convertAs(TwoPPairCancelEvent.class, false);
        EventBus.getDefault().post(event);
    }

    /**
     * Unlike the 2P pair cancel, this converts with fill before posting on the default EventBus.
     */
    public void postVideoCallCancelEvent() {
        VideoCallCanceledEvent event = convertAs(VideoCallCanceledEvent.class);
        EventBus.getDefault().post(event);
    }

    /**
     * Delivery here is sticky, through the event's own postSticky.
     */
    public void postVideoCallEventSticky() {
        VideoCallEvent event = getVideoCallEvent();
        event.postSticky();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(JsonObject extra) {
        this.extra = extra;
    }

    public void setFromBar(boolean fromBar) {
        this.fromBar = fromBar;
    }

    /**
     * Stores the negation into the same flag as setFromBar, so whichever setter runs last wins.
     */
    public void setFromNotification(boolean fromNotification) {
        this.fromBar = !fromNotification;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Uses the JSON key names for id, type and sender, and leaves out fromBar.
     */
    @Override
    public String toString() {
        return "PushMessage{" +
                "msg_id='" + msgId + '\'' +
                ", msg_type=" + msgType +
                ", sender_id=" + senderId +
                ", content='" + content + '\'' +
                ", source='" + source + '\'' +
                ", link='" + link + '\'' +
                ", extra=" + extra +
                ", image='" + image + '\'' +
                '}';
    }

}
