/*
 * Holds one chat conversation as Gson reads it from JSON, together with local-only state (database
 * id, owner, unread count, last message, cross ids) that is set through setters or the long
 * constructor. It serves as an OwnedEntity keyed by a Long id and as a Parcelable, so Android
 * components can hand it to each other. Timestamps may arrive in seconds or in milliseconds. The
 * time getters prefer the last message's creation time over lastActiveAt and normalise the unit
 * against a 10^12 threshold. writeToParcel and the Parcel constructor must stay in exactly the
 * same field order.
 */
package cool.monkey.android.data.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.OwnedEntity;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.response.UserResponse;

import java.util.ArrayList;
import java.util.List;

public class Conversation implements OwnedEntity<Long>, Parcelable {

  @SerializedName("conv_id")
  String conversationId;
  @SerializedName("origin")
  String origin;
  @SerializedName("muted_notification")
  int isNotificationMuted;
  @SerializedName("is_match_plus")
  boolean isMatchPlus;
  @SerializedName("paid_user_id")
  long paidUserId;
  @SerializedName("created_at")
  long createdAt;
  @SerializedName("last_active_at")
  long lastActiveAt;
  @SerializedName("conversation_user")
  UserResponse user;
  @SerializedName("add_scene")
  int addScene;
  @SerializedName("convo_create_source")
  String createSourceStr;
  @SerializedName("is_hide")
  boolean isHide;
  @SerializedName("sent_greetings")
  Integer isSentGreeting;
  @SerializedName("received_greetings")
  Integer isReceivedGreeting;
  @SerializedName("is_creator")
  int isCreator;
  @SerializedName("is_block")
  boolean isBlock;
  @SerializedName("is_pair")
  boolean isPair;

  @SerializedName("hmu_expiration_time")
  long hmuExpirationTime;
  /**
   * May be null after Gson if the key is absent. updateMatchRequestList creates the list when
   * needed, and the Parcel constructor always gives back a list.
   */
  @SerializedName("match_plus_requests")
  List<Long> matchPlusRequest;

  public int getAddScene() {
    return addScene;
  }

  public String getConversationId() {
    return conversationId;
  }

  public String getOrigin() {
    return origin;
  }

  public int getIsNotificationMuted() {
    return isNotificationMuted;
  }

  public boolean getIsMatchPlus() {
    return isMatchPlus;
  }

