package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A duo invite code with its share link and the text shared with it.
 */
public class InviteCodeData {

    @SerializedName("code")
    private String code;

    @SerializedName("link")
    private String link;

    @SerializedName("desc")
    private String desc;

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }
}
