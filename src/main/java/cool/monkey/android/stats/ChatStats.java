/*
 * Builds chat-related analytics events and dispatches them: message entry, notification bars,
 * conversation menu actions, message send success and failure, and restriction tips. Most methods
 * fill a map and push the same event to several sinks, either directly to AnalyticsTracker,
 * DataWarehouseTracker and StatsUtil or through one EventTracker.of(...).trackAll() chain. The
 * involved path is reportChatMsgSent. It resolves a missing profile and conversation from caches
 * and may rewrite the message type. It then passes the map to addMessageSentDetails, either at
 * once or later on the main queue when reply statistics still have to be counted from the message
 * store. No state is kept between calls.
 */
package cool.monkey.android.stats;

import com.lanrario.datawarehouse.util.TimeUtil;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.DwhEventTracker;

import java.util.HashMap;
import java.util.Map;

public class ChatStats {

    /**
     * MONKEYKING_MSG_ENTER：进入 MonkeyKing 消息
     */
    public static void reportMonkeyKingMsgEnter() {
        AnalyticsTracker.getInstance().logEvent("MONKEYKING_MSG_ENTER");
        DwhEventTracker.getInstance().trackSimpleEvent("MONKEYKING_MSG_ENTER");
        StatsUtil.trackSimpleEvent("MONKEYKING_MSG_ENTER");
    }

    /**
     * BAR_CLICK：用户可以点击的bar的点击
     * type 类型
     */
    public static void reportBarClick(String type) {
        AnalyticsTracker.getInstance().trackEvent("BAR_CLICK", "type", type);
        DataWarehouseTracker.getInstance().trackEvent("BAR_CLICK", "type", type);
        StatsUtil.trackEventWithParam("BAR_CLICK", "type", type);
    }

    /**
     * BAR_DISPLAY：展示场景
     * type type1_notcombine、type2、type1_combine
     */
    public static void reportBarDisplay(NotificationEvent event) {
        // Checks run in a fixed order. A level-1 event wins even if it is also level 2, and the
        // combined type is chosen only when neither level matches and the message type is -100.
        // Any other event leaves key null, and nothing is reported.
        String key = null;
        if (event.isLevel1()) key = "type1_notcombine";
        else if (event.isLevel2()) key = "type2";
        else if (event.getMsgType() == -100) {
            key = "type1_combine";
        }
        if (null != key) {
            AnalyticsTracker.getInstance().trackEvent("BAR_DISPLAY", "type", key);
            DataWarehouseTracker.getInstance().trackEvent("BAR_DISPLAY", "type", key);
            StatsUtil.trackEventWithParam("BAR_DISPLAY", "type", key);
        }
    }

    /**
     * 对话列表/对话点击更多操作
     * source   convo_list convo
     * action   操作
     * report_type  举报类型
     * receiver_id  对方 ID
     */
    public static void reportConvoMoreButton(boolean isConvoListPage, String action,
                                             int receiver, String reportType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", isConvoListPage ? "convo_list" : "convo");
        params.put("action", action);
        // report_type is sent only when a value is given. source and receiver_id are always
        // present, with the int receiver turned into decimal text.
        if (reportType != null) params.put("report_type", reportType);
        params.put("receiver_id", String.valueOf(receiver));
        AnalyticsTracker.getInstance().trackEvent("CONVO_MORE_BTN", params);
        DataWarehouseTracker.getInstance().trackEvent("CONVO_MORE_BTN", params);
    }

    /**
     * MSG_SEND：消息发送
     */
    public static void reportMsgSend(Conversation conv, UserProfile receiver, DbMessage msg,
                                     String convCreatedSource, String from,
                                     String replyDuration, String withDwhAppId, int giftId) {
        // createdAt is cut down to whole seconds by integer division before formatting, so 5,999
        // ms becomes 5 s. Both the UTC date and the UTC second-resolution time are derived from
        // this one value.
        long timeStamp = conv.getCreatedAt() / 1000L;
        Map<String, Object> params = new HashMap<>();
        params.put("convo_id", conv.getConversationId());
        params.put("convo_create_source", convCreatedSource);
        params.put("convo_create_date", TimeUtil.formatTimeYYYYMMDDUTC(timeStamp));
        params.put("convo_create_time", TimeUtil.getSecondDateFromTimeStampUTC(timeStamp));
        params.put("with_uid", String.valueOf(receiver.getUserId()));
        params.put("with_dwh_app_id", withDwhAppId);
        params.put("with_gender", receiver.getGender());
        params.put("with_country", receiver.getCountry());
        params.put("with_age", String.valueOf(receiver.getAge()));
        params.put("with_os", receiver.getDeviceType());
        params.put("message_id", msg.getMsgId());
        params.put("enter_convo_source", from);
        // A positive giftId marks the message as an emoji and also adds emoji_id. A zero or
        // negative id sends "text" and no emoji_id.
        params.put("msg_content_type", giftId > 0 ? "emoji" : "text");
        params.put("is_reply", String.valueOf(msg.isReply()));
        params.put("reply_duration", replyDuration);
        params.put("with_agency_type", receiver.getAgencyType());
        if (giftId > 0) {
            params.put("emoji_id", giftId);
        }
        EventTracker.of("MSG_SEND")
                .putAllFromMap(params)
                .trackAll();
    }

