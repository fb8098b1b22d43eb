/*
 * Records, per conversation and owner, whether the conversation is flagged sensitive, and can
 * cross a Parcel. The id doubles as the OwnedEntity entity id, so getId/setId and
 * getEntityId/setEntityId read and write the same field.
 */
package cool.monkey.android.data.im;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.data.OwnedEntity;

public class SensitiveFlag implements OwnedEntity<Long>, Parcelable {
    /**
     * Boxed so it can be null; the Parcel keeps that null through writeValue and readValue.
     */
    private Long id;
    private String conversationId;
    private boolean hasSensitive;

    private int ownerId;

    public SensitiveFlag(Long id, String conversationId, boolean hasSensitive, int ownerId) {
        this.id = id;
        this.conversationId = conversationId;
        this.hasSensitive = hasSensitive;
        this.ownerId = ownerId;
    }

    public SensitiveFlag() {
    }

    /**
     * Reads id, conversationId, ownerId, then the flag as an int, matching writeToParcel's order;
     * changing one side alone would shift every later field.
     */
    protected SensitiveFlag(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        conversationId = in.readString();
        ownerId = in.readInt();
        hasSensitive = in.readInt() != 0;
    }

    public static final Creator<SensitiveFlag> CREATOR = new Creator<SensitiveFlag>() {
        @Override
        public SensitiveFlag createFromParcel(Parcel in) {
            return new SensitiveFlag(in);
        }

        @Override
        public SensitiveFlag[] newArray(int size) {
            return new SensitiveFlag[size];
        }
    };

    public String getConversationId() {
        return conversationId;
    }

    public boolean getHasSensitive() {
        return hasSensitive;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isHasSensitive() {
        return hasSensitive;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setHasSensitive(boolean hasSensitive) {
        this.hasSensitive = hasSensitive;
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
    public String toString() {
        return "Sensitive{" +
                "id=" + id +
                ", conversationId='" + conversationId + '\'' +
                ", hasSensitive=" + hasSensitive +
                ", ownerId=" + ownerId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(conversationId);
        dest.writeInt(ownerId);
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(hasSensitive ? 1 : 0);
    }

    /**
     * Exposes id to the OwnedEntity interface; it is the same value getId returns.
     */
    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long v) {
        this.id = v;
    }
}
