/*
 * Holds one chat message as stored locally and converts it to and from an IMMessage, a map of wire
 * fields, and an Android Parcel. The raw extras string is the source of truth for attached data:
 * getExtraObj parses it once into a JSONObject, and getExtrasObject turns that object into a typed
 * value per requested class and caches it in a map keyed by that class. setExtras(String) clears
 * both caches, so later reads reparse the new text. Static predicates test the integer type code
 * of any ChatMessage, and messages sort by creation time while equality depends only on msgId.
 */
package cool.monkey.android.data.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.OwnedEntity;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.IMMessage;
import cool.monkey.android.data.parameter.MutualStatus;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.IdGenerator;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality, hashing and ordering use different fields: msgId for equals and hashCode, createdAt
 * for compareTo, so two messages with the same time compare as 0 yet can still be unequal.
 */
public class DbMessage implements ChatMessage, OwnedEntity<Long>, Parcelable, Comparable<DbMessage> {


    /**
     * Boxed so a message not yet stored can carry null; the parcel code uses writeValue and
     * readValue to keep that null.
     */
    private Long id;

    private int ownerId;

    private String msgId;

    private int type;

    private int senderId;

    private String content;

    /**
     * Raw JSON text of the extras; extraObj and extraMap are caches derived from it and must be
     * reset when it changes.
     */
    private String extras;

    private String conversationId;

    /**
     * Boxed timestamp; getCreatedAt maps null to 0, while getCreatedAtMill may rescale the stored
     * value in place.
     */
    private Long createdAt;

    /**
     * This field and the flags below are not written by writeToParcel, so they fall back to
     * defaults after a parcel round trip.
     */
    private Throwable lastError;
    private boolean isClicked;

    private boolean isSendFailed;
    /**
     * Changes how isPcCallMessage reads type codes 6 to 9.
     */
    private boolean isNewMessage;
    private boolean tempMessage;

    private boolean global;

    private boolean reply;

    /**
     * Free-form status text compared by the three underage checks.
     */
    private String underageRestrictionStatus;

    private long receiverId; // 接收者id
    /**
     * Lazy parse of extras, filled by getExtraObj or mergeParamsIntoExtras; null means not parsed
     * yet, or extras empty or invalid.
     */
    private JSONObject extraObj;

    /**
     * Per-class cache of getExtrasObject results; a null result is stored too, so a failed resolve
     * is not retried until setExtras(String) resets the cache.
     */
    private Map<Type, Object> extraMap;

    private String imId;
    /**
     * Cached display text built by getAddFriendMessage; once set it is returned for every later
     * call.
     */
    private String mAddFriendMessage;

    private String txMessageId;
    private String translateText;

    public DbMessage() {

    }

    /**
     * Fills only the persisted columns; global, reply, receiverId and the other flags keep their
     * defaults.
     */
    public DbMessage(Long id, int ownerId, String msgId, int type, int sendId, String content, String extras, String conversationId,
                     Long createAt, String txMessageId, boolean isClicked) {
        this.id = id;
        this.ownerId = ownerId;
        this.msgId = msgId;
        this.type = type;
        this.senderId = sendId;
        this.content = content;
        this.extras = extras;
        this.conversationId = conversationId;
        this.createdAt = createAt;
        this.txMessageId = txMessageId;
        this.isClicked = isClicked;
    }

    private static String generateMessageId() {
        return IdGenerator.generateId();
    }

    /**
     * 当前版本支持的消息类型：仅文字消息
     *
     * @param msg 消息model
     */
    public static boolean isVersionSupported(ChatMessage msg) {
        // Only type code 1 counts as supported, so every other type, and null input, yields false.
        if (isTextMessage(msg)) {
            return true;
        }
        return false;
    }

