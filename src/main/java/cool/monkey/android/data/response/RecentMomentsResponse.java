package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.story.Story;

import java.util.List;

/**
 * A user's recent moments, and the time of the newest (the client keeps it to ask again later).
 */
public class RecentMomentsResponse extends ResultResponse {

    @SerializedName("data")
    private List<Story> data;

    @SerializedName("extras")
    private long extras;

    public List<Story> getData() {
        return data;
    }

    public long getExtras() {
        return extras;
    }
}
