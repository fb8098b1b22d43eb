/*
 * Holds, per owner, a flag saying whether a conversation contains sensitive content, keyed by a
 * nullable Long id. It can be passed between Android components as a Parcelable. The id also
 * serves as the OwnedEntity key through getEntityId and setEntityId. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package cool.monkey.android.data.im;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.data.OwnedEntity;

public class Sensitive implements OwnedEntity<Long>, Parcelable {
    /**
     * May be null. getId and getEntityId both return this same field.
     */
    private Long id;
    private String conversationId;
    private boolean hasSensitive;
    private int ownerId;

    public Sensitive(Long id, String conversationId, boolean hasSensitive, int ownerId) {
        this.id = id;
        this.conversationId = conversationId;
        this.hasSensitive = hasSensitive;
        this.ownerId = ownerId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean getHasSensitive() {
        return hasSensitive;
    }

    /**
     * Returns the same value as getHasSensitive.
     */
    public boolean isHasSensitive() {
        return hasSensitive;
    }

    public void setHasSensitive(boolean hasSensitive) {
        this.hasSensitive = hasSensitive;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getEntityId() {
        return id;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.id = entityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.conversationId);
        dest.writeInt(this.ownerId);
        // The boolean is stored as 1 or 0, and any nonzero int is read back as true.
        dest.writeInt(this.hasSensitive ? 1 : 0);
    }

    /**
     * Leaves id and conversationId null, hasSensitive false and ownerId 0.
     */
    public Sensitive() {
    }

    protected Sensitive(Parcel in) {
        // Reads back what writeValue wrote, either a Long or null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.conversationId = in.readString();
        // same order as writeToParcel
        this.ownerId = in.readInt();
        this.hasSensitive = in.readInt() != 0;
    }

    public static final Creator<Sensitive> CREATOR = new Creator<Sensitive>() {
        @Override
        public Sensitive createFromParcel(Parcel source) {
            return new Sensitive(source);
        }

        @Override
        public Sensitive[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new Sensitive[size];
        }
    };
}