    /**
     * MSG_SEND_FAILED：消息发送失败
     */
    public static void reportMsgSendFailed(Conversation conv, UserProfile receiver, DbMessage msg,
                                           String convCreatedSource, String from,
                                           String replyDuration, String withDwhAppId, String failedReason) {
        // Uses the same fields and timestamp handling as reportMsgSend, except that the content
        // type is fixed to "text", there is no emoji_id, and the failure cause is added. A null
        // failedReason is still put under its key.
        long timeStamp = conv.getCreatedAt() / 1000L;
        Map<String, Object> params = new HashMap<>();
        params.put("convo_id", conv.getConversationId());
        params.put("convo_create_source", convCreatedSource);
        params.put("convo_create_date", TimeUtil.formatTimeYYYYMMDDUTC(timeStamp));
        params.put("convo_create_time", TimeUtil.getSecondDateFromTimeStampUTC(timeStamp));
        params.put("with_uid", String.valueOf(receiver.getUserId()));
        params.put("with_dwh_app_id", withDwhAppId);
        params.put("with_gender", receiver.getGender());
        params.put("with_country", receiver.getCountry());
        params.put("with_age", String.valueOf(receiver.getAge()));
        params.put("with_os", receiver.getDeviceType());
        params.put("message_id", msg.getMsgId());
        params.put("enter_convo_source", from);
        params.put("msg_content_type", "text");
        params.put("is_reply", String.valueOf(msg.isReply()));
        params.put("reply_duration", replyDuration);
        params.put("with_agency_type", receiver.getAgencyType());
        params.put("failed_reason", failedReason);
        EventTracker.of("MSG_SEND_FAILED")
                .putAllFromMap(params)
                .trackAll();
    }

    // 聊天消息发送打点；非视频通话、非文本模式时补充会话统计信息
    public static void reportChatMsgSent(String msgType, int uid, String fromPage, boolean quickReply,
                                         String msg, UserProfile userProfile, Conversation conversation,
                                         int preNoReplyCount, long preResponseTime, int preReceiverNoReplyCount,
                                         long preTotalTime) {
        // Video calls and text-mode chats skip the cache lookups and the reply statistics. Every
        // other type needs the profile and conversation to compute them.
        boolean isVideo = "video_call".equals(msgType);
        boolean isTextMode = "textmode_chat".equals(msgType);
        boolean needCalculate = !isVideo && !isTextMode;
        if (needCalculate) {
            if (userProfile == null) userProfile = OtherUserManager.getInstance().getCachedUser(uid);
            if (conversation == null && userProfile != null) {
                // The conversation cache is looked up by the profile's union uid cast to int, not
                // by the uid argument.
                conversation = ConversationService.getInstance().getCachedConversationByUid((int) userProfile.getUnionUid());
            }
        }
        String type = msgType;
        // Any type other than text, video_call, textmode_chat or new_chat_msg is reported as
        // "text" in three cases: the receiver is a friend, the receiver is a mutual follow, or the
        // conversation already holds messages from others.
        if (!"text".equals(type) && !isVideo && !isTextMode && !"new_chat_msg".equals(type)
                && (User.isFriend(userProfile) || User.isMutualFollow(userProfile)
                || (conversation != null && ChatMessageManager.getInstance().getMessageStore().hasMessagesFromOthers(conversation.getConversationId(), uid)))) type = "text";
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_type", type);
        params.put("receiver_uid", String.valueOf(uid));
        params.put("from", fromPage);
        params.put("quick_reply", String.valueOf(quickReply));
        // The message text is sent only for quick replies; ordinary messages carry no content.
        if (quickReply) params.put("text", msg);
        StatsUtil.addUserInfo(params);
        // A preNoReplyCount of -1 means the counts were not precomputed. The work is posted to the
        // main queue only when counts are needed, were not given, and a conversation exists. In
        // every other case the details are added and the event is sent on the calling thread.
        if (!needCalculate || preNoReplyCount != -1 || conversation == null) {
            addMessageSentDetails(params, userProfile, conversation, uid,
                    needCalculate, preNoReplyCount, preReceiverNoReplyCount, preResponseTime, preTotalTime);
        } else {
            // Copies the values resolved above into effectively final locals so the lambda can
            // capture them. The params map itself is shared with the posted task and is filled
            // there after this method returns.
            UserProfile finalUserProfile = userProfile;
            Conversation finalConversation = conversation;
            CallbackDispatcher.postToMainQueue(() -> {
                addMessageSentDetails(params, finalUserProfile, finalConversation, uid,
                        needCalculate, preNoReplyCount, preReceiverNoReplyCount, preResponseTime, preTotalTime);
            });
        }
    }