  public long getPaidUserId() {
    return paidUserId;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  /**
   * When this conversation's HMU ends, in server milliseconds; 0 when it has none.
   */
  public long getHmuExpirationTime() {
    return hmuExpirationTime;
  }

  /**
   * Turns an HMU conversation into a plain one: it no longer expires.
   */
  public void convertStatus() {
    hmuExpirationTime = 0;
  }

  public long getLastActiveAt() {
    return lastActiveAt;
  }

  public void setLastActiveAt(long lastActiveAt) {
    this.lastActiveAt = lastActiveAt;
  }

  /**
   * Converts lastActiveAt in place. For example, 1,500,000,000 becomes 1,500,000,000,000, while
   * any value already at or above 10^12 is left as it is.
   */
  public void setLastActiveAtMill() {
    // values below this threshold are in seconds
    if (lastActiveAt < 1000000000000L) {
      lastActiveAt *= 1000L;
    }
  }

  /**
   * Reads the field without changing it, and a set last message wins over lastActiveAt. For
   * example, a last message created at 1,500,000,000 gives 1,500,000,000,000.
   */
  public long getLastActiveAtMill() {
    long time = lastActiveAt;
    if (this.lastMessage != null) {
      time = this.lastMessage.getCreatedAt();
    }
    // values below this threshold are in seconds
    if (time < 1000000000000L) {
      time *= 1000L;
    }
    return time;
  }

  /**
   * Mirror of getLastActiveAtMill. Integer division drops the sub-second part, so
   * 1,500,000,000,123 becomes 1,500,000,000.
   */
  public long getLastActiveAtSecond() {
    long time = lastActiveAt;
    if (this.lastMessage != null) {
      time = this.lastMessage.getCreatedAt();
    }
    // values at or above this threshold are in milliseconds
    if (time >= 1000000000000L) {
      time /= 1000L;
    }
    return time;
  }

  /**
   * Falls back to createdAt when the normalised activity time is zero or negative. createdAt is
   * returned as stored, with no unit conversion.
   */
  public long getSortTime() {
    if (getLastActiveAtMill() > 0) {
      return getLastActiveAtMill();
    }
    return createdAt;
  }

  public UserResponse getUser() {
    return user;
  }

  public String getCreateSourceStr() {
    return createSourceStr;
  }

  public boolean getIsHide() {
    return isHide;
  }

  public Integer getIsSentGreeting() {
    return isSentGreeting;
  }

  public Integer getIsReceivedGreeting() {
    return isReceivedGreeting;
  }

  public int getIsCreator() {
    return isCreator;
  }

  public boolean getIsBlock() {
    return isBlock;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setIsNotificationMuted(int notificationMuted) {
    isNotificationMuted = notificationMuted;
  }

  public void setIsMatchPlus(boolean matchPlus) {
    isMatchPlus = matchPlus;
  }

  public void setPaidUserId(long paidUserId) {
    this.paidUserId = paidUserId;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setUser(UserResponse user) {
    this.user = user;
  }

  /**
   * The value read by getTxConversationId, so changing it changes that derived id.
   */
  public void setMbxUid(String mbxUid) {
    this.mbxUid = mbxUid;
  }

  public void setAddScene(int addScene) {
    this.addScene = addScene;
  }

  public void setCreateSourceStr(String createSourceStr) {
    this.createSourceStr = createSourceStr;
  }

  public void setIsHide(boolean isHide) {
    this.isHide = isHide;
  }

  public void setIsSentGreeting(Integer isSentGreeting) {
    this.isSentGreeting = isSentGreeting;
  }

  public void setIsReceivedGreeting(Integer isReceivedGreeting) {
    this.isReceivedGreeting = isReceivedGreeting;
  }

  public void setIsCreator(int isCreator) {
    this.isCreator = isCreator;
  }

  public void setIsBlock(boolean isBlock) {
    this.isBlock = isBlock;
  }

  /**
   * Writes the same field as setIsBlock. setHide likewise matches setIsHide.
   */
  public void setBlock(boolean isBlock) {
    this.isBlock = isBlock;
  }

  public void setHide(boolean hide) {
    isHide = hide;
  }

  public boolean isHide() {
    return isHide;
  }

  public boolean isBlock() {
    return isBlock;
  }

  public boolean isPair() {
    return isPair;
  }

  /**
   * getGlobal and isGlobal both read the same local flag.
   */
  public boolean getGlobal() {
    return global;
  }

  public boolean isGlobal() {
    return global;
  }

  public void setGlobal(boolean global) {
    this.global = global;
  }

  public List<Long> getMatchPlusRequest() {
    return matchPlusRequest;
  }

  public boolean isMatchPlus() {
    return isMatchPlus;
  }

  public void setMatchPlus(boolean isMatchPlus) {
    this.isMatchPlus = isMatchPlus;
  }

  public void setMatchPlusRequest(List<Long> matchPlusRequest) {
    this.matchPlusRequest = matchPlusRequest;
  }

  /**
   * Appends the id only if it is not already present; contains compares Long values with equals.
   * The list is created on first use, so callers need no null check.
   */
  public void updateMatchRequestList(Long requestId) {
    if (matchPlusRequest == null) {
      matchPlusRequest = new ArrayList<>();
    }

    if (matchPlusRequest.contains(requestId)) {
      return;
    }

    matchPlusRequest.add(requestId);
  }

  @Override
  public void setEntityId(Long aLong) {
    // Shares the id field with setId and getId.
    id = aLong;
  }

  // local use
  private int chatUserId;
  private String mbxUid;
  private Long id;
  private int ownerId;
  private boolean global;
  private int unreadCount;
  /**
   * When set, overrides lastActiveAt in getLastActiveAtMill and getLastActiveAtSecond.
   */
  private DbMessage lastMessage;
  private int appType;
  private int chatUserCrossUid;

  @Override
  public Long getEntityId() {
    return id;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public int getChatUserId() {
    return chatUserId;
  }

  public int getChatUserCrossUid() {
    return chatUserCrossUid;
  }

  public String getTxConversationId() {
    // Built on every call from the fixed prefix and the current mbxUid.
    return "c2c_" + mbxUid;
  }

  public String getMbxUid() {
    return mbxUid;
  }

  public void setChatUserId(int chatUserId) {
    this.chatUserId = chatUserId;
  }

  public void setChatUserCrossUid(int chatUserCrossUid) {
    this.chatUserCrossUid = chatUserCrossUid;
  }

  @Override
  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  @Override
  public int getOwnerId() {
    return ownerId;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }

  public DbMessage getLastMessage() {
    return lastMessage;
  }

  /**
   * Copies the message's creation time into lastActiveAt, then normalises it to milliseconds. With
   * null, the previous lastActiveAt is kept but still normalised.
   */
  public void setLastMessage(DbMessage lastMessage) {
    this.lastMessage = lastMessage;
    if (lastMessage != null) {
      lastActiveAt = lastMessage.getCreatedAt();
    }
    setLastActiveAtMill();
  }

  public int getAppType() {
    return appType;
  }

  public void setAppType(int appType) {
    this.appType = appType;
  }

  public Conversation() {
  }

  /**
   * Leaves user, lastMessage, isPair and hmuExpirationTime at their defaults, so callers set them
   * separately.
   */
  public Conversation(
      Long id,
      String conversationId,
      String origin,
      int isNotificationMuted,
      boolean isMatchPlus,
      long paidUserId,
      long createdAt,
      long lastActiveAt,
      int addScene,
      String createSourceStr,
      boolean isHide,
      Integer isSentGreeting,
      Integer isReceivedGreeting,
      int isCreator,
      boolean isBlock,
      String mbxUid,
      int chatUserId,
      int chatUserCrossUid,
      int ownerId,
      boolean global,
      int unreadCount,
      int appType,
      List<Long> matchPlusRequest) {
    this.id = id;
    this.conversationId = conversationId;
    this.origin = origin;
    this.isNotificationMuted = isNotificationMuted;
    this.isMatchPlus = isMatchPlus;
    this.paidUserId = paidUserId;
    this.createdAt = createdAt;
    this.lastActiveAt = lastActiveAt;
    this.addScene = addScene;
    this.createSourceStr = createSourceStr;
    this.isHide = isHide;
    this.isSentGreeting = isSentGreeting;
    this.isReceivedGreeting = isReceivedGreeting;
    this.isCreator = isCreator;
    this.isBlock = isBlock;
    this.mbxUid = mbxUid;
    this.chatUserId = chatUserId;
    this.chatUserCrossUid = chatUserCrossUid;
    this.ownerId = ownerId;
    this.global = global;
    this.unreadCount = unreadCount;
    this.appType = appType;
    this.matchPlusRequest = matchPlusRequest;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.id);
    dest.writeString(this.conversationId);
    dest.writeString(this.origin);
    dest.writeInt(this.isNotificationMuted);
    dest.writeByte(this.isMatchPlus ? (byte) 1 : (byte) 0);
    dest.writeLong(this.paidUserId);
    dest.writeLong(this.createdAt);
    dest.writeLong(this.lastActiveAt);
    dest.writeInt(this.addScene);
    dest.writeString(this.createSourceStr);
    dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
    dest.writeValue(this.isSentGreeting);
    dest.writeValue(this.isReceivedGreeting);
    dest.writeInt(this.isCreator);
    dest.writeByte(this.isBlock ? (byte) 1 : (byte) 0);
    dest.writeString(this.mbxUid);
    dest.writeInt(this.chatUserId);
    dest.writeInt(this.ownerId);
    dest.writeByte(this.global ? (byte) 1 : (byte) 0);
    dest.writeInt(this.unreadCount);
    dest.writeParcelable(this.lastMessage, flags);
    dest.writeInt(this.appType);
    dest.writeInt(this.chatUserCrossUid);
    dest.writeList(this.matchPlusRequest);
    // The newest fields come last. Any new field must be written and read at the same position on
    // both sides, or every later read shifts.
    dest.writeByte(this.isPair ? (byte) 1 : (byte) 0);
    dest.writeLong(this.hmuExpirationTime);
  }

  /**
   * Reads in exactly the order writeToParcel writes.
   */
  protected Conversation(Parcel in) {
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.conversationId = in.readString();
    this.origin = in.readString();
    this.isNotificationMuted = in.readInt();
    this.isMatchPlus = in.readByte() != 0;
    this.paidUserId = in.readLong();
    this.createdAt = in.readLong();
    this.lastActiveAt = in.readLong();
    this.addScene = in.readInt();
    this.createSourceStr = in.readString();
    this.isHide = in.readByte() != 0;
    this.isSentGreeting = (Integer) in.readValue(Integer.class.getClassLoader());
    this.isReceivedGreeting = (Integer) in.readValue(Integer.class.getClassLoader());
    this.isCreator = in.readInt();
    this.isBlock = in.readByte() != 0;
    this.mbxUid = in.readString();
    this.chatUserId = in.readInt();
    this.ownerId = in.readInt();
    this.global = in.readByte() != 0;
    this.unreadCount = in.readInt();
    this.lastMessage = in.readParcelable(DbMessage.class.getClassLoader());
    this.appType = in.readInt();
    this.chatUserCrossUid = in.readInt();
    // readList fills an existing list, so a fresh ArrayList is created first.
    this.matchPlusRequest = new ArrayList<>();
    in.readList(this.matchPlusRequest, Long.class.getClassLoader());
    this.isPair = in.readByte() != 0;
    this.hmuExpirationTime = in.readLong();
  }

  /**
   * Android's Parcelable mechanism uses this to rebuild instances and arrays.
   */
  public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
    @Override
    public Conversation createFromParcel(Parcel source) {
      return new Conversation(source);
    }

    @Override
    public Conversation[] newArray(int size) {
      return new Conversation[size];
    }
  };
}
