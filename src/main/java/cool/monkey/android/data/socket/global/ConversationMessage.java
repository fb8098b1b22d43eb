/*
 * Holds one conversation message that Gson fills from JSON keys such as type, body, uid and time,
 * and that Android components pass around as a Parcelable. Equality and hashing rest only on key,
 * while compareTo orders messages newest first by createAt. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and id goes through as a nullable
 * value.
 */
package cool.monkey.android.data.socket.global;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class ConversationMessage implements Comparable<ConversationMessage>, Parcelable {

    @SerializedName("type")
    private int msgType;

    @SerializedName("body")
    private String body;

    @SerializedName("uid")
    private long senderUid;

    @SerializedName("time")
    private long createAt;

    @SerializedName("read")
    private int readStatus;

    @SerializedName("parameter")
    private String parameter;

    @SerializedName("conv_id")
    private String convId;

    @SerializedName("message_id")
    private String messageId;

    /**
     * id and key have no SerializedName annotation, unlike the fields above, but are still written to the
     * Parcel.
     */
    private Long id;
    private String key;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both places. readValue gives back null when a null id was written, which is
     * why id is a boxed Long.
     */
    protected ConversationMessage(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        key = in.readString();
        senderUid = in.readLong();
        createAt = in.readLong();
        readStatus = in.readInt();
        msgType = in.readInt();
        body = in.readString();
        parameter = in.readString();
        convId = in.readString();
        messageId = in.readString();
    }

    /**
     * Lets Android rebuild messages from a Parcel by calling the protected constructor; newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<ConversationMessage> CREATOR = new Creator<ConversationMessage>() {
        @Override
        public ConversationMessage createFromParcel(Parcel in) {
            return new ConversationMessage(in);
        }

        @Override
        public ConversationMessage[] newArray(int size) {
            return new ConversationMessage[size];
        }
    };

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

    public int getMsgType() {
        return msgType;
    }

    public String getParameter() {
        return parameter;
    }

    public long getSenderUid() {
        return senderUid;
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

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    /**
     * Decimal text of senderUid; for example, 42 gives "42".
     */
    public String getUid() {
        return String.valueOf(senderUid);
    }

    /**
     * Decimal text of createAt, built the same way as getUid.
     */
    public String getTime() {
        return String.valueOf(createAt);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeValue records the value's type along with it, so a null id survives the round trip.
        // The fields after it use typed writes and must stay in step with the constructor's reads.
        parcel.writeValue(id);
        parcel.writeString(key);
        parcel.writeLong(senderUid);
        parcel.writeLong(createAt);
        parcel.writeInt(readStatus);
        parcel.writeInt(msgType);
        parcel.writeString(body);
        parcel.writeString(parameter);
        parcel.writeString(convId);
        parcel.writeString(messageId);
    }

    @NonNull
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConversationMessage that = (ConversationMessage) o;
        // Two messages are equal only when both keys are null or both are equal strings. All other
        // fields, including messageId and createAt, are ignored, so two messages with null keys
        // count as equal.
        return key != null ? key.equals(that.key) : that.key == null;
    }

    @Override
    public int hashCode() {
        // Only key, as in equals.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public int compareTo(@NonNull ConversationMessage o) {
        // Equal keys give 0 at once. Otherwise the later createAt sorts first: createAt 200
        // against 100 gives -1, 100 against 200 gives 1, and equal times give 0 even when the keys
        // differ.
        if (equals(o)) {
            return 0;
        }

        if (createAt > o.createAt) {
            return -1;
        } else if (createAt < o.createAt) {
            return 1;
        } else {
            return 0;
        }
    }
}
