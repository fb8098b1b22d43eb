/*
 * Describes a chat message: numeric type codes, key names, accessors for id, type, time, sender,
 * conversation, content and raw extras, and Gson-mapped payload classes for what extras can hold.
 * StoryMessage alone has behaviour: it derives banned, removed and expired flags from its fields.
 * On a status change it writes the new value into a DbMessage's extras JSON and saves that message
 * through the chat message store.
 */
package cool.monkey.android.data.im;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.story.IStory;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.service.chat.ChatMessageManager;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface BaseIMMessage {
  /**
   * Negative, so it cannot clash with the positive message type codes.
   */
  public final static int EDIT_PROFILE = -1;

  /** 文本消息 */
  public final static int TYPE_TEXT = 1;
  /** 系统消息 */
  public final static int TYPE_SYSTEM = 3;
  /** 话题消息 */
  public final static int TYPE_TOPIC = 4;
  /** 问题贴纸消息 */
  public final static int TYPE_QUESTION_STICKER = 5;
  /** 回答贴纸消息 */
  public final static int TYPE_ANSWER_STICKER = 6;
  /** 贴纸问题 */
  public final static int TYPE_STICKER_QUESTION = 7;
  /** 回复他人的DM */
  public final static int TYPE_OTHER_PROFILE_DM = 8;
  /** 回复他人的动态 */
  public final static int TYPE_MOMENT_TEXT = 9;
  /** 回复最近匹配 */
  public final static int TYPE_RECENT_MATCH_DM = 10;
  /** 回复他人的AMA Sticker */
  public final static int TYPE_AMA_STICKER = 11;
  /** 回复他人的AMA Moment */
  public final static int TYPE_AMA_MOMENT = 12;
  /** 回复他人的Super DM */
  public final static int TYPE_SUPER_DM = 13;

  /** CMD 消息 */
  public final static int TYPE_CMD = 2;
  /** 全局通知，文本消息 */
  public final static int TYPE_GLOBAL_TEXT = 10002;
  /** 全局通知，礼物消息 */
  public final static int TYPE_GLOBAL_GIFT = 10003;

  /**
   * Key names mirroring the accessors below, one per message property, in snake_case form.
   */
  public final static String FIELD_ID = "id";
  public final static String FIELD_TYPE = "type";
  public final static String FIELD_CREATED_AT = "created_at";
  public final static String FIELD_SENDER_ID = "sender_id";
  public final static String FIELD_CONVERSATION_ID = "conversation_id";
  public final static String FIELD_CONTENT = "content";
  public final static String FIELD_EXTRAS = "extras";

  public static final int ENTITY_TYPE_COMMON = 0;
  public static final int ENTITY_TYPE_DB = 1;

  String getMsgId();

  void setMsgId(String msgId);

  int getType();

  void setType(int type);

  int getEntityType();

  long getCreatedAt();

  void setCreatedAt(long createdAt);

  int getSenderId();

  void setSenderId(int senderId);

  String getConversationId();

  void setConversationId(String conversationId);

  String getContent();

  void setContent(String content);

  /**
   * Extras stay a raw string; getExtrasObject declares a typed view read into the caller's
   * reflection Type, which the nested Gson-named classes below fit.
   */
  String getExtras();

  void setExtras(String extras);

  <T> T getExtrasObject(Type type);

  /**
   * 颜色消息
   */
  class MessageColor {
    /**
     * Gson maps these fields to snake_case keys, so text_color fills textColor.
     */
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("background_color")
    private String backgroundColor;

    public String getBackgroundColor() {
      return backgroundColor;
    }

    public String getTextColor() {
      return textColor;
    }

    public void setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
      this.textColor = textColor;
    }

    @Override public String toString() {
      return "MessageColor{"
          + "textColor='"
          + textColor
          + '\''
          + ", backgroundColor='"
          + backgroundColor
          + '\''
          + '}';
    }
  }

  /**
   * Links 消息
   */
  class LinkMessage {
    /**
     * Gson leaves this null when the links key is absent, so check before iterating.
     */
    @SerializedName("links") private List<LinkItem> links;

    public List<LinkItem> getLinks() {
      return links;
    }

    public void setLinks(List<LinkItem> links) {
      this.links = links;
    }

    @Override public String toString() {
      return "LinkMessage{" + "links=" + links + '}';
    }

    public static class LinkItem {
      @SerializedName("key") private String key;
      @SerializedName("link") private String link;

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

      @Override public String toString() {
        return "LinksBean{" + "key='" + key + '\'' + ", link='" + link + '\'' + '}';
      }
    }
  }

  class StoryMessage {
    @SerializedName("id")
    private long id;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("expire_at")
    private long expireAt;
    /**
     * Has no SerializedName, so Gson uses the key status, the same key updateStatus writes into
     * the extras JSON.
     */
    private int status;

    public StoryMessage() {
    }

    public StoryMessage(IStory story) {
      this.id = story.getStoryId();
      this.coverUrl = story.getCoverThumbUrl();
      this.expireAt = story.getExpireAt();
      this.status = story.getStatus();
    }

    public String getCoverUrl() {
      return coverUrl;
    }

    public long getExpireAt() {
      return expireAt;
    }

    public long getId() {
      return id;
    }

    public int getStatus() {
      return status;
    }

    /**
     * Copies id, expiry and cover only; status is not carried over, so banned or removed state
     * stays here.
     */
    public Story getStory() {
      Story story = new Story();
      story.setId(id);
      story.setExpireAt(expireAt);
      story.setCoverUrl(coverUrl);
      return story;
    }

    /**
     * 11 is the value setBanned stores and 1 the value setRemoved stores, so both cannot hold at
     * once.
     */
    public boolean isBanned() {
      return status == 11;
    }

    /**
     * expireAt is compared with System.currentTimeMillis, so it is epoch milliseconds; expiry
     * starts at that exact instant, and an unset 0 counts as expired.
     */
    public boolean isExpired() {
      return System.currentTimeMillis() >= expireAt;
    }

    public boolean isRemoved() {
      return status == 1;
    }

    public void setBanned(DbMessage message) {
      updateStatus(message, 11);
    }

    public void setCoverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
    }

    public void setExpireAt(long expiredAt) {
      this.expireAt = expiredAt;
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
     * An unchanged status returns early, skipping a redundant store write.
     */
    public void updateStatus(DbMessage message, int status) {
      if (this.status == status) {
        return;
      }
      // The field changes before persistence, so it keeps the new value even when message or its
      // extras are null or the JSON edit fails; in those cases only this object sees it.
      setStatus(status);
      if (message != null) {
        JSONObject extraObj = message.getExtraObj();
        if (extraObj != null) {
          try {
            extraObj.put("status", status);
            // The edited JSON goes back onto the message via applyExtraObj before updateByKey
            // hands it to the store.
            message.applyExtraObj();
            ChatMessageManager.getInstance().getMessageStore().updateByKey(message);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
