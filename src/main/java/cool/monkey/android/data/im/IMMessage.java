/*
 * Represents one chat message in its JSON form. Several keys accept an alternate name on input.
 * Extras are held as a Map but handed to other code as JSON text. Static helpers convert between
 * any ChatMessage, this class and plain maps that use the same wire keys, and decode extras JSON
 * into a requested type, caching the last decoded object per instance. getEntityType returns 0
 * here, and isDBMessage and isCommonMessage classify any ChatMessage by that value.
 */
package cool.monkey.android.data.im;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import cool.monkey.android.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IMMessage implements ChatMessage {
  @SerializedName("id")
  private String msgId;
  @SerializedName("type")
  private int type;
  /**
   * Gson reads sender_id or uid and writes sender_id.
   */
  @SerializedName(alternate = "uid", value = "sender_id")
  private int senderId;
  @SerializedName("content")
  private String content;
  @SerializedName("extras")
  private Map extras;
  @SerializedName(alternate = "conv_id", value = "conversation_id")
  private String conversationId;
  /**
   * Boxed so a missing value stays null; getCreatedAt reports null as 0.
   */
  @SerializedName("created_at")
  private Long createdAt;
  @SerializedName("temp_message")
  private boolean tempMessage;
  @SerializedName("code")
  private String code;
  @SerializedName("status")
  private int status;
  @SerializedName("isNewMessage")
  private boolean isNewMessage;
  private boolean global;

  /**
   * Cache for getExtrasObject. transient keeps it and its type out of Gson output.
   */
  private transient Object extrasObject;
  private transient Type extrasObjectType;

  public IMMessage() {
    this(1);
  }

  public IMMessage(int type) {
    this.type = type;
  }

  @Override
  public String getMsgId() {
    return msgId;
  }

  @Override
  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public void setType(int type) {
    this.type = type;
  }

  @Override
  public int getSenderId() {
    return senderId;
  }

  @Override
  public void setSenderId(int senderId) {
    this.senderId = senderId;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * A null or empty map gives null; otherwise the map is encoded to JSON again on each call.
   */
  @Override
  public String getExtras() {
    return (extras == null || extras.size() == 0) ? null : JsonUtils.toJson(extras);
  }

  /**
   * Clears the decoded cache first so it cannot outlive the old extras. Null or empty text gives a
   * null map. convertExtrasAsMap has no catch, so a parse failure is not handled here.
   */
  @Override
  public void setExtras(String extras) {
    this.extrasObject = null;
    if (TextUtils.isEmpty(extras)) {
      this.extras = null;
      return;
    }
    this.extras = convertExtrasAsMap(extras);
  }

  public Map getExtrasAsMap() {
    return extras;
  }

  /**
   * Stores the caller's map as given and clears the cache. A later change to that map is not
   * reflected in an already cached extras object.
   */
  public void setExtrasAsMap(Map extras) {
    this.extrasObject = null;
    this.extras = extras;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object getExtrasObject(Type type) {
    // A non-null result is cached for its type argument. A null result is recomputed on every
    // call. Setting the extras clears the cache.
    if (extrasObject == null
        || type != extrasObjectType && (type == null || !type.equals(extrasObjectType))) {
      // Decodes from getExtras, so the map goes through JSON text and then into the target type.
      extrasObject = convertExtras(getExtras(), type);
      extrasObjectType = type;
    }
    return extrasObject;
  }

  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Override
  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  @Override
  public long getCreatedAt() {
    return createdAt == null ? 0L : createdAt;
  }

  @Override
  public void setCreatedAt(long createdAtValue) {
    this.createdAt = createdAtValue;
  }

  @Override
  public boolean isTempMessage() {
    return tempMessage;
  }

  @Override
  public void setTempMessage(boolean tempMessage) {
    this.tempMessage = tempMessage;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public boolean isNewMessage() {
    return isNewMessage;
  }

  public void setNewMessage(boolean newMessage) {
    isNewMessage = newMessage;
  }

  public Map<String, Object> toMap() {
    return convertToMap(this);
  }

  /**
   * Numeric entries must be Long and text entries String. Any cast failure is caught, printed, and
   * turns the result into null. created_at is assigned directly so a missing value stays null, and
   * temp_message is not read.
   */
  public static IMMessage valueOf(Map<String, Object> map) {
    try {
      IMMessage message = new IMMessage();
      message.setMsgId((String) map.get("id"));
      message.setType(convertInt((Long) map.get("type")));
      message.setSenderId(convertInt((Long) map.get("sender_id")));
      message.setContent((String) map.get("content"));
      message.setExtras((String) map.get("extras"));
      message.setConversationId((String) map.get("conversation_id"));
      message.createdAt = (Long) map.get("created_at");
      return message;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Extras are copied as JSON text and parsed again, so the copy gets its own map. chatMessage
   * must not be null.
   */
  public static IMMessage valueOf(ChatMessage chatMessage) {
    IMMessage message = new IMMessage();
    message.setMsgId(chatMessage.getMsgId());
    message.setType(chatMessage.getType());
    message.setSenderId(chatMessage.getSenderId());
    message.setContent(chatMessage.getContent());
    message.setExtras(chatMessage.getExtras());
    message.setConversationId(chatMessage.getConversationId());
    message.setCreatedAt(chatMessage.getCreatedAt());
    message.setTempMessage(chatMessage.isTempMessage());
    return message;
  }

  public static boolean isDBMessage(ChatMessage chatMessage) {
    return chatMessage != null && chatMessage.getEntityType() == 1;
  }

  public static boolean isCommonMessage(ChatMessage chatMessage) {
    return chatMessage != null && chatMessage.getEntityType() == 0;
  }

  @Override
  public String toString() {
    return "IMMessage{"
        + "id='" + msgId + '\''
        + ", type=" + type
        + ", senderId=" + senderId
        + ", content='" + content + '\''
        + ", extras=" + extras
        + ", conversationId='" + conversationId + '\''
        + ", createdAt=" + createdAt
        + '}';
  }

  @Override
  public int getEntityType() {
    return 0;
  }

  /**
   * null maps to 0. intValue keeps only the low 32 bits.
   */
  public static int convertInt(Long value) {
    return value != null ? value.intValue() : 0;
  }

  /**
   * A null message gives null. The result is unchecked, so a wrong target type fails at the
   * caller's assignment.
   */
  public static <T> T getExtrasAs(ChatMessage message, Class clazz) {
    if (message != null) {
      return IMMessage.convertExtras(message.getExtras(), clazz);
    }
    return null;
  }

  public static Map<String, Object> convertToMap(ChatMessage message) {
    HashMap<String, Object> map = new HashMap<>(7);
    map.put("id", message.getMsgId());
    map.put("type", message.getType());
    map.put("sender_id", message.getSenderId());
    map.put("content", message.getContent());
    final Map<String, Object> convertExtrasAsMap = convertExtrasAsMap(message.getExtras());
    // Empty extras are stored as null rather than as an empty map.
    map.put("extras", (convertExtrasAsMap == null || convertExtrasAsMap.isEmpty()) ? null : convertExtrasAsMap);
    map.put("conversation_id", message.getConversationId());
    map.put("created_at", message.getCreatedAt());
    map.put("temp_message", message.isTempMessage());
    return map;
  }

  /**
   * Empty text, and any exception thrown while decoding, both give null.
   */
  public static <T> T convertExtras(String text, Type type) {
    if (!TextUtils.isEmpty(text)) {
      try {
        return JsonUtils.fromJsonType(text, type);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Empty text gives an immutable empty map, not null. TypeToken supplies the generic Map type
   * that Gson needs.
   */
  public static Map<String, Object> convertExtrasAsMap(String text) {
    if (!TextUtils.isEmpty(text)) {
      final Type type = new TypeToken<Map<String, Object>>() {
      }.getType();
      return JsonUtils.fromJsonType(text, type);
    }
    return Collections.emptyMap();
  }
}
