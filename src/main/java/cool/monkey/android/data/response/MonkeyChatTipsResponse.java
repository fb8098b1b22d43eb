/*
 * Wraps the string list that Gson reads from the data key and passes it through a Parcel as one
 * string list.
 */
package cool.monkey.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonkeyChatTipsResponse implements Parcelable {
    @SerializedName("data")
    private List<String> data;

    /**
     * The list is returned as stored, so it is null when the JSON has no data key.
     */
    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public MonkeyChatTipsResponse() {
    }

    @Override
    public String toString() {
        return "MonkeyChatTipsResponse{" +
                "data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null, so null survives the round trip.
        dest.writeStringList(this.data);
    }

    protected MonkeyChatTipsResponse(Parcel in) {
        // The list is always rebuilt as an ArrayList, whatever List type was written.
        this.data = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MonkeyChatTipsResponse> CREATOR = new Parcelable.Creator<MonkeyChatTipsResponse>() {
        @Override
        public MonkeyChatTipsResponse createFromParcel(Parcel source) {
            return new MonkeyChatTipsResponse(source);
        }

        @Override
        public MonkeyChatTipsResponse[] newArray(int size) {
            return new MonkeyChatTipsResponse[size];
        }
    };
}
