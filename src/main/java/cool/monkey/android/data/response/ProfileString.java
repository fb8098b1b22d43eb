package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A server-provided title and description (HTML) for a profile notice, such as the deleted-photo
 * notice.
 */
public class ProfileString {

    @SerializedName("title")
    private String title;

    @SerializedName("des")
    private String des;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    @Override
    public String toString() {
        return "ProfileString{title='" + title + "', des='" + des + "'}";
    }
}
