/*
 * Holds one chat message from a conversation, with the JSON keys uid, time, read, type, body,
 * parameter, conv_id and message_id, and passes it between components as a Parcelable. Identity
 * rests on the key field alone: equals and hashCode use key and ignore the timestamp and body.
 * compareTo sorts newest first by createAt. key, id and readStatus have no setters here, so they
 * are filled only by Gson, which matches id and key by field name, or by the Parcel constructor.
 */
package cool.monkey.android.data.socket.global;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OldConversationMessage implements Comparable<OldConversationMessage>, Parcelable {

  /**
   * Boxed Long so that it can be null; it is parceled with writeValue so the null survives.
   */
  private Long id;

  private String key;

  @SerializedName("uid")
  private long senderUid;

  @SerializedName("time")
  private long createAt;

  @SerializedName("read")
  private int readStatus;

  @SerializedName("type")
  private int msgType;

  @SerializedName("body")
  private String body;

  @SerializedName("parameter")
  private String parameter;

  @SerializedName("conv_id")
  private String convId;

  @SerializedName("message_id")
  private String messageId;

  public String getBody() {
    return body;
  }

  public String getConvId() {
    return convId;
  }

  public long getCreateAt() {
    return createAt;
  }

  public Long getId() {
    return id;
  }

  public String getMessageId() {
    return messageId;
  }

  public int getMsgType() {
    return msgType;
  }

  public String getParameter() {
    return parameter;
  }

  public long getSenderUid() {
    return senderUid;
  }

  /**
   * Gives the raw timestamp as decimal text, for example 1500 becomes "1500"; getUid does the same
   * for senderUid.
   */
  public String getTime() {
    return String.valueOf(createAt);
  }

  public String getUid() {
    return String.valueOf(senderUid);
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setConvId(String convId) {
    this.convId = convId;
  }

  public void setCreateAt(long createAt) {
    this.createAt = createAt;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  public void setSenderUid(long senderUid) {
    this.senderUid = senderUid;
  }

  @Override
  public String toString() {
    return "OldConversationMessage{"
      + "id="
      + id
      + ", key='"
      + key
      + '\''
      + ", senderUid="
      + senderUid
      + ", createAt="
      + createAt
      + ", readStatus="
      + readStatus
      + ", msgType="
      + msgType
      + ", body='"
      + body
      + '\''
      + ", parameter='"
      + parameter
      + '\''
      + ", convId='"
      + convId
      + '\''
      + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here, including messageId last, must match the read order in the Parcel
    // constructor one for one.
    dest.writeValue(this.id);
    dest.writeString(this.key);
    dest.writeLong(this.senderUid);
    dest.writeLong(this.createAt);
    dest.writeInt(this.readStatus);
    dest.writeInt(this.msgType);
    dest.writeString(this.body);
    dest.writeString(this.parameter);
    dest.writeString(this.convId);
    dest.writeString(this.messageId);
  }

  /**
   * The only constructor shown; instances come from CREATOR or from Gson, and each field is read
   * in the order writeToParcel wrote it.
   */
  protected OldConversationMessage(Parcel in) {
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.key = in.readString();
    this.senderUid = in.readLong();
    this.createAt = in.readLong();
    this.readStatus = in.readInt();
    this.msgType = in.readInt();
    this.body = in.readString();
    this.parameter = in.readString();
    this.convId = in.readString();
    this.messageId = in.readString();
  }

  public static final Creator<OldConversationMessage> CREATOR =
    new Creator<OldConversationMessage>() {
      @Override
      public OldConversationMessage createFromParcel(Parcel source) {
        return new OldConversationMessage(source);
      }

      @Override
      public OldConversationMessage[] newArray(int size) {
        return new OldConversationMessage[size];
      }
    };

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    OldConversationMessage that = (OldConversationMessage) o;

    // Two null keys count as equal, and a null key never equals a non-null key.
    return key != null ? key.equals(that.key) : that.key == null;
  }

  @Override
  public int hashCode() {
    // A null key hashes to 0, which matches the equals rule that all null-key messages are equal.
    return key != null ? key.hashCode() : 0;
  }

  @Override
  public int compareTo(@NonNull OldConversationMessage msg) {
    // Messages with the same key compare as 0 whatever their timestamps are.
    if (this.equals(msg)) {
      return 0;
    }

    // A larger createAt sorts first, for example 200 against 100 gives -1. Messages with different
    // keys but the same createAt also give 0, so their relative order depends on the sort routine.
    if (this.createAt > msg.createAt) {
      return -1;
    } else if (this.createAt < msg.createAt) {
      return 1;
    } else {
      return 0;
    }
  }
}
