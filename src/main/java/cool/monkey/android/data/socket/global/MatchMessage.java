/*
 * Models a match-room message that Gson maps to and from the JSON keys uid, body, match_id, type,
 * time and parameter, and that can be broadcast inside the app on the default EventBus. The
 * parameter field holds a nested JSON string, which getParameterFromJson decodes on demand into
 * MatchParameter. The nested GameParameter and MessageMeta classes describe other payload shapes.
 * key is transient, so both Gson and Java serialization skip it, and it stays null after parsing
 * or deserializing until the caller sets it.
 */
package cool.monkey.android.data.socket.global;

import androidx.annotation.NonNull;

import cool.monkey.android.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class MatchMessage implements Serializable {

    @SerializedName("uid")
    @NonNull
    private long uid;

    @NonNull
    private transient String key;

    @SerializedName("body")
    private String body;

    @SerializedName("match_id")
    private String matchId;


    @SerializedName("type")
    private int type;

    /**
     * Seconds as a double; the sender in ImMatchMessageSender writes server milliseconds divided
     * by 1000, so sub-second precision is kept in the fraction.
     */
    @SerializedName("time")
    @NonNull
    private double time;

    /**
     * JSON of {@link MatchParameter}
     *
     * @see GameParameter
     */
    @SerializedName("parameter")
    private String parameter;

    /**
     * Holds the title from a game parameter's meta object. It has no setter, so its value normally
     * comes from parsed JSON.
     */
    public static class MessageMeta {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * key is transient and has no SerializedName annotation, so it has to be set with setKey after parsing.
     */
    public static MatchMessage parse(String s) {
        // Fields missing from the JSON keep their Java defaults after parsing: 0 for numbers and
        // null for strings.
        return JsonUtils.fromJson(s, MatchMessage.class);
    }

    public String getBody() {
        return body;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getParameter() {
        return parameter;
    }

    public MatchMessage.MatchParameter getParameterFromJson() {
        // Decodes the stored parameter string afresh on each call, so changes made to the returned
        // object are not written back into parameter.
        return JsonUtils.fromJson(parameter, MatchParameter.class);
    }

    @NonNull
    public double getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    public String getUidAsString() {
        // Decimal text of uid; for example, 12345 gives "12345".
        return String.valueOf(uid);
    }

    /**
     * Posts this message on the default event bus.
     */
    public void post() {
        // Any subscriber registered on EventBus.getDefault for MatchMessage receives this same
        // instance.
        EventBus.getDefault().post(this);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setTime(@NonNull double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(@NonNull long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints key, uid, body, type, time and parameter; matchId is not included.
        return "OldMatchMessage{"
                + "key='"
                + key
                + '\''
                + ", uid="
                + uid
                + ", body='"
                + body
                + '\''
                + ", type="
                + type
                + ", time="
                + time
                + ", parameter='"
                + parameter
                + '\''
                + '}';
    }

    /**
     * Describes a game-specific payload. Apart from gameSessionId, gameStatus and inviterUnionUid,
     * its fields have no setters and keep their defaults unless they are filled from parsed JSON.
     */
    public static class GameParameter {
        @SerializedName("game_id")
        private int gameId;

        @SerializedName("game_type")
        private int gameType;

        /** 发起邀请的游戏用户 uid */
        @SerializedName("inviter_uid")
        private long inviterUnionUid;

        /** 被邀请的游戏用户 uid */
        @SerializedName("invitee_uid")
        private long inviteeUnionUid;

        @SerializedName("game_status")
        private int gameStatus;

        @SerializedName("action")
        private int action;

        @SerializedName("time")
        private long time;

        @SerializedName("game_session_id")
        private String gameSessionId;

        @SerializedName("room_id")
        private String roomId;

        /**
         * Decoded as a nested MessageMeta object; it is null when the JSON has no meta key.
         */
        @SerializedName("meta")
        private MessageMeta meta;

        /**
         * Plain int with no range check; it is 0 when the key is absent.
         */
        @SerializedName("round")
        private int round;

        @SerializedName("player_uid")
        private long playerUnionUid;

        public int getAction() {
            return action;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameSessionId() {
            return gameSessionId;
        }

        public int getGameStatus() {
            return gameStatus;
        }

        public int getGameType() {
            return gameType;
        }

        public long getInviteeUnionUid() {
            return inviteeUnionUid;
        }

        public long getInviterUnionUid() {
            return inviterUnionUid;
        }

        public MessageMeta getMeta() {
            return meta;
        }

        public long getPlayerUnionUid() {
            return playerUnionUid;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getRound() {
            return round;
        }

        public long getTime() {
            return time;
        }

        public void setGameSessionId(String gameSessionId) {
            this.gameSessionId = gameSessionId;
        }

        public void setGameStatus(int gameStatus) {
            this.gameStatus = gameStatus;
        }

        public void setInviterUnionUid(long inviterUnionUid) {
            this.inviterUnionUid = inviterUnionUid;
        }

        @Override
        public String toString() {
            // Prints every field. meta appears through Object.toString, because MessageMeta does
            // not override it.
            return "RvcGameParameter{"
                    + "roomId='"
                    + roomId
                    + '\''
                    + ", gameSessionId='"
                    + gameSessionId
                    + '\''
                    + ", gameId="
                    + gameId
                    + ", gameType="
                    + gameType
                    + ", inviterUnionUid="
                    + inviterUnionUid
                    + ", inviteeUnionUid="
                    + inviteeUnionUid
                    + ", gameStatus="
                    + gameStatus
                    + ", action="
                    + action
                    + ", time="
                    + time
                    + ", meta="
                    + meta
                    + ", round="
                    + round
                    + ", playerUnionUid="
                    + playerUnionUid
                    + '}';
        }
    }

    /**
     * Payload that a sender serializes with JsonUtils.toJson into MatchMessage.parameter and that
     * getParameterFromJson reads back. Ids and amounts such as targetUid, gameId and price are
     * kept as strings. Each field matters only for the message types that set it.
     */
    public static class MatchParameter {
        @SerializedName("target_uid")
        private String targetUid;

        @SerializedName("detect")
        private int detect;

        /**
         * Bound to the JSON key detect_result, which differs from the field name.
         */
        @SerializedName("detect_result")
        private int detectDarkResult;

        @SerializedName("reason")
        private String reason;

        @SerializedName("room_id")
        private String roomId;

        @SerializedName("reaction_event")
        private String reactionEvent;

        @SerializedName("emoji_type")
        private int emojiType;
        @SerializedName("emoji_id")
        private int emojiId;
        @SerializedName("emoji_msg_id")
        private String emojiMsgId;
        @SerializedName("target_first_name")
        private String targetFirstName;
        @SerializedName("target_union_uid")
        private String targetUnionUid;
        @SerializedName("matched_team_id")
        private String matchedTeamId;

        @SerializedName("game_id")
        private String gameId;

        @SerializedName("gem_type")
        private String gemType;

        @SerializedName("gift_id")
        private String giftId;

        @SerializedName("price")
        private String price;

        @SerializedName("icon_url")
        private String iconUrl;

        @SerializedName("animation_url")
        private String animationUrl;

        @SerializedName("fullscreen_client_url")
        private String fullscreenClientUrl;

        public String getAnimationUrl() {
            return animationUrl;
        }

        public int getDetectDarkResult() {
            return detectDarkResult;
        }

        public int getEmojiId() {
            return emojiId;
        }

        public String getEmojiMsgId() {
            return emojiMsgId;
        }

        public int getEmojiType() {
            return emojiType;
        }

        public String getFullscreenClientUrl() {
            return fullscreenClientUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGemType() {
            return gemType;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIntTargetUid() {
            // Parses targetUid as an int. Null, non-numeric text or a value outside int range
            // throws NumberFormatException; for example, "3000000000" fails.
            return Integer.valueOf(targetUid);
        }

        public String getMatchedTeamId() {
            return matchedTeamId;
        }

        public String getPrice() {
            return price;
        }

        public String getReactionEvent() {
            return reactionEvent;
        }

        public String getReason() {
            return reason;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTargetFirstName() {
            return targetFirstName;
        }

        public String getTargetUid() {
            return targetUid;
        }

        public String getTargetUnionUid() {
            return targetUnionUid;
        }

        public boolean hasEmojiPayload() {
            // Any positive emojiId counts as an emoji payload. A value of 0, the default when
            // emoji_id is absent, and negative values count as none.
            return emojiId > 0;
        }

        public void setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
        }

        public void setDetect(int detect) {
            this.detect = detect;
        }

        public void setDetectDarkResult(int detectDarkResult) {
            this.detectDarkResult = detectDarkResult;
        }

        public void setEmojiId(int emojiId) {
            this.emojiId = emojiId;
        }

        public void setEmojiMsgId(String emojiMsgId) {
            this.emojiMsgId = emojiMsgId;
        }

        public void setEmojiType(int emojiType) {
            this.emojiType = emojiType;
        }

        public void setFullscreenClientUrl(String fullscreenClientUrl) {
            this.fullscreenClientUrl = fullscreenClientUrl;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGemType(String gemType) {
            this.gemType = gemType;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReactionEvent(String reactionEvent) {
            this.reactionEvent = reactionEvent;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }

        @Override
        public String toString() {
            // Lists only targetUid, reason, roomId, reactionEvent, gameId, gemType, giftId and
            // detectDarkResult. The emoji, target name, union uid, team, price, detect and URL
            // fields are left out.
            return "Parameter{"
                    + "targetUid='"
                    + targetUid
                    + '\''
                    + ", reason='"
                    + reason
                    + '\''
                    + ", roomId='"
                    + roomId
                    + '\''
                    + ", reactionEvent='"
                    + reactionEvent
                    + '\''
                    + ", gameId='"
                    + gameId
                    + '\''
                    + ", gemType='"
                    + gemType
                    + '\''
                    + ", giftId='"
                    + giftId
                    + '\''
                    + ", detectDarkResult="
                    + detectDarkResult
                    + '}';
        }
    }
}