    /**
     * Adds reply statistics and receiver details only when addExtraInfo is true, then sends
     * CHAT_MSG_SENT to AnalyticsTracker and DataWarehouseTracker. The -1 values in preNoReplyCount
     * and preTotalTime choose between caller-supplied values and values computed here.
     */
    private static void addMessageSentDetails(HashMap<String, String> params, UserProfile userProfile,
                                              Conversation conversation, int uid, boolean addExtraInfo,
                                              int preNoReplyCount, int preReceiverNoReplyCount,
                                              long preResponseTime, long preTotalTime) {
        if (addExtraInfo) {
            int noReplyCount, receiverNoReplyCount;
            long responseTime;
            if (preNoReplyCount == -1) {
                if (conversation != null) {
                    // The array from countMessageRuns is read in this order: no-reply count,
                    // receiver no-reply count, response time.
                    long[] infos = ChatMessageManager.getInstance().getMessageStore().countMessageRuns(conversation.getConversationId(), uid);
                    noReplyCount = (int) infos[0];
                    receiverNoReplyCount = (int) infos[1];
                    responseTime = infos[2];
                } else {
                    // Without a conversation there is nothing to count, so all three values fall
                    // back to zero.
                    noReplyCount = 0;
                    receiverNoReplyCount = 0;
                    responseTime = 0;
                }
            } else {
                noReplyCount = preNoReplyCount;
                receiverNoReplyCount = preReceiverNoReplyCount;
                responseTime = preResponseTime;
            }
            long totalTime;
            if (preTotalTime == -1) {
                if (conversation != null) {
                    // Computed as AppManager's server time minus the conversation's creation time;
                    // with no conversation it is 0.
                    totalTime = AppManager.getInstance().getServerTimeMillis() - conversation.getCreatedAt();
                } else {
                    totalTime = 0L;
                }
            } else {
                totalTime = preTotalTime;
            }
            params.put("no_reply_count", String.valueOf(noReplyCount));
            // Both times are divided by 1000 and rounded to the nearest whole number, half up, so
            // 2,500 becomes 3 and 2,499 becomes 2.
            params.put("response_time", String.valueOf(Math.round(responseTime / 1000.0)));
            params.put("receiver_no_reply_count", String.valueOf(receiverNoReplyCount));
            params.put("total_time", String.valueOf(Math.round(totalTime / 1000.0)));
            if (conversation != null) {
                params.put("convo_id", conversation.getConversationId());
            }

            // Receiver fields are left out entirely when no profile was passed or found in the
            // cache.
            if (null != userProfile) {
                params.put("receiver_age", String.valueOf(userProfile.getAge()));
                params.put("receiver_gender", userProfile.getGender());
                params.put("receiver_country", userProfile.getCountry());
                params.put("online", String.valueOf(userProfile.isOnline()));
            }
        }
        AnalyticsTracker.getInstance().trackEvent("CHAT_MSG_SENT", params);
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        // sign_up is added only after the AnalyticsTracker call has been made, so it is in the map
        // by the time DataWarehouseTracker is called. It is set only for a user created today.
        if (user != null && user.isNewUserCreateAtToday()) {
            params.put("sign_up", "d1");
        }
        DataWarehouseTracker.getInstance().trackEvent("CHAT_MSG_SENT", params);
    }

    /**
     * 会话限制提示展示
     * with_restricted_type 限制类型
     * source 来源
     */
    public static void reportTipsRestrictedShow(String restrictedType, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("with_restricted_type", restrictedType);
        params.put("source", source);
        // Sent in a single EventTracker chain; no other tracker is called directly.
        EventTracker.of("TIPS_RESTRICTED_SHOW")
                .putAllFromMap(params)
                .trackAll();
    }

    /**
     * Knock message received in a new chat; the map tells whether the message and its
     * conversation were present.
     */
    public static void logNewChatKnockMessage(Map<String, String> params) {
        DataWarehouseTracker.getInstance().trackEvent("NEW_CHAT_KNOCK_MESSAGE", params);
    }
}
