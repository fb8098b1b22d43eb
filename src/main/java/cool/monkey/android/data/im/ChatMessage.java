/*
 * Declares the shared contract for chat messages, with accessors for id, conversation, sender,
 * type code, content, a JSON extras string, creation time, a temp flag and an entity type. It also
 * holds the JSON key names and numeric codes used with them. The nested classes are Gson-mapped
 * payload shapes whose JSON keys come from @SerializedName. StoryInfo can write a status change
 * into a DbMessage's extras JSON and save it through the chat message store.
 */
package cool.monkey.android.data.im;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.service.chat.ChatMessageManager;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ChatMessage {
    /**
     * String keys named after the message fields whose accessors are declared below.
     */
    String FIELD_ID = "id";
    String FIELD_CONVERSATION_ID = "conversation_id";
    String FIELD_SENDER_ID = "sender_id";
    String FIELD_TYPE = "type";
    String FIELD_CONTENT = "content";
    String FIELD_EXTRAS = "extras";
    String FIELD_CREATED_AT = "created_at";
    String FIELD_TEMP_MESSAGE = "temp_message";

    int ENTITY_TYPE_COMMON = 0;
    int ENTITY_TYPE_DB = 1;

    int EDIT_PROFILE = -1;

    /**
     * Codes compared with getType. EDIT_PROFILE and every code down to TYPE_OPERATION_MSG are
     * distinct from one another, so each can be a switch case. A new code must avoid all of them.
     */
    int TYPE_TEXT = 1;
    int TYPE_VIDEOCALL = 1001;
    int TYPE_SENSITIVE_WORD = 1002;
    int TYPE_GLOBAL_TEXT = 10002;
    int TYPE_GLOBAL_GIFT = 10003;
    int TYPE_CMD = 2;

    int TYPE_GIFT = 1034;
    int TYPE_ASK_GIFT = 1035;

    int TYPE_MEDIA = 76;
    int TYPE_QUESTION_STICKER = 5;
    int TYPE_ANSWER_STICKER = 6;
    int TYPE_STICKER_QUESTION = 7;
    int TYPE_AMA_STICKER = 11;
    int TYPE_TOPIC = 4;
    int TYPE_MOMENT_TEXT = 9;
    int TYPE_SYSTEM = 3;
    int TYPE_OTHER_PROFILE_DM = 8;
    int TYPE_SUPER_DM = 13;
    int TYPE_RECENT_MATCH_DM = 10;
    int TYPE_AMA_MOMENT = 12;
    int TYPE_OPERATION_MSG = 14;

    String getMsgId();

    String getConversationId();

    int getType();

    String getExtras();

    <T> T getExtrasObject(Type clazz);

    int getSenderId();

    String getContent();

    long getCreatedAt();

    void setMsgId(String msgId);

    void setConversationId(String conversationId);

    void setType(int type);

    void setExtras(String extras);

    void setSenderId(int senderId);

    void setContent(String content);

    void setCreatedAt(long createdAt);

    boolean isTempMessage();

    void setTempMessage(boolean tempMessage);

    int getEntityType();

    /**
     * Gson payload of six strings. The toString output lists title, content, image, btnContent and
     * link but leaves out source.
     */
    class OperationContent {
      @SerializedName("btn_content")
      private String btnContent;
      @SerializedName("content")
      private String content;
      @SerializedName("image")
      private String image;
      @SerializedName("link")
      private String link;
      @SerializedName("source")
      private String source;
      @SerializedName("title")
      private String title;

      public String getBtnContent() {
        return this.btnContent;
      }

      public String getContent() {
        return this.content;
      }

      public String getImage() {
        return this.image;
      }

      public String getLink() {
        return this.link;
      }

      public String getSource() {
        return this.source;
      }

      public String getTitle() {
        return this.title;
      }

      public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
      }

      public void setContent(String content) {
        this.content = content;
      }

      public void setImage(String image) {
        this.image = image;
      }

      public void setLink(String link) {
        this.link = link;
      }

      public void setSource(String source) {
        this.source = source;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OpeRation{");
        b.append("title='").append(this.title).append('\'');
        b.append(", content='").append(this.content).append('\'');
        b.append(", image='").append(this.image).append('\'');
        b.append(", btnContent='").append(this.btnContent).append('\'');
        b.append(", link='").append(this.link).append('\'');
        b.append('}');
        return b.toString();
      }
    }

    /**
     * Has no setter, so isSendFailed stays false unless Gson reads is_send_failed as true.
     */
    class SendFailedInfo{
      @SerializedName("is_send_failed")
      private boolean isSendFailed;

      public boolean isSendFailed() {
        return isSendFailed;
      }
    }

    /**
     * When emoji_type is missing, emojiType stays 0, which matches neither of the two constants
     * below.
     */
    class EmojiInfo {
      public static final int EMOJI_TYPE_CONV = 1;
      public static final int EMOJI_TYPE_ROOM = 2;

      @SerializedName("custom_msg_id")
      private String customMsgId;
      @SerializedName("emoji_id")
      private int emojiId;
      @SerializedName("emoji_msg_id")
      private String emojiMsgId;
      @SerializedName("emoji_type")
      private int emojiType;

      public String getCustomMsgId() {
        return customMsgId;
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

      public void setCustomMsgId(String customMsgId) {
        this.customMsgId = customMsgId;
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
    }

    class GiftInfo2 {
      @SerializedName("gift_id")
      private String giftId;
      @SerializedName("img")
      private String img;

      public String getGiftId() {
        return giftId;
      }

      public String getImg() {
        return img;
      }

      public void setGiftId(String giftId) {
        this.giftId = giftId;
      }

      public void setImg(String img) {
        this.img = img;
      }
    }

    /**
     * Gson payload. A missing numeric key leaves that field at 0, so an absent value cannot be
     * told apart from a real 0.
     */
    class InviteInfo2 {
      @SerializedName("code")
      private String code;
      @SerializedName("invite_app_id")
      private int inviteAppId;
      @SerializedName("invite_at")
      private long inviteAt;
      @SerializedName("invite_uid")
      private int inviteUid;
      @SerializedName("status")
      private int status;

      public String getCode() {
        return code;
      }

      public int getInviteAppId() {
        return inviteAppId;
      }

      public long getInviteAt() {
        return inviteAt;
      }

      public int getInviteUid() {
        return inviteUid;
      }

      public int getStatus() {
        return status;
      }

      public void setCode(String code) {
        this.code = code;
      }

      public void setInviteAppId(int inviteAppId) {
        this.inviteAppId = inviteAppId;
      }

      public void setInviteAt(long inviteAt) {
        this.inviteAt = inviteAt;
      }

      public void setInviteUid(int inviteUid) {
        this.inviteUid = inviteUid;
      }

      public void setStatus(int status) {
        this.status = status;
      }
    }

    class MediaContent {
      @SerializedName("agency_series_id")
      private String agentId;
      @SerializedName("answer")
      private String answer;
      @SerializedName("audio_url")
      private String audioUrl;
      private boolean clicked;
      @SerializedName("duration")
      private int duration;
      @SerializedName("fullsize")
      private String fullSize;
      @SerializedName("height")
      private int height;
      @SerializedName("media_id")
      private String id;
      @SerializedName("thumbnail")
      private String img;
      @SerializedName("message_type")
      private int messageType;
      @SerializedName("question")
      private String question;
      @SerializedName("route_index")
      private int routeIndex;
      @SerializedName("source")
      private String source;
      private boolean unlock;
      @SerializedName("video_url")
      private String videoUrl;
      @SerializedName("width")
      private int width;

      public String getAgentId() {
        return this.agentId;
      }

      public String getAnswer() {
        return this.answer;
      }

      public String getAudioUrl() {
        return this.audioUrl;
      }

      public int getDuration() {
        return this.duration;
      }

      public String getFullSize() {
        return this.fullSize;
      }

      public int getHeight() {
        return this.height;
      }

      public String getId() {
        return this.id;
      }

      public String getImg() {
        return this.img;
      }

      public int getMessageType() {
        return this.messageType;
      }

      public String getQuestion() {
        return this.question;
      }

      public int getRouteIndex() {
        return this.routeIndex;
      }

      public String getSource() {
        return this.source;
      }

      public String getVideoUrl() {
        return this.videoUrl;
      }

      public int getWidth() {
        return this.width;
      }

      /**
       * True only when messageType is 5.
       */
      public boolean isAudio() {
        return this.messageType == 5;
      }

      public boolean isClicked() {
        return this.clicked;
      }

      /**
       * Covers types 1 to 4. isPublic is the subset 1 and 2, so any public media is also media.
       * Type 5 (isAudio) and type 6 (isQA) are neither.
       */
      public boolean isMedia() {
        return this.messageType == 3 || this.messageType == 1 || this.messageType == 2 || this.messageType == 4;
      }

      public boolean isPublic() {
        return this.messageType == 2 || this.messageType == 1;
      }

      public boolean isQA() {
        return this.messageType == 6;
      }

      public boolean isUnlock() {
        return this.unlock;
      }

      public void setAgentId(String agentId) {
        this.agentId = agentId;
      }

      public void setAnswer(String answer) {
        this.answer = answer;
      }

      public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
      }

      public void setClicked(boolean clicked) {
        this.clicked = clicked;
      }

      public void setDuration(int duration) {
        this.duration = duration;
      }

      public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
      }

      public void setHeight(int height) {
        this.height = height;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setImg(String img) {
        this.img = img;
      }

      public void setMessageType(int messageType) {
        this.messageType = messageType;
      }

      public void setQuestion(String question) {
        this.question = question;
      }

      public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
      }

      public void setSource(String source) {
        this.source = source;
      }

      public void setUnlock(boolean unlock) {
        this.unlock = unlock;
      }

      public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
      }

      public void setWidth(int width) {
        this.width = width;
      }
    }

    class StoryInfo {
      @SerializedName("cover_url")
      private String coverUrl;
      @SerializedName("expire_at")
      private long expireAt;
      @SerializedName("id")
      private long id;
      private int status;

      public StoryInfo() {
      }

      /**
       * The parameter is fully qualified because inside this class the simple name StoryInfo means
       * the nested class. id comes from getStoryId, and coverUrl comes from the cover thumbnail
       * URL.
       */
      public StoryInfo(final cool.monkey.android.data.story.StoryInfo info) {
        this.id = info.getStoryId();
        this.coverUrl = info.getCoverThumbUrl();
        this.expireAt = info.getExpireAt();
        this.status = info.getStatus();
      }

      public String getCoverUrl() {
        return this.coverUrl;
      }

      public long getExpireAt() {
        return this.expireAt;
      }

      public long getId() {
        return this.id;
      }

      public int getStatus() {
        return this.status;
      }

      /**
       * Builds a new Story from id, expireAt and coverUrl only. status is not copied to the
       * result.
       */
      public Story getStory() {
        Story storyNew = new Story();
        storyNew.setId(id);
        storyNew.setExpireAt(expireAt);
        storyNew.setCoverUrl(coverUrl);
        return storyNew;
      }

      /**
       * True only for status 11, the value setBanned passes to updateStatus.
       */
      public boolean isBanned() {
        return this.status == 11;
      }

      /**
       * Compares with System.currentTimeMillis, so expireAt must be epoch milliseconds. An
       * expireAt of 0, as left by a missing expire_at key, always counts as expired.
       */
      public boolean isExpired() {
        return System.currentTimeMillis() >= this.expireAt;
      }

      /**
       * True only for status 1, the value setRemoved passes to updateStatus.
       */
      public boolean isRemoved() {
        return this.status == 1;
      }

      public void setBanned(DbMessage message) {
        updateStatus(message, 11);
      }

      public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
      }

      public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
      }

      public void setId(long id) {
        this.id = id;
      }

      public void setRemoved(DbMessage message) {
        updateStatus(message, 1);
      }

      public void setStatus(int status) {
        this.status = status;
      }

      /**
       * Does nothing when status already equals statusTo, so calling setBanned twice writes only
       * once. Otherwise it changes the field first. Then, only when dbMessage and its extras JSON
       * are both non-null, it sets the status key, calls applyExtraObj and saves the message with
       * updateByKey. With a null message or null extras, only this object changes.
       */
      public void updateStatus(DbMessage dbMessage, int statusTo) {
        if (this.status != statusTo) {
          setStatus(statusTo);
          if (dbMessage != null) {
            JSONObject extrasObj = dbMessage.getExtraObj();
            if (extrasObj != null) {
              try {
                // If put throws JSONException, the exception is printed and applyExtraObj and the
                // store update are skipped. This object keeps the new status anyway.
                extrasObj.put("status", statusTo);
                // Runs after the put and before updateByKey, so the store write comes after the
                // extras edit.
                dbMessage.applyExtraObj();
                ChatMessageManager.getInstance().getMessageStore().updateByKey(dbMessage);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    }

    /**
     * Both colors are kept as the raw strings received. Nothing here parses or checks them.
     */
    class MessageColor {
        @SerializedName("background_color")
        private String backgroundColor;

        @SerializedName("text_color")
        private String textColor;

        public String getBackgroundColor() {
            return this.backgroundColor;
        }

        public String getTextColor() {
            return this.textColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String toString() {
            final StringBuilder colorB = new StringBuilder();
            colorB.append("MessageColor{");
            colorB.append("textColor='").append(this.textColor).append('\'');
            colorB.append(", backgroundColor='").append(this.backgroundColor).append('\'');
            colorB.append('}');
            return colorB.toString();
        }
    }

    /**
     * links stays null when the JSON has no links key, and toString then prints links=null.
     */
    class LinkContent {
        @SerializedName("links")
        private List<LinkItem> links;

        public List<LinkItem> getLinks() {
            return links;
        }

        public void setLinks(List<LinkItem> links) {
            this.links = links;
        }

        public String toString() {
            final StringBuilder b = new StringBuilder();
            b.append("LinkMessage{");
            b.append("links=").append(this.links);
            b.append('}');
            return b.toString();
        }

        /**
         * A key and link pair read from each entry of the links array.
         */
        public static class LinkItem {
            @SerializedName("key")
            private String key;
            @SerializedName("link")
            private String link;

            public String getKey() {
                return key;
            }

            public String getLink() {
                return link;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String toString() {
                StringBuilder b = new StringBuilder();
                b.append("LinksBean{");
                b.append("key='").append(this.key).append('\'');
                b.append(", link='").append(this.link).append('\'');
                b.append('}');
                return b.toString();
            }
        }
    }
}
