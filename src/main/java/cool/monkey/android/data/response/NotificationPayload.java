package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The "notification" part of a push: the title and text to show.
 */
public class NotificationPayload {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
