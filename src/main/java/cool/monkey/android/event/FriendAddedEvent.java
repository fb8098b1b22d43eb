/*
 * Normal-level notification that Gson fills from the keys thumb_photo_url, first_name and
 * operating_type. The no-argument constructor sets level 0 and keeps the four-second default show
 * duration from NotificationEvent.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class FriendAddedEvent extends NotificationEvent {
    @SerializedName("thumb_photo_url")
    private String thumbPhotoUrl;
    @SerializedName("first_name")
    private String first_name;

    @SerializedName("operating_type")
    private int operatingType;

    public FriendAddedEvent() {
        super(0);
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getOperatingType() {
        return operatingType;
    }

    public String getThumbPhotoUrl() {
        return thumbPhotoUrl;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setOperatingType(int operatingType) {
        this.operatingType = operatingType;
    }

    public void setThumbPhotoUrl(String thumbPhotoUrl) {
        this.thumbPhotoUrl = thumbPhotoUrl;
    }

    /**
     * Puts quotes around both strings and prints operatingType bare; a string that was never set
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "FriendAddedEvent{" +
                "thumbPhotoUrl='" + thumbPhotoUrl + '\'' +
                ", first_name='" + first_name + '\'' +
                ", operatingType=" + operatingType +
                '}';
    }
}