    /**
     * Each static predicate below returns false for null and otherwise compares getType() with one
     * fixed code; taking the interface lets them test any ChatMessage implementation, not only
     * DbMessage.
     */
    public static boolean isTextMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 1;
    }

    public static boolean isCMDMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 2;
    }

    public static boolean isSystemMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 3;
    }

    public static boolean isAMAStickerMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 11;
    }

    public static boolean isAMAStickerMomentMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 12;
    }

    public static boolean isStickerQuestion(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 7;
    }


    public static boolean isAnswerStickerMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 6;

    }

    public static boolean isQuestionStickerMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 5;

    }

    public static boolean isDMMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 4;

    }

    public static boolean isOtherprofileDm(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 8;
    }

    public static boolean isMomentText(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 9;
    }

    public static boolean isRecentMatchDM(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 10;
    }


    public static boolean isSuperDm(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        int type = msg.getType();
        return type == 13;
    }


    public boolean isNewMessage() {
        return isNewMessage;
    }

    /**
     * Unlike the static predicates above, these instance checks test this message's own type code.
     */
    public boolean isTwoPMessage() {
        return getType() == 207;
    }

    public boolean isTPMediaMessage() {
        return getType() == 76;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public boolean isUnderageReviewing() {
        // The three underage checks compare case-insensitively, so "Banned" matches too; a null
        // status makes all three false.
        return "reviewing".equalsIgnoreCase(underageRestrictionStatus);
    }

    public boolean isUnderageRestrictedTarget() {
        return "restricted".equalsIgnoreCase(underageRestrictionStatus);
    }

    public boolean isUnderageBannedTarget() {
        return "banned".equalsIgnoreCase(underageRestrictionStatus);
    }

    public String getUnderageRestrictionStatus() {
        return underageRestrictionStatus;
    }

    public void setUnderageRestrictionStatus(String underageRestrictionStatus) {
        this.underageRestrictionStatus = underageRestrictionStatus;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public Throwable getLastError() {
        return lastError;
    }

    public void setLastError(Throwable lastError) {
        this.lastError = lastError;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }

    public String getTxMessageId() {
        return txMessageId;
    }

    public void setTxMessageId(String txMessageId) {
        this.txMessageId = txMessageId;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getOwnerId() {
        return this.ownerId;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public String getMsgId() {
        return this.msgId;
    }

    @Override
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }


    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getSenderId() {
        return this.senderId;
    }

    @Override
    public void setSenderId(int sendId) {
        this.senderId = sendId;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getExtras() {
        return this.extras;
    }

    @Override
    public void setExtras(String extras) {
        this.extras = extras;
        this.extraObj = null;
        this.extraMap = null;
    }

    public JSONObject getExtraObj() {
        // Parses only when no cached object exists and extras is non-empty; a parse failure leaves
        // extraObj null, so the next call tries again.
        if (extraObj == null && !TextUtils.isEmpty(extras)) {
            try {
                extraObj = new JSONObject(extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return extraObj;
    }

    public void applyExtraObj() {
        // Writes the cached JSONObject back to the extras text after in-place edits; a null cache
        // clears extras, and unlike setExtras(String) the typed cache in extraMap is kept.
        if (extraObj == null) {
            this.extras = null;
        } else {
            this.extras = extraObj.toString();
        }
    }

    public void setExtras(Object extras) {
        // Serializes any object through JsonUtils into the extras text; null clears the text.
        if (extras != null) {
            this.extras = JsonUtils.toJson(extras);
        } else {
            this.extras = null;
        }
    }

    public Map<String, Object> getExtraAsMap() {
        // Parses the current extras text on every call instead of reusing extraObj.
        return IMMessage.convertExtrasAsMap(this.extras);
    }

    @Override
    public Object getExtrasObject(Type extraType) {
        // Empty extras returns null before the cache is consulted, so nothing is stored for that
        // case.
        if (TextUtils.isEmpty(extras)) {
            return null;
        }
        // containsKey rather than a null check lets a cached null answer be reused without
        // reparsing.
        if (extraMap != null && extraMap.containsKey(extraType)) {
            return extraMap.get(extraType);
        }
        JSONObject obj = getExtraObj();
        if (obj == null) {
            return null;
        }
        Object extra;
        // Dispatch is by exact class identity; a class with no branch here resolves to null, and
        // that null is cached as well.
        if (cool.monkey.android.data.im.ChatMessage.StoryInfo.class == extraType) {
            extra = resolveStory(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.MessageColor.class == extraType) {
            extra = resolveTheme(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.LinkContent.class == extraType) {
            extra = resolveLinkMessage(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.GiftInfo2.class == extraType) {
            extra = resolveGift(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.EmojiInfo.class == extraType) {
            extra = resolveEmoji(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.MediaContent.class == extraType) {
            extra = resolveTPMedia(obj);
        } else if (cool.monkey.android.data.im.ChatMessage.InviteInfo2.class == extraType) {
            extra = resolveTwoP(obj);
        } else {
            extra = null;
        }

        if (extraMap == null) {
            extraMap = new HashMap<>();
        }

        // For example, asking twice for MessageColor with extras {"text_color":"#fff"} builds the
        // MessageColor once and returns that same instance the second time.
        extraMap.put(extraType, extra);

        return extra;
    }

    @SuppressWarnings("unchecked")
    private LinkContent resolveLinkMessage(JSONObject obj) {
        if (obj == null) return null;
        // Only the "links" array is used; it is turned back into text so Gson can bind it through
        // the TypeToken to a typed list, and a missing or empty list gives null.
        JSONArray array = obj.optJSONArray("links");
        if (array == null) return null;
        String json = array.toString();
        if (TextUtils.isEmpty(json)) return null;
        List<LinkContent.LinkItem> links = (List<LinkContent.LinkItem>) JsonUtils.fromJsonType(
                json,
                new TypeToken<List<LinkContent.LinkItem>>() {
                }.getType());
        if (links == null || links.isEmpty()) return null;
        LinkContent content = new LinkContent();
        content.setLinks(links);
        return content;
    }

    private StoryInfo resolveStory(JSONObject obj) {
        // optLong yields 0 when "id" is absent or not numeric, so a story without a positive id
        // resolves to null and its other fields are never read.
        long storyId = obj.optLong("id");
        if (storyId <= 0) {
            return null;
        }
        StoryInfo story = new StoryInfo();
        story.setId(storyId);
        story.setCoverUrl(obj.optString("cover_url"));
        story.setExpireAt(obj.optLong("expire_at"));
        story.setStatus(obj.optInt("status"));
        return story;
    }

    private GiftInfo2 resolveGift(JSONObject obj) {
        String messageId = obj.optString("gift_id");
        String messageImg = obj.optString("img");
        // The gift id must pass either IdGenerator check; a missing gift_id becomes an empty
        // string from optString and is then judged by those same checks.
        if (!IdGenerator.isValidId(messageId) && !IdGenerator.isValidKey(messageId)) {
            return null;
        }

        GiftInfo2 giftInfo2 = new GiftInfo2();
        giftInfo2.setGiftId(messageId);
        giftInfo2.setImg(messageImg);

        return giftInfo2;
    }

    private EmojiInfo resolveEmoji(JSONObject obj) {
        if (obj == null)
            return null;
        // A missing or non-positive emoji_id rejects the whole entry; the other fields default to
        // an empty string or 0.
        int emojiId = obj.optInt("emoji_id");
        if (emojiId <= 0)
            return null;
        EmojiInfo emojiInfo = new EmojiInfo();
        emojiInfo.setEmojiId(emojiId);
        emojiInfo.setEmojiMsgId(obj.optString("emoji_msg_id"));
        emojiInfo.setCustomMsgId(obj.optString("custom_msg_id"));
        emojiInfo.setEmojiType(obj.optInt("emoji_type"));
        return emojiInfo;
    }

    private MessageColor resolveTheme(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        String textColor = obj.optString("text_color");
        String backgroundColor = obj.optString("background_color");
        // optString returns an empty string for a missing key, so null is returned only when both
        // colours are absent or empty; one colour alone is enough.
        if (TextUtils.isEmpty(textColor) && TextUtils.isEmpty(backgroundColor)) {
            return null;
        }
        MessageColor color = new MessageColor();
        color.setTextColor(textColor);
        color.setBackgroundColor(backgroundColor);

        return color;
    }

    private MediaContent resolveTPMedia(JSONObject obj) {
        // No key is required here: extras of {} still yields a MediaContent holding 0 and empty
        // strings.
        int type = obj.optInt("message_type");
        String thumbnail = obj.optString("thumbnail");
        String fullSize = obj.optString("fullsize");
        String videoUrl = obj.optString("video_url");
        String mediaId = obj.optString("media_id");

        MediaContent mediaContent = new MediaContent();
        mediaContent.setMessageType(type);
        mediaContent.setImg(thumbnail);
        mediaContent.setFullSize(fullSize);
        mediaContent.setVideoUrl(videoUrl);
        mediaContent.setId(mediaId);

        return mediaContent;

    }

    private InviteInfo2 resolveTwoP(JSONObject obj) {
        // Like resolveTPMedia, this never returns null for a parsed object; absent keys become an
        // empty code and zero numbers.
        String code = obj.optString("code");
        int status = obj.optInt("status");
        long inviteAt = obj.optLong("invite_at");
        int inviteAppId = obj.optInt("invite_app_id");
        int inviteUid = obj.optInt("invite_uid");

        InviteInfo2 inviteInfo2 = new InviteInfo2();
        inviteInfo2.setCode(code);
        inviteInfo2.setStatus(status);
        inviteInfo2.setInviteAppId(inviteAppId);
        inviteInfo2.setInviteAt(inviteAt);
        inviteInfo2.setInviteUid(inviteUid);

        return inviteInfo2;
    }


    @Override
    public String getConversationId() {
        return this.conversationId;
    }

    @Override
    public void setConversationId(String convId) {
        this.conversationId = convId;
    }

    @Override
    public long getCreatedAt() {
        // Null, as on a message without a timestamp, reads as 0, which places it before any
        // timestamped message in compareTo.
        if (this.createdAt == null) {
            return 0;
        }
        return this.createdAt;
    }

    /**
     * 秒级时间戳会被转换为毫秒并写回字段
     */
    public long getCreatedAtMill() {
        // The threshold is 10^12: for example 1500000000 is below it and becomes 1500000000000,
        // while a value already at or above 10^12 is returned unchanged.
        if (createdAt < 1000000000000L) {
            createdAt = createdAt * 1000L;
        }
        return createdAt;
    }


    @Override
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        // Boxed overload that accepts null; valueOf(Map) passes a Long, so a missing created_at
        // stays null instead of failing on unboxing.
        this.createdAt = createdAt;
    }


    public boolean isEmojiMessage() {
        // Needs type 1 and a resolvable EmojiInfo, so the first call parses extras and fills the
        // extraMap cache.
        return (type == 1
                && getExtrasObject(EmojiInfo.class) != null);
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    @Override
    public boolean isTempMessage() {
        return tempMessage;
    }

    @Override
    public void setTempMessage(boolean tempMessage) {
        this.tempMessage = tempMessage;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public int getEntityType() {
        return 1;
    }

    public Map<String, Object> toMap() {
        return IMMessage.convertToMap(this);
    }

    public static DbMessage valueOf(IMMessage message, String txMessageId) {
        // Copies the IMMessage fields and the given transport id; id, ownerId, receiverId and the
        // remaining flags stay at defaults for the caller to set.
        DbMessage dbMessage = new DbMessage();
        dbMessage.setMsgId(message.getMsgId());
        dbMessage.setType(message.getType());
        dbMessage.setSenderId(message.getSenderId());
        dbMessage.setContent(message.getContent());
        dbMessage.setExtras(message.getExtras());
        dbMessage.setConversationId(message.getConversationId());
        dbMessage.setCreatedAt(message.getCreatedAt());
        dbMessage.setNewMessage(message.isNewMessage());
        dbMessage.setTxMessageId(txMessageId);
        dbMessage.setTempMessage(message.isTempMessage());
        return dbMessage;
    }

    public boolean isAddFriendMessage() {
        return 163 == type;
    }

    public boolean isGiftType() {
        return 1034 == type || 10003 == type || 10002 == type;
    }

    @Override
    public String toString() {
        // Lists the same nine fields that writeToParcel writes; flags, receiverId and the
        // transport and IM ids are left out.
        return "DBMessage{" +
                "id=" + id +
                ", ownerId=" + ownerId +
                ", msgId='" + msgId + '\'' +
                ", type=" + type +
                ", senderId=" + senderId +
                ", content='" + content + '\'' +
                ", extras='" + extras + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", createdAt=" + createdAt +
                '}';
    }


    public String getAddFriendMessage(String nickname) {
        // The first computed text is cached, so later calls return it even when a different
        // nickname is passed.
        if (!TextUtils.isEmpty(mAddFriendMessage)) {
            return mAddFriendMessage;
        }

        // Extras are read as a MutualStatus; a mutual status wins over who sent the message, and
        // only otherwise does the sender choose between the sent and received texts.
        MutualStatus status = JsonUtils.fromJson(getExtras(), MutualStatus.class);
        if (status.isMutual()) {

            // The mutual text shows the nickname and the creation time formatted by TimeUtils.
            mAddFriendMessage = ResourceUtils.getFormattedString(R.string.conv_list_chat_tip, nickname, TimeUtils.formatDateTime(getCreatedAt()));

        } else if (isMineSend()) {
            mAddFriendMessage = ResourceUtils.getStringById(R.string.conv_list_add_friend_sent);
        } else {
            mAddFriendMessage = ResourceUtils.getFormattedString(R.string.conv_list_add_friend_received, nickname);
        }

        // 同步 content
        content = mAddFriendMessage;
        return mAddFriendMessage;
    }

    /**
     * 是否是自己发送的消息
     */
    public boolean isMineSend() {
        // Matches either the current user id or the union uid, so a message sent under either
        // identity counts as one's own.
        return getSenderId() == CurrentUserManager.getInstance().getUserId()
                || getSenderId() == CurrentUserManager.getInstance().getUnionUid();
    }


    public GiftInfo2 getGift() {
        // Each typed getter delegates to getExtrasObject and casts; the cast matches because the
        // cache key is the class the value was resolved for.
        return (GiftInfo2) getExtrasObject(GiftInfo2.class);
    }

    public StoryInfo getStory() {
        return (StoryInfo) getExtrasObject(StoryInfo.class);
    }

    public LinkContent getLinkMessage() {
        return (LinkContent) getExtrasObject(LinkContent.class);
    }

    public OperationContent getOpeRation() {
        return (OperationContent) getExtrasObject(OperationContent.class);
    }

    public MediaContent getTPMedia() {
        return (MediaContent) getExtrasObject(MediaContent.class);
    }

    public MessageColor getTheme() {
        return (MessageColor) getExtrasObject(MessageColor.class);
    }

    public InviteInfo2 getTwoPMessage() {
        return (InviteInfo2) getExtrasObject(InviteInfo2.class);
    }

    public boolean isSendFailed() {
        return isSendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        isSendFailed = sendFailed;
    }

    public boolean isSendFailedExtra() {
        // Parses extras on each call without the cache; empty extras or a null parse result counts
        // as not failed.
        if (TextUtils.isEmpty(getExtras())) {
            return false;
        }
        SendFailedInfo sendFailedInfo = JsonUtils.fromJson(getExtras(), SendFailedInfo.class);
        if (sendFailedInfo == null) {
            return false;
        }
        return sendFailedInfo.isSendFailed();
    }

    public boolean isPcCallMessage() {
        boolean isTrue = false;
        // Type 1001 always qualifies; codes 6 to 9 qualify only when isNewMessage is set, and
        // those same codes also satisfy static predicates above such as isAnswerStickerMessage.
        if (1001 == type) {
            isTrue = true;
        } else if (isNewMessage() && (6 == type || 7 == type || 8 == type || 9 == type)) {
            isTrue = true;
        }
        return isTrue;
    }

    public boolean getIsClicked() {
        return this.isClicked;
    }

    public void setIsClicked(boolean clicked) {
        this.isClicked = clicked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DbMessage dbMessage = (DbMessage) o;
        // Identity is msgId alone, matching hashCode; two messages with null msgId compare equal.
        return Objects.equals(msgId, dbMessage.msgId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(msgId);
    }

    @Override
    public int compareTo(DbMessage o) {
        if (o == null) return 1;
        // Only the sign of the difference matters: 2000 against 1500 gives 500, returned as 1. A
        // null argument returns 1, so null sorts before this message.
        long result = this.getCreatedAt() - o.getCreatedAt();
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        } else {
            return 0;
        }

    }

    private static void mergeParamsIntoExtras(DbMessage message, Object params) {
        // Adds params keys into extras without overwriting: with extras {"a":1} and params
        // {"a":2,"b":3} the result is {"a":1,"b":3}.
        if (message == null || params == null) {
            return;
        }
        try {
            JSONObject src;
            // A JSONObject is used directly, a String is parsed as JSON text, and maps or other
            // objects are serialized through JsonUtils first; anything that is not a JSON object
            // throws, and the whole merge is skipped.
            if (params instanceof JSONObject) {
                src = (JSONObject) params;
            } else if (params instanceof Map) {
                src = new JSONObject(JsonUtils.toJson(params));
            } else if (params instanceof String) {
                src = new JSONObject((String) params);
            } else {
                src = new JSONObject(JsonUtils.toJson(params));
            }

            JSONObject extrasObj = message.getExtraObj();
            if (extrasObj == null) {
                // getExtraObj returns null when extras is empty or invalid, so a fresh object is
                // put straight into the cache to receive the keys.
                extrasObj = new JSONObject();
                message.extraObj = extrasObj;
            }

            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!extrasObj.has(key)) {
                    extrasObj.put(key, src.get(key));
                }
            }
            // 同步到 string 字段
            message.applyExtraObj();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; writeValue keeps the boxed
        // id and createdAt nullable, and no other fields are written.
        dest.writeValue(this.id);
        dest.writeInt(this.ownerId);
        dest.writeString(this.msgId);
        dest.writeInt(this.type);
        dest.writeInt(this.senderId);
        dest.writeString(this.content);
        dest.writeString(this.extras);
        dest.writeString(this.conversationId);
        dest.writeValue(this.createdAt);
    }

    public static DbMessage newMessage() {
        // Defaults to type 1, the code isTextMessage checks.
        return newMessage(1);
    }

    public static DbMessage newMessage(int type) {
        DbMessage msg = new DbMessage();
        msg.setType(type);
        // A new message gets a generated msgId, the current user as sender and the server clock in
        // milliseconds; id and ownerId stay unset.
        msg.setMsgId(generateMessageId());
        msg.setSenderId(CurrentUserManager.getInstance().getUserId());
        msg.setCreatedAt(AppManager.getInstance().getServerTimeMillis());
        return msg;
    }

    public static DbMessage valueOf(Map<String, Object> map) {
        try {
            DbMessage message = new DbMessage();
            // Numbers are expected as Long and text as String; any other runtime type throws
            // ClassCastException, which is caught and yields null for the whole message.
            message.setMsgId((String) map.get("id"));
            message.setType(IMMessage.convertInt((Long) map.get("type")));
            message.setSenderId(IMMessage.convertInt((Long) map.get("sender_id")));
            message.setContent((String) map.get("content"));
            // Extras may arrive as text or as a nested structure; non-text is serialized back to
            // JSON so the string field stays the single source.
            Object extras = map.get("extras");
            if (extras != null) {
                if (extras instanceof String) {
                    message.setExtras((String) extras);
                } else {
                    message.setExtras(JsonUtils.toJson(extras));
                }
            }
            // Params are merged after extras are set because the merge reads and extends the
            // parsed extras, and keys already present in extras take priority.
            Object params = map.get("params");
            if (params != null) {
                mergeParamsIntoExtras(message, params);
            }

            message.setConversationId((String) map.get("conversation_id"));
            message.setCreatedAt((Long) map.get("created_at"));
            return message;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected DbMessage(Parcel in) {
        // Reads in the same order writeToParcel wrote; every field it does not read stays at its
        // default.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.ownerId = in.readInt();
        this.msgId = in.readString();
        this.type = in.readInt();
        this.senderId = in.readInt();
        this.content = in.readString();
        this.extras = in.readString();
        this.conversationId = in.readString();
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long id) {
        this.id = id;
    }

    /**
     * Required by Parcelable; rebuilds each message through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DbMessage> CREATOR = new Parcelable.Creator<DbMessage>() {

        @Override
        public DbMessage createFromParcel(Parcel source) {
            return new DbMessage(source);
        }

        @Override
        public DbMessage[] newArray(int size) {
            return new DbMessage[size];
        }

    };
}
